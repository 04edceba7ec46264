/*
 * Passes the tapped index straight through, so the dialog's row order must match the codes
 * applySortFilter expects.
 */
package app.ui.scroll

import android.content.DialogInterface
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment

/**
 * The sort dialog of the custom video screen: the tapped row's index is the sort code.
 */
class SortDialogListener(private val fragment: CustomVideoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.applySortFilter(which)
    }
}
