/*
 * Makes one posted change to the search fragment, either to its list padding or to its paging
 * flag, and kind picks which when it runs.
 */
package app.ui.scroll

import com.lorretro.tubemusic.ui.fragments.SearchFragment

/**
 * SearchFragment's posted follow-ups, chosen by kind: 0 after an error or an empty result drops the
 * list's bottom padding (no page will load), any other kind, after a paging fetch starts, lets the
 * scroll listener ask for the next page again.
 */
class DelayedSearchTask(private val fragment: SearchFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // All four paddings become 0, so any side or top padding set elsewhere is lost too.
            0 -> fragment.binding.recyclerView.setPadding(0, 0, 0, 0)
            else -> fragment.canLoadNextPage = true
        }
    }
}
