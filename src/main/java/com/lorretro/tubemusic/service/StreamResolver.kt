package com.lorretro.tubemusic.service

import app.player2.PlaybackErrorAlt1

/**
 * Gives the stream URL to play for a media id (a YouTube video id). The InnerTube player request
 * (best audio format of streamingData) comes first, Piped's audioStreams are the fallback; a
 * failed lookup throws one of PlaybackErrorAlt1..4.
 *
 * Neither request is in the build yet (the innertube client and its player models are still
 * excluded), so every lookup fails with PlaybackErrorAlt1 (no playable format) for now.
 */
fun resolveStreamUrl(mediaId: String): String {
    throw PlaybackErrorAlt1()
}
