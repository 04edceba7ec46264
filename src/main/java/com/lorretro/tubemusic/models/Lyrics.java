package com.lorretro.tubemusic.models;

import androidx.compose.runtime.Immutable;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per song, since songId is the primary key. onDelete is ForeignKey.CASCADE, so
 * deleting a Song row also deletes its lyrics row.
 */
@Immutable
@Entity(foreignKeys = {@ForeignKey(entity = Song.class, parentColumns = "id", childColumns = "songId", onDelete = ForeignKey.CASCADE)})
public final class Lyrics {
    public static final int $stable = 0;
    private final String fixed;

    @PrimaryKey
    private final String songId;
    private final String synced;

    // Only songId is checked here. fixed and synced are stored as given and may be null.
    public Lyrics(String songId, String fixed, String synced) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        this.fixed = fixed;
        this.songId = songId;
        this.synced = synced;
    }

    public final String getFixed() {
        return this.fixed;
    }

    public final String getSongId() {
        return this.songId;
    }

    public final String getSynced() {
        return this.synced;
    }
}
