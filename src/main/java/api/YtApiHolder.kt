/*
 * Uses the same lazy pattern for the YouTube API. The first read of api builds the Retrofit client
 * from the property or the default base address and creates the YtApi from it.
 */
package api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the YouTube Data API v3.
 */
object YtApiHolder {
    /** System property holding the API's base address, read once when the client is built. */
    const val BASE_URL_PROPERTY = "tubemusic.youtube.url"
    /**
     * Retrofit rejects a base address whose path does not end in a slash, so an override must keep
     * one.
     */
    const val DEFAULT_BASE_URL = "https://www.googleapis.com/youtube/v3/"

    val retrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: YtApi by lazy {
        retrofit.value.create(YtApi::class.java)
    }
}
