/*
 * Runs YtResponseViewModel with a real YtResponseRepository against the server StandInFixture
 * starts before each test. It compares both fetch routes with the catalogue: plain videos,
 * restricted ones with their code and message, a live one and an unknown id. fetch turns the view
 * model's LiveData into a plain return value by spinning the main looper until a Success or Error
 * appears.
 */
package app.viewmodel

import com.lorretro.tubemusic.models.yt.YtResponse
import com.lorretro.tubemusic.util.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.YtResponseRepository
import standin.StandInFixture
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class YtResponseViewModelServerTest {
    private lateinit var server: StandInServer
    private lateinit var viewModel: YtResponseViewModel

    @Before
    fun startServer() {
        server = StandInFixture.start()
        viewModel = YtResponseViewModel(RuntimeEnvironment.getApplication(), YtResponseRepository())
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the app's fetch (server route when viaPhp, else the Data API) and waits for its answer. */
    private fun fetch(viaPhp: Boolean, videoId: String): YtResponse {
        // Clearing the value first stops an answer left over from an earlier fetch from being
        // taken as this one's.
        viewModel.ytLiveData.value = null
        viewModel.fetchYtResponseTask(viaPhp, videoId)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper runs what was posted to it, so a value posted from a
            // background thread reaches ytLiveData.
            ShadowLooper.idleMainLooper()
            val value = viewModel.ytLiveData.value
            if (value is Resource.Success) return value.data!!
            // An Error answer fails the test at once with its message, instead of waiting out the
            // 10 s.
            if (value is Resource.Error) throw AssertionError(value.message)
            Thread.sleep(10)
        }
        throw AssertionError("no answer for $videoId")
    }

    @Test
    fun bothRoutesGiveTheCataloguesTitleAndChannel() {
        // Restricted and live entries are excluded because both routes must answer with a plain
        // item that is not live.
        val video = StandInFixture.videos().first { !it.has("restriction_code") && !it.get("live").asBoolean }
        val id = video.get("video_id").asString
        for (viaPhp in listOf(true, false)) {
            val response = fetch(viaPhp, id)
            val item = response.items.single()
            assertEquals(id, item.id)
            assertEquals(video.get("title").asString, item.snippet.title)
            assertEquals(video.get("channel_title").asString, item.snippet.channelTitle)
            assertEquals("none", item.snippet.liveBroadcastContent)
            assertNull(response.restrictionCode)
        }
    }

    @Test
    fun restrictedIdsGiveTheirCodeThroughTheServer() {
        val restricted = StandInFixture.videos().filter { it.has("restriction_code") }
        // The catalogue must hold restriction codes 1, 3 and 4 and no others, so the loop below
        // covers each of them.
        assertEquals(setOf(1, 3, 4), restricted.map { it.get("restriction_code").asInt }.toSet())
        for (video in restricted) {
            val response = fetch(true, video.get("video_id").asString)
            assertEquals(video.get("restriction_code").asInt, response.restrictionCode)
            assertEquals(video.get("restriction_message").asString, response.restrictionMessage)
            assertEquals(video.get("video_id").asString, response.items.single().id)
        }
    }

    @Test
    fun liveIdIsLiveAndUnknownIdHasNoItems() {
        val live = StandInFixture.videos().first { it.get("live").asBoolean }
        assertEquals("live", fetch(false, live.get("video_id").asString).items.single().snippet.liveBroadcastContent)
        // An id the catalogue lacks gives a Success with an empty item list on both routes, not an
        // Error.
        assertTrue(fetch(false, "zzzzzzzzzzz").items.isEmpty())
        assertTrue(fetch(true, "zzzzzzzzzzz").items.isEmpty())
    }
}
