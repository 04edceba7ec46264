package com.lorretro.tubemusic.ui.fragments

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Helpers of the list screens.
 */
object Utils {
    /**
     * Opens the soft keyboard for the view that has the focus (the search box when it gains it).
     */
    fun showSoftKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }
}
