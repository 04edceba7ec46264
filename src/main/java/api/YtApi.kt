package api

import com.lorretro.tubemusic.models.yt.YtResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * YouTube Data API v3.
 */
interface YtApi {
    // videos.list: part=snippet, id=video id, key=API key.
    @GET("videos")
    suspend fun getYtSnippet(
        @Query("part") part: String,
        @Query("id") id: String,
        @Query("key") key: String
    ): Response<YtResponse>
}
