/*
 * Wraps the Topics API: create picks a TopicsManagerDelegate mode from the version VersionProvider
 * reports, and getTopics runs a FetchTopics coroutine and hands its result back as a ResultFuture.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build

import fetch.FetchTopics

import topicsapi.TopicsDelegate
import topicsapi.TopicsManagerDelegate
import topicsapi.TopicsRequest

import concurrent.DispatcherRegistry
import concurrent.ScopeBuilders

import mainthread.MainDispatcherHolder

import futures.FutureAdapters

import results.ResultFuture

import app.version.VersionProvider

class TopicsClient(@JvmField val delegate: TopicsDelegate) {
    companion object {
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            // The version is read only on Android R or later and counts as 0 before that; 5 or
            // more gives mode 1, exactly 4 gives mode 0, and below 4 create returns null, so
            // version 3 yields null.
            val delegate = if ((
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    VersionProvider.getVersion()
                } else 0) >= 5) {
                TopicsManagerDelegate(
                    context.getSystemService(TopicsManager::class.java),
                    1
                )
            } else if ((
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    VersionProvider.getVersion()
                } else 0) == 4) {
                TopicsManagerDelegate(
                    context.getSystemService(TopicsManager::class.java),
                    0
                )
            } else null
            return if (delegate == null) null else TopicsClient(delegate)
        }
    }

    /**
     * The coroutine starts on a scope built from the main dispatcher, and FutureAdapters turns
     * what launchAsync returns into the returned future.
     */
    fun getTopics(request: TopicsRequest): ResultFuture {
        val background = DispatcherRegistry.background
        return FutureAdapters.toFuture(
            ScopeBuilders.launchAsync(ScopeBuilders.scopeOf(MainDispatcherHolder.dispatcher), FetchTopics(this, request, null, 1), 3)
        )
    }
}
