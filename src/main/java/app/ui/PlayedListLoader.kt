/*
 * Rebuilds `activity.playedItems` from three JSON arrays of strings, but only in audio playlist
 * mode. All three arrays must be present and non-empty. Each adjacent pair of names is joined with
 * all whitespace removed and searched against the whitespace-free titles from index 1 onward. The
 * first match whose preceding raw title is not "LIVE" adds one item, using the id at the matched
 * title's index. Any exception is swallowed, which leaves `playedItems` with whatever was added
 * before the failure.
 */
package app.ui

import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import java.util.regex.Pattern

internal fun loadPlayedList(titlesJson: String?, idsJson: String?, namesJson: String?, activity: MainActivity){
    if (titlesJson == null) {
        return
    }
    if (idsJson == null) {
        return
    }
    if (namesJson == null) {
        return
    }
    if (activity.isAudioPlaylistMode) {
        try {
            val jsonParser = v4.n_2()
            val titles: Array<String> = jsonParser.b(titlesJson, Array<String>::class.java)
            val ids: Array<String> = jsonParser.b(idsJson, Array<String>::class.java)
            val names: Array<String> = jsonParser.b(namesJson, Array<String>::class.java)
            if (titles.isNotEmpty() && ids.isNotEmpty() && names.isNotEmpty()) {
                // The list is reset only after all three arrays decode to non-empty, so a null or
                // empty input keeps the old list.
                activity.playedItems = ArrayList()
                val pattern = Pattern.compile("\\s")
                val compactTitles = Array(titles.size) { i ->
                    pattern.matcher(titles[i]).replaceAll("")
                }
                val pattern2 = Pattern.compile("\\s")
                val compactNames = Array(names.size) { i ->
                    pattern2.matcher(names[i]).replaceAll("")
                }
                // A title entry matches when it equals two consecutive names joined without whitespace
                val lastNameIndex = compactNames.size - 1
                var nameIndex = 0
                // Pairs overlap: with names [a,b,c], both a+b and b+c are tried. Each pair adds at
                // most one item, because the inner loop breaks at its first match.
                while (nameIndex < lastNameIndex) {
                    val joinedNames = compactNames[nameIndex] + compactNames[nameIndex + 1]
                    var titleIndex = 1
                    while (true) {
                        if (titleIndex >= compactTitles.size) {
                            break
                        }
                        // For example, names ["Song A","Band"] and titles ["x","SongABand"] match
                        // at titleIndex 1 because titles[0] is not "LIVE". That gives title "Song
                        // A", artist "Band" and the id from ids[1].
                        if (joinedNames == compactTitles[titleIndex] && titles[titleIndex - 1] != "LIVE") {
                            val videoId =
                                MainActivity.extractVideoIdFromUrl(ids[titleIndex])
                            val thumbnailUrl = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
                            activity.playedItems.add(
                                PlayedMediaItem(
                                    id = videoId,
                                    title = names[nameIndex],
                                    artist = names[nameIndex + 1],
                                    duration = "0:00",
                                    thumbnailUrl = thumbnailUrl,
                                    callFromPlayer = false
                                )
                            )
                            break
                        }
                        titleIndex++
                    }
                    nameIndex++
                }
            }
        } catch (e: Exception) {
        }
    }
}
