/*
 * Builds every Retrofit service on one shared OkHttp client; provideRetrofit resolves the base URL
 * and wraps the JSON converter so that decode failures become TapNetworkException. Each request
 * passes signRequest, which redirects it and adds headers, then checkResponse, which records the
 * server time and turns non-2xx replies into TapNetworkException. Services therefore see either a
 * decoded body or that exception.
 */
@file:JvmName("Retrofits")

package com.taptap.sdk.common.network

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.common.network.throwable.ApiErr
import com.taptap.sdk.common.network.throwable.TapNetworkError
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.time.TapTime
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The system property that points every service at another base URL, e.g.
 * `-Dtaptap.sdk.baseUrl=http://127.0.0.1:8080/`. Unset or empty, each service uses the base URL
 * its caller gives (https:// plus TapSDKHost's host). Each request reads it again, so a change
 * reaches the services whose clients are already made.
 */
const val BASE_URL_PROPERTY = "taptap.sdk.baseUrl"

/** The base URL requests go to: the property when set, else the given one. */
fun resolveBaseUrl(baseUrl: String): String {
    val override = System.getProperty(BASE_URL_PROPERTY)?.trim().orEmpty()
    val url = override.ifEmpty { baseUrl }
    return if (url.endsWith("/")) url else "$url/"
}

/**
 * Made on first use and shared, so all services share its connection pool and timeouts.
 */
private val sharedClient: OkHttpClient by lazy {
    // Interceptors run in the order added: the second proceeds with the already signed request, so
    // checkResponse sees the response to that request.
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain -> chain.proceed(signRequest(chain)) })
        .addInterceptor(Interceptor { chain -> checkResponse(chain.proceed(chain.request())) })
        .build()
}

/** Adds the client id, SDK version, calling module and, when signed in, the account token. */
private fun signRequest(chain: Interceptor.Chain): okhttp3.Request {
    val request = chain.request()
    // X-Tap-Ts is in seconds, from TapTime's milliseconds divided by 1000.
    val builder = request.newBuilder()
        .url(redirect(request.url))
        .header("X-Tap-Client-Id", TapTapKit.clientId)
        .header("X-Tap-SDK-Version", TapTapKit.SDK_VERSION)
        .header("X-Tap-Ts", (TapTime.currentTimeInMillis / 1000).toString())
    // Retrofit tags each request with its Invocation, and the annotation is read from the
    // interface that declares the method. A request from an unannotated interface gets no module
    // header.
    request.tag(Invocation::class.java)?.method()?.declaringClass
        ?.getAnnotation(Module::class.java)
        ?.let { builder.header("X-Tap-Module", "${it.name}/${it.version}") }
    val token = ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken
    // A request that already carries Authorization keeps it, and without a signed-in token no
    // header is added.
    if (token != null && request.header("Authorization") == null) {
        builder.header("Authorization", "Bearer $token")
    }
    return builder.build()
}

/** The request's address on the scheme, host and port of the base-URL setting when it is set. */
private fun redirect(url: HttpUrl): HttpUrl {
    // An unset, empty or unparsable property leaves the URL as it is. Only the scheme, host and
    // port change, so cloudsave/v1/archives keeps its path, and any path in the property is
    // ignored.
    val override = System.getProperty(BASE_URL_PROPERTY)?.trim().orEmpty().toHttpUrlOrNull() ?: return url
    return url.newBuilder().scheme(override.scheme).host(override.host).port(override.port).build()
}

/**
 * Learns the server clock from the Date header, and turns a non-2xx response into
 * TapNetworkException. Its body {"code":..,"error":"..","msg":".."} gives the business code (the
 * HTTP status when absent), the error kind and the message.
 */
private fun checkResponse(response: okhttp3.Response): okhttp3.Response {
    // The Date header is read before the status check, so error replies update the server time
    // too.
    response.headers.getDate("Date")?.let { TapTime.updateServerTime(it.time) }
    if (response.isSuccessful) return response
    val status = response.code
    val text = response.body?.string().orEmpty()
    // The body is read in full and the response closed before throwing, since the caller never
    // receives this response to close.
    response.close()
    val body = try {
        TapJson.json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        null
    }
    val code = body?.get("code")?.jsonPrimitive?.intOrNull ?: status
    // The let is not a safe call, so it also runs when the error field is missing: a 503 without
    // one gives ERROR_SERVER_ERROR, while a 404 with an HTML body goes to ApiErr.fromErr(null)
    // with code 404.
    val apiErr = body?.get("error")?.jsonPrimitive?.content.let {
        if (it == null && status >= 500) ApiErr.ERROR_SERVER_ERROR else ApiErr.fromErr(it)
    }
    val msg = body?.get("msg")?.jsonPrimitive?.content ?: response.message.ifEmpty { "HTTP $status" }
    throw TapNetworkException(TapNetworkError(code, apiErr, msg))
}

/** Reports a 2xx body that does not decode as TapNetworkException(JSON_PARSE_ERROR). */
private class ParseErrorConverterFactory(private val delegate: Converter.Factory) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null lets Retrofit try its other converters for this type.
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            try {
                converter.convert(body)
            } catch (e: SerializationException) {
                // Code 200 marks a decode failure on a successful reply rather than an HTTP error.
                throw TapNetworkException(TapNetworkError(200, ApiErr.JSON_PARSE_ERROR, e.message ?: "json parse error"))
            } catch (e: IllegalArgumentException) {
                throw TapNetworkException(TapNetworkError(200, ApiErr.JSON_PARSE_ERROR, e.message ?: "json parse error"))
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, okhttp3.RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}

/** The one HTTP client factory of the SDK: JSON bodies through TapJson, shared connection pool. */
fun provideRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(resolveBaseUrl(baseUrl))
    .client(sharedClient)
    .addConverterFactory(ParseErrorConverterFactory(TapJson.json.asConverterFactory("application/json".toMediaType())))
    .build()
