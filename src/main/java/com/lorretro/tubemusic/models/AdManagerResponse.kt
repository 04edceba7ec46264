package com.lorretro.tubemusic.models

/**
 * The remote ad and app settings as the app's server sends them; MainActivity reads the first
 * entry.
 */
data class AdManagerResponse(
    val ad_manager_data: List<AdManagerData>
)
