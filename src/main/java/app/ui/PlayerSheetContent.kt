/*
 * Wraps a call to PlayerComposables.PlayerScreen as a (Composer, Int) -> Unit function, so it can
 * be passed wherever a composable lambda of that shape is expected. Every argument is captured in
 * the constructor, and invoke only supplies the composer. The changed flags passed on are built
 * from four captured Int fields, not from the caller.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.slider.SwipeDraggableState
import app.viewmodel.PlayedMediaViewModel

class  PlayerSheetContent(
    private val _uiState: SwipeDraggableState,
    private val modifier: Modifier,
    private val onNavigateToSearchInput: (String) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onNavigateToSearchWithQuery: (String) -> Unit,
    private val onNavigateToPlayerFromNotification: (String) -> Unit,
    private val onNavigateToLoginFromAdc: (String) -> Unit,
    private val onNavigateToSearchWithFilteredQuery: (String) -> Unit,
    private val onNavigateToVideoPlayer: (String, String, Boolean) -> Unit,
    private val isLoading: Boolean,
    private val eventsFlow: PlayedMediaViewModel,
    private val onSelect: (Any?) -> Unit,
    private val onNavigateToPlaylist: (String, Boolean) -> Unit,
    private val onNavigateToAccountsSelection: (Pair<String?, Int?>, String) -> Unit,
    private val onChange: (Any?) -> Unit,
    private val onExit: () -> Unit,
    private val onHomeTabReselected: () -> Unit,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onResult: (Any?) -> Unit,
    private val onAction: (Any?, Any?) -> Unit,
    private val displayName: List<Any?>,
    private val lifecycle: Int,
    private val onNavigateToLoginWithClose: (Int) -> Unit,
    private val windowSizeClass :Int,
    private val edgePaddingValues: Int,
    private val navFabOptions: Int,
    private val mainFabOptions: Int,
    private val typeID3: Int
) : (Composer, Int) -> Unit {
    /**
     * Passes the captured fields in PlayerScreen's parameter order, then the composer. Next come
     * three values run through updateChangedFlags, and last is mainFabOptions unchanged.
     * windowSizeClass is first combined with 1, which sets its lowest bit: 4 becomes 5, while 5
     * stays 5.
     */
    private fun invokeInternal(composer: Composer) {
        PlayerComposables.PlayerScreen(
            _uiState,
            modifier,
            onNavigateToSearchInput,
            onNavigateBack,
            onNavigateToSearchWithQuery,
            onNavigateToPlayerFromNotification,
            onNavigateToLoginFromAdc,
            onNavigateToSearchWithFilteredQuery,
            onNavigateToVideoPlayer,
            isLoading,
            eventsFlow,
            onSelect,
            onNavigateToPlaylist,
            onNavigateToAccountsSelection,
            onChange,
            onExit,
            onHomeTabReselected,
            onDismiss,
            enabled,
            visible,
            onResult,
            onAction,
            displayName,
            lifecycle,
            onNavigateToLoginWithClose,
            composer,
            updateChangedFlags(windowSizeClass or 1),
            updateChangedFlags(edgePaddingValues),
            updateChangedFlags(navFabOptions),
            mainFabOptions
        )
    }

    /**
     * The caller's changed argument is ignored, so two calls with different changed values pass
     * identical flags to PlayerScreen.
     */
    override fun invoke(composer: Composer, changed: Int) : Unit= invokeInternal(composer)
}
