package api

import com.lorretro.tubemusic.models.AdManagerResponse
import com.lorretro.tubemusic.models.HomeVideoDataResponse
import com.lorretro.tubemusic.models.VideoResponse
import com.lorretro.tubemusic.models.yt.YtResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's REST server. The code keeps no routes, so each call is a GET on a route named after
 * its data, with the arguments as query parameters in the order the view models pass them.
 */
interface VideoApi {
    // Home feed: VideoViewModel passes (sortId, "30", page, key).
    @GET("video_data")
    suspend fun getVideoData(
        @Query("sort_id") sortId: String,
        @Query("limit") limit: String,
        @Query("page") page: String,
        @Query("api_key") apiKey: String
    ): Response<HomeVideoDataResponse>

    // Custom ("universal") feed: UniversalVideoViewModel passes (sortId, "30", page, key).
    @GET("universal_video_data")
    suspend fun getUniversalVideoData(
        @Query("sort_id") sortId: String,
        @Query("limit") limit: String,
        @Query("page") page: String,
        @Query("api_key") apiKey: String
    ): Response<VideoResponse>

    // Search: VideoViewModel2.fetchVideoPage passes (query text, "0", "30", page, key).
    @GET("search_video_data")
    suspend fun getVideoPage(
        @Query("query") query: String,
        @Query("sort_id") sortId: String,
        @Query("limit") limit: String,
        @Query("page") page: String,
        @Query("api_key") apiKey: String
    ): Response<VideoResponse>

    // Related list on the player screen: VideoViewModel2.fetchVideos passes (page, key).
    @GET("videos")
    suspend fun getVideos(
        @Query("page") page: String,
        @Query("api_key") apiKey: String
    ): Response<VideoResponse>

    // Current-video data through the server (it adds restrictionCode/restrictionMessage).
    @GET("yt_response")
    suspend fun getYtResponse(
        @Query("video_id") videoId: String,
        @Query("api_key") apiKey: String
    ): Response<YtResponse>

    // Remote ad and app settings, stored by AdManagerRepository.
    @GET("ad_manager_data")
    suspend fun getAdManagerData(
        @Query("api_key") apiKey: String
    ): Response<AdManagerResponse>
}
