package com.lorvovo.jh.api

import com.lorvovo.jh.di.presenter.PrefsManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token with every request, once the user has signed in.
 */
class HttpItercepter(private val prefsManager: PrefsManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = prefsManager.getToken()
        // A null or empty token sends the request unchanged, so signed-out calls carry no
        // Authorization header.
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
