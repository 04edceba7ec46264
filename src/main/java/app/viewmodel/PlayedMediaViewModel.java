package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import app.core.PlayedMediaDao;
import app.core.PlayedMediaQueryCallable;
import app.repository.PlayedMediaRepository;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import net.jalvovia.types.Intrinsics;

/**
 * Exposes the played-media history and saves new entries through the repository's database.
 */
public final class PlayedMediaViewModel extends AndroidViewModel {
    public final PlayedMediaRepository playedMediaRepository;

    public PlayedMediaViewModel(Application application, PlayedMediaRepository playedMediaRepository) {
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(playedMediaRepository, "playedMediaItemRepository");
        super(application);
        this.playedMediaRepository = playedMediaRepository;
    }

    /**
     * Returns a new LiveData on each call. It re-runs the query whenever the playedmediadata table
     * is invalidated, highest sortCredit first.
     */
    public final LiveData getPlayedItems() {
        PlayedMediaDao dao = this.playedMediaRepository.database.playedMediaDao();
        // The query has no bind arguments, so it is acquired with a count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0);
        // False: the query is not run inside a transaction.
        return dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"playedmediadata"}, false, new PlayedMediaQueryCallable(dao, query, 0));
    }

    /**
     * The insert runs in InsertPlayedItemCoroutine, handed this model's view-model scope.
     */
    public final void savePlayedItem(PlayedMediaItem playedMediaItem) {
        com.bumptech.glide.f.n0(ViewModelKt.getViewModelScope(this), null, 0, new InsertPlayedItemCoroutine(this, playedMediaItem, null), 3);
    }
}
