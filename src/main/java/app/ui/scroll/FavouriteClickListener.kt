/*
 * Handles clicks on the favourites screen, with the branch fixed by the action given at
 * construction. Action 0 expands or collapses three secondary floating buttons around the main
 * one. It uses fragment.pendingReload as the open state and flips it after each click, and it
 * takes its animations from the fragment's lazy holders. Action 1 navigates to the home screen.
 * Other values build a themed dialog with custom help content and a custom title.
 */
package app.ui.scroll

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.fragment.findNavController
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.ui.fragments.FavouriteFragment

/**
 * Click handler of the favourites screen: action 0 toggles the floating button menu,
 * action 1 navigates away, any other action shows the help dialog.
 */
class FavouriteClickListener(
    private val fragment: FavouriteFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val binding = fragment.binding
                // pendingReload false means the menu is shut and this click opens it. The three
                // checks below all read the flag before it is flipped at the end, so they always
                // agree.
                if (!fragment.pendingReload) {
                    binding.fabFirst.startAnimation(fragment.lazyThird.value)
                    binding.fabSecond.startAnimation(fragment.lazyThird.value)
                    binding.fabThird.startAnimation(fragment.lazyThird.value)
                    // The three secondary buttons share the single Animation object held by
                    // lazyThird, started on each view.
                    binding.fabMain.startAnimation(fragment.lazyFirst.value)
                } else {
                    binding.fabFirst.startAnimation(fragment.lazyFourth.value)
                    binding.fabSecond.startAnimation(fragment.lazyFourth.value)
                    binding.fabThird.startAnimation(fragment.lazyFourth.value)
                    binding.fabMain.startAnimation(fragment.lazySecond.value)
                }
                if (!fragment.pendingReload) {
                    binding.fabFirst.visibility = View.VISIBLE
                    binding.fabSecond.visibility = View.VISIBLE
                    binding.fabThird.visibility = View.VISIBLE
                } else {
                    binding.fabFirst.visibility = View.GONE
                    binding.fabSecond.visibility = View.GONE
                    binding.fabThird.visibility = View.GONE
                }
                if (!fragment.pendingReload) {
                    binding.fabFirst.isClickable = true
                    binding.fabSecond.isClickable = true
                    binding.fabThird.isClickable = true
                } else {
                    binding.fabFirst.isClickable = false
                    binding.fabSecond.isClickable = false
                    binding.fabThird.isClickable = false
                }
                // The flip must come last. Moving it earlier would send the checks above down
                // opposite branches, leaving the buttons animated one way and shown the other.
                fragment.pendingReload = !fragment.pendingReload
            }
            1 -> {
                fragment.findNavController().navigate(R.id.action_favouriteFragment_to_homeFragment)
            }
            else -> {
                val alertDialog = AlertDialog.Builder(
                    ContextThemeWrapper(
                        fragment.activity,
                        R.style.AlertDialogTheme
                    )
                )
                val inflater =
                    fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView = inflater.inflate(R.layout.help_text_layout, null)
                alertDialog.setView(customView)
                val okListener = OkButtonListener()
                alertDialog.setPositiveButton("Ok", okListener)
                // The dialog is created before the title is set, so setCustomTitle here is applied
                // to the AlertDialog rather than to the builder.
                val dialog = alertDialog.create()
                val customView2 = inflater.inflate(R.layout.custom_title_layout, null)
                dialog.setCustomTitle(customView2)
                dialog.show()
            }
        }
    }
}
