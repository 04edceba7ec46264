package player.ui

import kotlin.jvm.internal.Ref
import lyrics.LyricsResponse
import lyrics.LyricsSource
import lyrics.request.LyricsIdRequest
import lyrics.request.LyricsSearchRequest

// Loads a page by its id, or searches and keeps the returned details; stores the mapped lines
// in [ref] and returns the page's id when it differs from the current one.
internal suspend fun LyricsRequest.fetchLyricsPage(
    ref: Ref.ObjectRef<ArrayList<Any?>?>
): String? {
    val id = lyricsId
    // A null result returns early and leaves ref unchanged.
    val response: Result<LyricsResponse> = if (id != null) {
        com.bumptech.glide.c_2.r(LyricsSource, LyricsIdRequest(id))
    } else {
        com.bumptech.glide.c_2.s(
            LyricsSource,
            LyricsSearchRequest(title, artist, duration, album)
        )?.map { meta ->
            artist = meta.artist
            // A search overwrites these request fields with the matched details.
            duration = meta.duration
            album = meta.album
            meta.text
        }
    } ?: return null

    // A failed result also returns before ref is touched.
    if (!response.isSuccess) return null
    val lyricsResponse: LyricsResponse = response.getOrNull() ?: return null

    val feedContents: ArrayList<Any?>? = lyricsResponse.lines?.mapTo(ArrayList()) { line ->
        LyricsLines.fromLyricLine(line)
    }

    // Set even when the response has no lines, which clears any previous content.
    ref.element = feedContents
    // Null when the returned text equals the current id.
    return lyricsResponse.text?.takeIf { it != lyricsId }
}
