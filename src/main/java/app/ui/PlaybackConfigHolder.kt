package app.ui

/**
 * What LocalPlaybackConfig provides. Nothing in the tree provides one or reads a member of it, so
 * it has none.
 */
class PlaybackConfigHolder
