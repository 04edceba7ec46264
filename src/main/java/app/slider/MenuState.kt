package app.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

class MenuState {
    /**
     * Content defaults to an empty composable, so BottomSheetMenu can always invoke it.
     */
    internal val visible = mutableStateOf(false)
    internal val content = mutableStateOf<@Composable () -> Unit>({})

    fun setVisible(value: Boolean) {
        visible.value = value
    }
}
