/*
 * Builds the Retrofit client lazily on first use. The base address comes from a system property,
 * with ApiClient's default as the fallback. api creates the VideoApi proxy from that client, also
 * only once.
 */
package app.network

import api.ApiClient
import api.VideoApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Second Retrofit client of the app's REST server (search, related videos, current-video data).
 * It reads the same base-address setting as ApiClient.
 */
object RetrofitInstance {
    val retrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(ApiClient.BASE_URL_PROPERTY, ApiClient.DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: VideoApi by lazy {
        retrofit.value.create(VideoApi::class.java)
    }
}
