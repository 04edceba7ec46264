/*
 * Runs the ad settings load under Robolectric against the StandInServer that StandInFixture
 * starts, and checks two paths. A live answer is posted and stored. After the server stops, the
 * stored copy is posted instead. Each test builds a fresh database, repository and view model.
 * tearDown stops the server, closes the database and clears the singleton so the next test builds
 * a new one.
 */
package admanager

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorretro.tubemusic.db.AdManagerDatabase
import com.lorretro.tubemusic.models.AdManagerData
import com.lorretro.tubemusic.models.AdManagerResponse
import com.lorretro.tubemusic.util.Resource
import database.AdManagerDatabaseProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.AdManagerRepository
import standin.StandInFixture
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AdManagerViewModelServerTest {
    private lateinit var server: StandInServer
    private lateinit var database: AdManagerDatabase
    private lateinit var repository: AdManagerRepository
    private lateinit var viewModel: AdManagerViewModel

    @Before
    fun setUp() {
        server = StandInFixture.start()
        database = AdManagerDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
        repository = AdManagerRepository(database)
        viewModel = AdManagerViewModelFactory(RuntimeEnvironment.getApplication(), repository)
            .create(AdManagerViewModel::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
        AdManagerDatabase.INSTANCE = null
    }

    /** Launches the load task on the view model's scope and waits for its final answer. */
    private fun load(): Resource<AdManagerResponse> {
        // Clearing first makes the loop below wait for this load's answer, not an earlier one.
        viewModel.adManagerData.value = null
        viewModel.viewModelScope.launch(block = AdManagerLoadTask(viewModel, null))
        // Polls every 10 ms for up to ten seconds, then fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs pending main-looper tasks, where a posted LiveData value is delivered, before
            // reading it; Loading counts as not done yet.
            ShadowLooper.idleMainLooper()
            val value = viewModel.adManagerData.value
            if (value != null && value !is Resource.Loading) return value
            Thread.sleep(10)
        }
        throw AssertionError("no ad config posted")
    }

    @Test
    fun serverRecordIsStoredAndPostedThenStoredRecordServesWhenServerIsDown() {
        val expected = Gson().fromJson(StandInFixture.catalogue().get("config"), AdManagerData::class.java)

        val fresh = load()
        assertEquals(listOf(expected), (fresh as Resource.Success).data!!.ad_manager_data)
        assertEquals(listOf(expected), runBlocking { repository.getStoredAdManagerData() })

        // With the server down, the second load can only answer from the record the first load
        // stored.
        server.stop()
        val stored = load()
        assertEquals(listOf(expected), (stored as Resource.Success).data!!.ad_manager_data)
    }
}
