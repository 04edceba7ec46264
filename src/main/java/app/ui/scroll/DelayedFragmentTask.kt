/*
 * Each instance makes one change to the fragment's list or paging flag when the posted task runs,
 * and kind picks the change. Any kind other than 0 or 1 sets the flag.
 */
package app.ui.scroll

import com.lorretro.tubemusic.ui.fragments.PlayerVideoFragment

/**
 * PlayerVideoFragment's posted follow-ups, chosen by kind: 0 after the first fetch starts attaches
 * the paging scroll listener, 1 after the last page arrived drops the list's bottom padding, 2 after
 * a paging fetch starts lets the scroll listener ask for the next page again.
 */
class DelayedFragmentTask(private val fragment: PlayerVideoFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.binding.recyclerView.addOnScrollListener(fragment.scrollListener)
            // All four paddings become 0, so left, top and right padding are cleared as well as
            // the bottom.
            1 -> fragment.binding.recyclerView.setPadding(0, 0, 0, 0)
            else -> fragment.canLoadNextPage = true
        }
    }
}
