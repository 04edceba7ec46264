/*
 * Models the watch-next answer as a chain of nullable wrappers, from contents through tabs,
 * tabRenderer, musicQueueRenderer and content down to playlistPanelRenderer, which holds the queue
 * entries and their continuation tokens. ContinuationContents reuses PlaylistPanelRenderer, so
 * later pages have the same shape as the first. Some classes add a constructor taking a bitmask of
 * read elements, which the Java serializers call.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package innertube.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonNames

// Answer of /next: the watch-next tabs, whose first tab holds the queue.
@Serializable
data class NextResponse(@JvmField val contents: NextResponseContents?)

@Serializable
data class NextResponseContents(@JvmField val singleColumnMusicWatchNextResultsRenderer: SingleColumnMusicWatchNextResultsRenderer?) {
    /**
     * Used by the Java serializer: when bit 1 of seen is clear, meaning the key never came, the
     * constructor throws instead of returning; seen 1 with a null value builds an object whose
     * field is null.
     */
    constructor(seen: Int, singleColumnMusicWatchNextResultsRenderer: SingleColumnMusicWatchNextResultsRenderer?) : this(singleColumnMusicWatchNextResultsRenderer) {
        // Infix and binds tighter than !=, so this reads (seen and 1) != 1;
        // throwMissingFieldException is internal API, hence the file-level opt-in.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, NextResponseContentsSerializer.descriptor)
    }
}

@Serializable
data class SingleColumnMusicWatchNextResultsRenderer(@JvmField val tabbedRenderer: TabbedRenderer?) {
    /**
     * Same check as NextResponseContents: seen 0 throws, seen 1 builds the object.
     */
    constructor(seen: Int, tabbedRenderer: TabbedRenderer?) : this(tabbedRenderer) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, SingleColumnMusicWatchNextResultsRendererSerializer.descriptor)
    }
}

@Serializable
data class TabbedRenderer(@JvmField val watchNextTabbedResultsRenderer: WatchNextTabbedResultsRenderer?)

@Serializable
data class WatchNextTabbedResultsRenderer(@JvmField val tabs: List<WatchNextTab>?)

@Serializable
data class WatchNextTab(@JvmField val tabRenderer: WatchNextTabRenderer?) {
    /**
     * Same check: a missing tabRenderer key throws, a present null does not.
     */
    constructor(seen: Int, tabRenderer: WatchNextTabRenderer?) : this(tabRenderer) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, WatchNextTabSerializer.descriptor)
    }
}

@Serializable
data class WatchNextTabRenderer(@JvmField val content: Content?) {
    /**
     * Nested, so inside WatchNextTabRenderer the name Content means this class, not the
     * package-level Content.
     */
    @Serializable
    data class Content(@JvmField val musicQueueRenderer: MusicQueueRenderer?)
}

@Serializable
data class MusicQueueRenderer(@JvmField val content: Content?) {
    @Serializable
    data class Content(@JvmField val playlistPanelRenderer: PlaylistPanelRenderer?)
}

// The queue: songs, an automix preview at the end, and the continuation for more.
@Serializable
data class PlaylistPanelRenderer(@JvmField val contents: List<Content>?, @JvmField val continuations: List<ContinuationItem>?) {
    @Serializable
    data class Content(
        @JvmField val automixPreviewVideoRenderer: AutomixPreviewVideoRenderer?,
        @JvmField val playlistPanelVideoRenderer: PlaylistPanelVideoRenderer?,
    )
}

@Serializable
data class PlaylistPanelVideoRenderer(
    @JvmField val title: TextContent?,
    @JvmField val longBylineText: TextContent?,
    @JvmField val shortBylineText: TextContent?,
    @JvmField val lengthText: TextContent?,
    @JvmField val navigationEndpoint: NavigationEndpoint?,
    @JvmField val thumbnail: ThumbnailList?,
)

@Serializable
data class AutomixPreviewVideoRenderer(@JvmField val content: AutomixContent?) {
    /**
     * Same check: seen 0 throws MissingFieldException, seen 1 builds the object.
     */
    constructor(seen: Int, content: AutomixContent?) : this(content) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, AutomixPreviewVideoRendererSerializer.descriptor)
    }
}

@Serializable
data class AutomixPlaylistVideoRenderer(@JvmField val navigationEndpoint: NavigationEndpoint?)

// A continuation token; InnerTube names the holder nextContinuationData or nextRadioContinuationData.
@Serializable
data class ContinuationItem(@JvmField @JsonNames("nextContinuationData", "nextRadioContinuationData") val data: Data?) {
    @Serializable
    data class Data(@JvmField val continuation: String?)
}

/**
 * Later queue pages come as PlaylistPanelRenderer, with the same contents and continuations fields
 * as the first page.
 */
@Serializable
data class ContinuationContents(@JvmField val playlistPanelContinuation: PlaylistPanelRenderer?)

@Serializable
data class QueueContent(@JvmField val playlistPanelVideoRenderer: PlaylistPanelVideoRenderer?)

@Serializable
data class QueueData(@JvmField val content: QueueContent?) {
    /**
     * Same check: a missing content key throws, a present null does not.
     */
    constructor(seen: Int, content: QueueContent?) : this(content) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, QueueDataSerializer.descriptor)
    }
}
