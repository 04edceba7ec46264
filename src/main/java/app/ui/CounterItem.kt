/*
 * A label paired with a song count, where id and hideAt both simply return songCount, and
 * OptionItem is another name for the same type.
 */
package app.ui

/**
 * One entry of the "Stop after N" auto-play menu: its label and the number of songs that may play
 * in a row. MainActivity names it AutoPlayOption, the player lambdas OptionItem.
 */
data class CounterItem(val label: String, val songCount: Int) {
    /**
     * Because id is the count itself, two entries with the same songCount share an id.
     */
    val id: Int get() = songCount

    // The count the player's dropdown stops after; 7 is the default.
    val hideAt: Int get() = songCount
}

typealias OptionItem = CounterItem
