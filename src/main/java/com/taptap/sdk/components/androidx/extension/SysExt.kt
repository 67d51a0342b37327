/*
 * Creates ViewModels for a Fragment that are resolved lazily. activityViewModels scopes them to
 * the hosting activity's store and factory. createViewModelLazy wraps any store and factory
 * producer in a ViewModelLazy. The producers run only when the value is first read, so
 * requireActivity must succeed at that moment.
 */
package com.taptap.sdk.components.androidx.extension

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Activity 级 ViewModel 绑定
 *
 * 当 @param [factoryProducer] 为空时使用默认的 [ViewModelProvider.Factory] 初始化
 *
 * 即存在两个参数的 ViewModel 时，请额外提供自定义 [ViewModelProvider.Factory]
 *
 * 获取 [VM] 第一次调用后会将其缓存，整个生命周期仅此一个实例
 *
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> =
    createViewModelLazy(VM::class, { requireActivity().viewModelStore }, factoryProducer ?: { requireActivity().defaultViewModelProviderFactory })

/**
 * When factoryProducer is null, this falls back to the fragment's own default factory.
 * activityViewModels always passes a non-null producer, so only direct callers reach this
 * fallback.
 */
@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }

    // ViewModelLazy keeps the instance after the first read. The store returns the existing
    // ViewModel of that class if one is already there.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
