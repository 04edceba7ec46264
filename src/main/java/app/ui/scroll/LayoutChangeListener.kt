/*
 * Acts as a one-shot layout listener. Its first callback detaches it, sets the background of the
 * container found under bottom, and asks for a new layout pass.
 */
package app.ui.scroll

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.lorretro.tubemusic.R

/**
 * The favourite-audios sheet's deferred layout step (View.doOnLayout): once the sheet container
 * has been laid out, it gets the rounded background and is laid out again.
 */
class LayoutChangeListener(
    private val bottom: View,
    private val sheet: FavouriteAudiosBottomSheet
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottomEdge: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Runs once, like doOnLayout.
        view.removeOnLayoutChangeListener(this)
        // The drawable comes from the sheet's resources with a null theme. When the container id
        // is not found, only the relayout below happens.
        bottom.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackground(ResourcesCompat.getDrawable(sheet.resources, R.drawable.rounded_background_equalizer, null))
        bottom.requestLayout()
    }
}
