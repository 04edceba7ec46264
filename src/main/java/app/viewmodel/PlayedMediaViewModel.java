/*
 * Gives the UI the played-media table and stores new entries in it. Reads go through the
 * repository's database DAO as LiveData that Room's invalidation tracker keeps current. Saves run
 * as coroutines on the view-model scope, so they are cancelled together with the model.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import app.core.PlayedMediaDao;
import app.core.PlayedMediaQueryCallable;
import repository.PlayedMediaRepository;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayedMediaViewModel extends AndroidViewModel {
    public final PlayedMediaRepository playedMediaRepository;

    public PlayedMediaViewModel(Application application, PlayedMediaRepository playedMediaRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(playedMediaRepository, "playedMediaItemRepository");
        this.playedMediaRepository = playedMediaRepository;
    }

    /**
     * Each call builds a new query and a new LiveData. Rows come highest sortCredit first, and the
     * query runs again whenever Room marks the playedmediadata table as changed.
     */
    public final LiveData playedMediaItems() {
        PlayedMediaDao dao = this.playedMediaRepository.database.playedListDao();
        // The SQL has no bind parameters, so the argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0);
        // false means the query is not wrapped in a transaction.
        return dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"playedmediadata"}, false, new PlayedMediaQueryCallable(dao, query, 0));
    }

    /**
     * The insert runs as insertPlayedItem (InsertPlayedItemCoroutine.kt), launched on this model's
     * view-model scope.
     */
    public final void savePlayedItem(PlayedMediaItem playedMediaItem) {
        // The returned Job is dropped, so callers cannot wait for the insert or see whether it
        // failed. DEFAULT start schedules it right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InsertPlayedItemCoroutineKt.insertPlayedItem(this, playedMediaItem, continuation));
    }
}
