package repository

import com.lorretro.tubemusic.db.HomeVideoDatabase

/**
 * Home-feed repository over homevideodata_db, handed to the home VideoViewModel.
 */
class HomeVideoRepository(val database: HomeVideoDatabase)
