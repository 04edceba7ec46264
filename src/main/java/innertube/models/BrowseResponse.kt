/*
 * Models the /browse answer as nullable data classes, from the top-level contents and header down
 * to tabs, shelves, grid items and buttons. Several classes add a second constructor that takes a
 * bit set of the keys a deserializer read, one bit per property in parameter order. That
 * constructor throws a MissingFieldException naming the absent keys unless every bit is set. The
 * file-level opt-in allows the call to the internal throwMissingFieldException helper.
 */
@file:OptIn(InternalSerializationApi::class)

package innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

// Answer of /browse: the page's sections and its header.
@Serializable
data class BrowseResponse(@JvmField val contents: BrowseResponseContents?, @JvmField val header: Header?)

@Serializable
data class BrowseResponseContents(
    @JvmField val singleColumnBrowseResultsRenderer: SingleColumnBrowseResultsRenderer?,
    @JvmField val sectionListRenderer: SectionListRenderer?,
) {
    /**
     * Bits are 1 for singleColumnBrowseResultsRenderer and 2 for sectionListRenderer; both keys
     * are required even though both properties are nullable, so an answer carrying only
     * sectionListRenderer (seen 2) throws.
     */
    constructor(seen: Int, singleColumnBrowseResultsRenderer: SingleColumnBrowseResultsRenderer?, sectionListRenderer: SectionListRenderer?) :
        this(singleColumnBrowseResultsRenderer, sectionListRenderer) {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, BrowseResponseContentsSerializer.descriptor)
    }
}

@Serializable
data class SingleColumnBrowseResultsRenderer(@JvmField val tabs: List<Tab>?)

@Serializable
data class Tab(@JvmField val tabRenderer: TabRenderer?)

@Serializable
data class TabRenderer(@JvmField val content: TabContent?, @JvmField val title: String?, @JvmField val tabIdentifier: String?) {
    constructor(seen: Int, content: TabContent?, title: String?, tabIdentifier: String?) : this(content, title, tabIdentifier) {
        // Example: content and title present but tabIdentifier absent gives seen 3; 3 and 7 is 3,
        // not 7, so the exception names tabIdentifier.
        if (seen and 7 != 7) throwMissingFieldException(seen, 7, TabRendererSerializer.descriptor)
    }
}

@Serializable
data class TabContent(@JvmField val sectionListRenderer: SectionListRenderer?)

@Serializable
data class MusicShelfRenderer(@JvmField val contents: List<Header>?, @JvmField val continuations: List<ContinuationItem>?)

@Serializable
data class MusicCarouselShelfRenderer(@JvmField val header: Header?, @JvmField val contents: List<Header>?)

@Serializable
data class MusicCarouselShelfBasicHeaderRenderer(@JvmField val title: TextContent?)

@Serializable
data class MusicResponsiveListItemFlexColumnRenderer(@JvmField val text: TextContent?)

@Serializable
data class MusicTwoRowItemRenderer(
    @JvmField val navigationEndpoint: NavigationEndpoint?,
    @JvmField val title: TextContent?,
    @JvmField val subtitle: TextContent?,
)

@Serializable
data class GridRenderer(@JvmField val items: List<GridItem>?)

@Serializable
data class GridItem(@JvmField val musicTwoRowItemRenderer: MusicTwoRowItemRenderer?) {
    /**
     * The check is on the seen bit, not the value, so a seen of 1 with a null
     * musicTwoRowItemRenderer passes while 0 throws.
     */
    constructor(seen: Int, musicTwoRowItemRenderer: MusicTwoRowItemRenderer?) : this(musicTwoRowItemRenderer) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, GridItemSerializer.descriptor)
    }
}

@Serializable
data class ButtonRenderer(@JvmField val navigationEndpoint: NavigationEndpoint?) {
    constructor(seen: Int, navigationEndpoint: NavigationEndpoint?) : this(navigationEndpoint) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, ButtonRendererSerializer.descriptor)
    }
}

@Serializable
data class MusicDetailHeader(
    @JvmField val title: TextContent?,
    @JvmField val subtitle: TextContent?,
    @JvmField val secondSubtitle: TextContent?,
    @JvmField val thumbnail: Thumbnail?,
) {
    constructor(seen: Int, title: TextContent?, subtitle: TextContent?, secondSubtitle: TextContent?, thumbnail: Thumbnail?) :
        this(title, subtitle, secondSubtitle, thumbnail) {
        // 15 covers title 1, subtitle 2, secondSubtitle 4 and thumbnail 8; a header without
        // secondSubtitle gives seen 11, which fails the check.
        if (seen and 15 != 15) throwMissingFieldException(seen, 15, MusicDetailHeaderSerializer.descriptor)
    }
}
