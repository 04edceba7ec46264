/*
 * Tells a GridLayoutManager how many columns each home row takes; with spanCount 2, an ad row gets
 * 2 and each video gets 1.
 */
package listeners

import androidx.recyclerview.widget.GridLayoutManager
import com.lorretro.tubemusic.ui.fragments.HomeFragment

/**
 * Home grid spans: an ad row takes the whole width, a video takes one column.
 */
class HomeSpanSizeLookup(private val fragment: HomeFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.videoAdapter
        return if (adapter.getItemViewType(position) == adapter.adViewType) fragment.spanCount else 1
    }
}
