package repository

import com.lorretro.tubemusic.db.UniversalVideoDatabase

/**
 * Custom-feed repository over universalvideodata_db, handed to UniversalVideoViewModel.
 */
class UniversalVideoRepository(val database: UniversalVideoDatabase)
