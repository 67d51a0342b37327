/*
 * Wires leaderboard view models and the repository to the API host; every repository call builds a
 * new Retrofit service.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.leaderboard.service.LeaderboardApi

/** A view model from the given store, made on first use by the leaderboard factory. */
inline fun <reified VM : ViewModel> viewModels(
    noinline storeProducer: () -> ViewModelStore,
    noinline factoryProducer: () -> ViewModelProvider.Factory = { LeaderboardViewModelFactory },
): Lazy<VM> = ViewModelLazy(VM::class, storeProducer, factoryProducer)

/** Makes LeaderApiViewModel against the leaderboard service. */
object LeaderboardViewModelFactory : ViewModelProvider.Factory {
    // A getter, so the host is read at each use rather than once when the object loads.
    private val baseUrl: String get() = "https://${TapSDKHost.INSTANCE.apiHost}"

    // Each call returns a new repository over a new LeaderboardApi instance.
    fun repository(): LeaderboardRepository =
        LeaderboardRepository(provideRetrofit(baseUrl).create(LeaderboardApi::class.java))

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(LeaderApiViewModel(baseUrl, repository()))!!
}
