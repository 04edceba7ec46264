/*
 * Builds one Retrofit client with Gson conversion on first use and exposes the VideoApi made from
 * it. The base address comes from the system property or the default, and later changes to the
 * property have no effect.
 */
package api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the app's REST server for the feed view models.
 */
object ApiClient {
    /** System property holding the server's base address, read once when the client is built. */
    const val BASE_URL_PROPERTY = "tubemusic.server.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    val retrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Reading api forces retrofit, so both are built together on first use.
     */
    val api: VideoApi by lazy {
        retrofit.value.create(VideoApi::class.java)
    }
}
