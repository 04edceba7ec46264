package repository

import com.lorretro.tubemusic.db.PlayedMediaItemDatabase

/**
 * Liked songs, stored in playedmediaitem_db. PlayedMediaViewModel works on its database's DAO.
 */
class PlayedMediaRepository(@JvmField val database: PlayedMediaItemDatabase)
