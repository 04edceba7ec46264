/*
 * Records a played item and then ages every item's sort credit, in two separate database steps: a
 * suspending Room transaction for the insert, then a blocking transaction for the decay. They are
 * not one atomic unit, so a failure in the decay leaves the insert in place.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.core.PlayedMediaItemCallable
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

suspend fun PlayedMediaViewModel.insertPlayedItemAndDecay(item: PlayedMediaItem, decay: Int) {
    val playedMediaDao = playedMediaRepository.database.playedListDao()
    // Runs the mode-0 callable (insert) first, as insertPlayedItem does, before the decay below.
    CoroutinesRoom.execute(playedMediaDao.database, true, PlayedMediaItemCallable(playedMediaDao, item, 0))

    // Lowers every sortCredit by the given amount (clamped at 0) inside a transaction
    val dao = playedMediaRepository.database.playedListDao()
    val db = dao.database
    // Throws if called inside a suspending Room transaction, where the blocking transaction below
    // would conflict.
    db.assertNotSuspendingTransaction()
    // Acquire takes the shared prepared statement, or a new one when it is in use, and it must go
    // back through release.
    val sortCreditStatement = dao.sortCreditStatement
    val statement = sortCreditStatement.acquire()
    // The decay fills the statement's only parameter. For example, decay 3 turns a credit of 5
    // into 2 and a credit of 1 into 0.
    statement.bindLong(1, decay.toLong())
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Marking success before endTransaction commits the change. An exception skips this
            // line and the change rolls back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        // The acquired statement goes back to the shared pool even when the update throws.
        sortCreditStatement.release(statement)
    }
}
