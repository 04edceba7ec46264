/*
 * Each constant is a distinct key, so one layout can subcompose the text and its follower
 * separately.
 */
package app.ui

/**
 * Subcomposition slots of MarqueeText: the text itself and the copy that follows it while
 * scrolling.
 */
enum class TextSlot {
    MainText,
    SecondaryText,
}
