package app.player.controls

import com.lorretro.tubemusic.models.Song

/**
 * [Song.toggleLike] 的方法引用。
 */
val SongLikeToggle: (Song) -> Song = Song::toggleLike
