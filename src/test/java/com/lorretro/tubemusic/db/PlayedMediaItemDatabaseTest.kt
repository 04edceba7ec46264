/*
 * Checks that two played-media rows written through PlayedMediaItemCallable on the Room DAO come
 * back from a raw query through PlayedMediaQueryCallable, ordered by sortCredit with the highest
 * first. The database allows main-thread queries, so each call finishes before the next assertion
 * runs.
 */
package com.lorretro.tubemusic.db

import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import org.robolectric.RuntimeEnvironment
import app.core.PlayedMediaItemCallable
import app.core.PlayedMediaQueryCallable
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayedMediaItemDatabaseTest {

    @Test
    fun storesTwoItemsAndListsThemBySortCredit() {
        val db = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(),
            PlayedMediaItemDatabase::class.java,
            "playedmediaitem_db.db"
        ).allowMainThreadQueries().build()
        val dao = db.playedListDao()
        // The low-credit row is written first, so the expected order (high with 9 before low with
        // 3) can only come from the ORDER BY and not from insertion order.
        PlayedMediaItemCallable(dao, PlayedMediaItem(null, "low", "Low", "A", "1:00", null, 3), 0).call()
        PlayedMediaItemCallable(dao, PlayedMediaItem(null, "high", "High", "B", "2:00", null, 9), 0).call()

        val query = RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0)
        @Suppress("UNCHECKED_CAST")
        val items = PlayedMediaQueryCallable(dao, query, 0).call() as List<PlayedMediaItem>

        assertEquals(listOf("high", "low"), items.map { it.id })
        assertEquals(listOf(9, 3), items.map { it.sortCredit })
        db.close()
    }
}
