/*
 * Hosts the mobile YouTube site in a NestedWebView and plays audio for the videos opened there
 * through a player reached by binding PlayerService. Page script calls back into the activity
 * through the @JavascriptInterface methods, and most of those post MainActivityUiStep or similar
 * tasks to the main looper. onCreate restores persisted counters from Paper and the default
 * SharedPreferences, builds the ViewModels and observers, and loads the page.
 * updatePlayedMediaItems records each played video, builds playbackQueue from the played or
 * favourite items, and hands it to playVideoInPlayer. Interstitials are gated by adRequestCounter,
 * which is persisted in Paper, raised by showInterstitialOrToast and reset after an ad is shown.
 */
package com.lorretro.tubemusic

import app.ui2.PlayedItemAdapter as FavoritePlayedMediaItemAdapter
import app.ui2.NetworkStateLiveData as StatusLiveData
import admanager.AdManagerLoadTask
import admanager.AdManagerViewModel
import admanager.AdManagerViewModelFactory
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import app.ui.scroll.FavouriteAudiosBottomSheet as MyBottomSheetDialogFragment
import com.facebook.ads.AdSettings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.lorretro.tubemusic.db.PlayedMediaItemDatabase
import com.lorretro.tubemusic.models.RestrictedItem
import com.lorretro.tubemusic.models.SimpleCacheManager
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import com.lorretro.tubemusic.service.PlayerService
import com.lorretro.tubemusic.ui.webview.NestedWebView
import com.tradplus.ads.open.interstitial.TPInterstitial
import database.AdManagerDatabaseProvider
import app.core.VideoDatabaseProvider
import databinding.ActivityMainBinding
import io.paperdb.Paper
import app.ui.CounterItem as AutoPlayOption
import app.ui.PlaylistActionHandler as FavoriteItemCallback
import app.ui.resolveUri
import app.ui.InterstitialListener
import app.ui.MainActivityTask as MainActivityAction
import app.ui.FullscreenChromeClient as MainActivityChromeClient
import main.MainActivityClickListener
import app.ui.MainActivityObserver
import app.ui.IdServiceConnection as MainActivityServiceConnection
import app.ui.MainActivityUiStep
import app.ui.TextColorTouchListener as MainActivityTouchListener
import app.ui.DelayedLayoutListener as PauseMessageLayoutListener
import main.VideoDataUpdater
import app.ui.PlaybackClickListener
import kotlin.jvm.internal.Ref
import app.player2.PlayerHolder as PlayerBinder
import android.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.AdManagerRepository
import repository.PlayedMediaRepository
import repository.VideoRepository
import repository.YtResponseRepository
import utils.isActivelyPlaying
import utils.playQueueFromIndex
import utils.toMediaItem
import app.viewmodel.PlayedMediaViewModel as PlayedMediaItemViewModel
import app.viewmodel.PlayedMediaViewModelFactory as PlayedMediaItemViewModelFactory
import app.viewmodel.VideoViewModel2
import app.viewmodel.SearchViewModelFactory
import app.viewmodel.YtResponseViewModel
import app.viewmodel.removePlayedItem
import app.viewmodel.YtResponseViewModelFactory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Random

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    @JvmField
    val logTag = "MainActivity"

    lateinit var binding: ActivityMainBinding
    lateinit var videoViewModel: VideoViewModel2
    @JvmField
    var adRequestCounter: Int? = 0
    lateinit var adManagerViewModel: AdManagerViewModel

    /**
     * Starts an ad manager load only when neither isAdLoading nor isAdRequested is set, so
     * repeated calls don't stack loads. Neither flag is changed here; AdManagerLoadTask runs as
     * the coroutine block on the ViewModel's scope.
     */
    fun loadAdsIfNeeded() {
        if (!isAdLoading && !isAdRequested) {
            adManagerViewModel.viewModelScope.launch(block = AdManagerLoadTask(adManagerViewModel, null))
        }
    }

    lateinit var persistMap: HashMap<Any?, Any?>
    var isBackPlaybackPaused = false

    @JavascriptInterface
    fun isFirstCallEnabledFromResource(): Boolean {
        return isFirstCallEnabled
    }

    /**
     * Uses the system-wide display density and truncates the product. For example, 10 dp at
     * density 2.75 gives 27.5, which becomes 27 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * The cast requires the Compose view's parent to be a LinearLayout, otherwise it throws
     * ClassCastException. The edited params are assigned back so that the view lays itself out
     * again with the new margins.
     */
    fun applyMusicFabMargin() {
        val layoutParams = binding.playerComposeView.layoutParams as LinearLayout.LayoutParams
        if (isMusicFabMarginApplied) {
            layoutParams.setMargins(0, dpToPx(0), 0, 0)
            binding.playerComposeView.layoutParams = layoutParams
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
            binding.playerComposeView.layoutParams = layoutParams
        }
    }

    /**
     * Keeps one TPInterstitial per activity and creates it on the first call. The listener is set
     * again and a new load is requested on every call.
     */
    fun loadInterstitialAd() {
        // Passes an empty data processing option list to the Facebook ad settings before any load
        // is requested.
        AdSettings.setDataProcessingOptions(emptyArray())
        if (tradPlusInterstitial == null) {
            tradPlusInterstitial = TPInterstitial(this, getString(R.string.tradplus_interstitial_ad_unit_id))
        }

        tradPlusInterstitial!!.setAdListener(InterstitialListener(this, 0))

        tradPlusInterstitial!!.loadAd()
        tradPlusInterstitial!!.entryAdScenario("")
    }

    /**
     * Shows an interstitial only when the player is ready, play-screen ads are allowed, the
     * counter has reached maxAdCounter, adNetworkName is "TradPlus" and isFavoriteAllowedState is
     * false. Every other path raises the counter and shows the restriction dialog. Example with
     * maxAdCounter 5: a call at count 4 raises it to 5 and shows the dialog; the next call finds 5
     * ≥ 5 and a ready ad, so the ad is shown and 0 is persisted.
     */
    fun showInterstitialOrToast(isFromFavoriteList: Boolean) {
        // updatePlayedMediaItems reads this flag later to decide whether the favourites list
        // becomes the queue.
        isFavoriteFlagOn = isFromFavoriteList

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        if (isPlayerReady && isPlayScreenAdAllowed) {

            if (adRequestCounter!! >= maxAdCounter && adNetworkName == "TradPlus" && !isFavoriteAllowedState) {
                // While other music is active, an ad is only shown if our own player is the one playing
                if (!audioManager.isMusicActive || getPlayer()?.player?.isActivelyPlaying() == true) {
                    val interstitial = tradPlusInterstitial
                    // If the ad is not loaded yet, only the dialog is shown and the counter stays
                    // at its level, so the next request tries again.
                    if (interstitial != null && interstitial.isReady) {
                        // isAdPending records whether our own playback was interrupted for the ad;
                        // when nothing of ours was playing it is cleared.
                        if (getPlayer()?.player?.isActivelyPlaying() == true) {
                            isAdPending = true
                            getPlayer()?.player?.pause()
                        } else {
                            isAdPending = false
                        }

                        // The reset is written to Paper before returning, so the gap to the next
                        // ad restarts from zero even across launches.
                        adRequestCounter = 0
                        tradPlusInterstitial!!.showAd(this, "")
                        Paper.book().write(getString(R.string.ad_request_counter), adRequestCounter!!)
                        return
                    }
                    // This is reached when the ad is not ready; the counter is neither raised nor
                    // reset on this path.
                    showRestrictionDialog()
                    return
                }
            }
        }

        // Each request that did not show an ad counts one step toward the next one.
        adRequestCounter = adRequestCounter?.plus(1)
        showRestrictionDialog()

        // The cap keeps the stored value bounded. Because it only needs to reach maxAdCounter,
        // counts above it change nothing.
        if (adRequestCounter!! > 100) {
            adRequestCounter = 100
        }

        Paper.book().write(
            getString(R.string.ad_request_counter),
            adRequestCounter!!
        )
    }

    /**
     * The screen-on flag belongs to the window. onResume adds it while the player is actively
     * playing, and onPause removes it.
     */
    fun addKeepScreenOnFlag() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d("TAG", "addKeepScreenOnFlag: called")
    }

    fun removeKeepScreenOnFlag() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d("TAG", "removeKeepScreenOnFlag: called")
    }

    @JvmField
    var isCacheClearNeededForCrossClick = false
    /**
     * Together with an empty videoUrlMap, this flag lets
     * checkCurrentPlayerSourceAndShowOrHideMusicFab record the first source URL reported for a
     * video.
     */
    @JvmField
    var isCacheClearNeededForSourceError = false

    lateinit var ytResponseViewModel: YtResponseViewModel

    @JvmField
    var isLoading = false
    @JvmField
    var isMusicFabDisabled = false
    @JvmField
    var currentVideoId = ""
    @JvmField
    var currentVideoUrl = ""
    @JvmField
    var currentVideoIdFromUrl = ""
    @JvmField
    var currentPlayerSource = ""
    @JvmField
    var currentVideoTitle = ""
    @JvmField
    var currentChannelName = ""
    @JvmField
    var isPlayerReady = false
    @JvmField
    var isWebViewLoading = false

    @JvmField
    var isMusicFabEnabled = true

    /**
     * Maps the video id taken from the page URL to the player source URL reported by the page. It
     * is cleared on web back navigation and in onResume, so the next report counts as a first
     * report.
     */
    @JvmField
    val videoUrlMap: HashMap<String, String> = hashMapOf()
    @JvmField val sessionMap: HashMap<String, Boolean> = HashMap()

    var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * The default is 60,000 ms, one minute. onCreate replaces it with the value stored in Paper,
     * when there is one.
     */
    @JvmField
    var requestIntervalMs = 60000L

    /**
     * While this is true, the interstitial branch of showInterstitialOrToast is skipped. onCreate
     * resets it to true.
     */
    @JvmField
    var isFavoriteAllowedState: Boolean = true
    var isFirstPlayAllowed: Boolean = false

    lateinit var bottomSheetFragment: MyBottomSheetDialogFragment

    @JvmField
    var isBottomSheetShown: Boolean = false
    @JvmField
    var isMusicFabMarginApplied: Boolean = true
    var isMusicFabVisible: Boolean = false

    /**
     * The default of 7 matches the "(Default)" entry in autoPlayOptions. onCreate loads it from
     * preferences and resets it to 7 on each new calendar day.
     */
    @JvmField
    var totalPlayableSongCount = 7

    /**
     * Pairs a label with a count. The entry with count 1 is labelled as turning auto play off.
     */
    val autoPlayOptions = listOf(
        AutoPlayOption("Auto play off", 1),
        AutoPlayOption("Stop after playing 3", 3),
        AutoPlayOption("Stop after playing 5", 5),
        AutoPlayOption("Stop after 7(Default)", 7),
        AutoPlayOption("Stop after playing 9", 9),
        AutoPlayOption("Stop after playing 11", 11),
        AutoPlayOption("Stop after playing 15", 15),
        AutoPlayOption("Stop after playing 20", 20),
        AutoPlayOption("Stop after playing 30", 30),
    )

    /**
     * Null until the first updatePlayedMediaItems call, which replaces it with a new list every
     * time.
     */
    @JvmField
    var playbackQueue: ArrayList<Song>? = null
    lateinit var client: com.google.android.gms.ads.internal.PageWebViewClient
    /**
     * Seeded with the start page in onCreate. checkCurrentPlayerSourceAndShowOrHideMusicFab reads
     * it to tell a watch page from other pages.
     */
    @JvmField
    var lastYouTubeUrl = ""
    /**
     * Written by onYouTubeVideoClicked. showRestrictionDialog takes the video id from it.
     */
    var clickedVideoUrl = ""
    /**
     * Page script reads this through isFirstCallEnabledFromResource and clears it through
     * disableAfterFirstCall. It starts false here.
     */
    @JvmField
    var isFirstCallEnabled: Boolean = false
    @JvmField
    var isSeekToPlayedTimeEnabled: Boolean = true
    /**
     * Returned to page script by getCurrentPlayedTime; resetSeekToPlayedTime sets it back to 0.0
     * and turns the seek flag off.
     */
    @JvmField
    var currentPlayedTime: Double = 0.0

    /**
     * API level threshold: when the stored cookie setting is absent and the device is at or above
     * this level, onCreate turns autoPlayDisableCookieApplicable on.
     */
    @JvmField
    var cookieMinSdk = 33
    /**
     * API level threshold compared in onPause and onResume for pausing on background and for the
     * keep-screen-on flag.
     */
    @JvmField
    var backgroundPauseMinSdk = 23

    /**
     * When this is empty, onPause shows no message after pausing.
     */
    @JvmField
    var backgroundPauseMessage: String = ""
    var extraText = ""
    var lastSearchQuery = ""
    var lastSearchChannelId = ""

    @JvmField
    var tradPlusInterstitial: TPInterstitial? = null

    /**
     * Static state that outlives any single activity instance, so a recreated activity still sees
     * the previous pause time and playing state.
     */
    companion object {
        /**
         * onResume sets this to true and onPause sets it to false.
         */
        @JvmField
        var isInForeground = false
        /**
         * Compared with the resume time in onResume to detect a pause-and-resume shorter than 100
         * ms.
         */
        @JvmField
        var lastPauseTime: Long = 0
        @JvmField
        var wasPlayingBeforePause = false

        /**
         * Read-modify-write on the Paper list. Only the first entry with a matching id is removed,
         * and nothing is written when there is no match.
         */
        @JvmStatic
        fun removeRestrictedVideo(videoId: String) {

            val currentRestrictedItems =
                Paper.book().read<ArrayList<RestrictedItem>>("RestrictedVideoListForAudioAndVideoBoth") ?: ArrayList()

            val index = currentRestrictedItems.indexOfFirst { it.videoId == videoId }

            if (index >= 0) {
                currentRestrictedItems.removeAt(index)
                Paper.book().write("RestrictedVideoListForAudioAndVideoBoth", currentRestrictedItems)
            }
        }

        /**
         * With isDark true, both light-appearance flags are off, so the system bar icons are drawn
         * light for a dark background.
         */
        fun applySystemBarStyle(activity: ComponentActivity, isDark: Boolean) {
            val windowInsetsController =
                WindowCompat.getInsetsController(activity.window, activity.window.decorView.rootView)
            windowInsetsController.isAppearanceLightStatusBars = !isDark
            windowInsetsController.isAppearanceLightNavigationBars = !isDark
            // Below API O, the navigation bar colour is also set: transparent when dark, otherwise
            // black at 20% alpha.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                activity.window.navigationBarColor =
                    if (isDark) Color.Transparent.toArgb() else Color.Black.copy(alpha = 0.2f).toArgb()
            }
        }

        /**
         * Styles a short snackbar anchored to the web view: themed background, centred text and at
         * most two lines.
         */
        fun showSnackbarWithMessage(
            activity: MainActivity,
            webView: NestedWebView,
            messageToShow: String
        ) {
            val snackbar = Snackbar.make(webView, messageToShow, Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view
            snackbarView.background =
                ContextCompat.getDrawable(activity, R.drawable.solid_buttons_bg_color)

            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)

            textView.gravity = Gravity.CENTER
            textView.maxLines = 2

            // The text view is widened to the full bar width; centring would otherwise apply only
            // within its wrapped width.
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            textView.layoutParams = layoutParams

            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            snackbar.show()
        }

        /**
         * Takes the text between the first "=" and the next "&". For example, "watch?v=abc&t=10"
         * splits into "watch?v", "abc&t" and "10", and "abc&t" becomes "abc". A URL without "="
         * gives "".
         */
        @JvmStatic
        fun extractVideoIdFromUrl(url: String): String {
            val videoIdSplitUsingEqualTo = url.split("=")
            val videoId =
                if (videoIdSplitUsingEqualTo.size > 1) {
                    val videoIdSplitUsingAnd = videoIdSplitUsingEqualTo[1]
                    if (videoIdSplitUsingAnd.contains("&")) {
                        videoIdSplitUsingAnd.split("&")[0]
                    } else {
                        videoIdSplitUsingAnd
                    }
                } else {
                    ""
                }

            return videoId
        }

        /**
         * Returns the application label as resolved by the package manager.
         */
        fun getAppName(activity: MainActivity): String {
            return activity.applicationInfo.loadLabel(activity.packageManager).toString()
        }

        /**
         * Same pattern as removeRestrictedVideo, on the "Played_Media_Items" list: the first match
         * is removed and the list is written only when something was removed.
         */
        @JvmStatic
        fun removePlayedMediaItem(id: String) {
            val currentPlayedItems =
                Paper.book().read<ArrayList<PlayedMediaItem>>("Played_Media_Items") ?: ArrayList()

            val index = currentPlayedItems.indexOfFirst { it.id == id }
            if (index >= 0) {
                currentPlayedItems.removeAt(index)
                Paper.book().write("Played_Media_Items", currentPlayedItems)
            }
        }
    }

    /**
     * Guards the favourites bottom sheet against being shown twice. onOptionsItemSelected clears
     * it before showing the sheet; in this class only onCreate sets it back to true.
     */
    @JvmField
    var isFavoriteCallAllowed = true
    /**
     * updatePlayedMediaItems looks videos up in this list by id and may build the queue from it.
     */
    @JvmField
    var favoriteItems = ArrayList<PlayedMediaItem>()
    @JvmField
    var isCurrentInFavoriteList = false
    @JvmField
    var isFavoriteFlagOn: Boolean = false

    @JvmField
    var favoriteMenuItem: MenuItem? = null
    /**
     * updatePlayedMediaItems declares a local of the same name, so it neither reads nor changes
     * this field.
     */
    @JvmField
    var playedItems = ArrayList<PlayedMediaItem>()

    @JvmField
    var isInPlayedList = false
    /**
     * Loaded from the "isAudioShouldPlayAccordingToYTPlaylist" preference. When set, and the video
     * is in favoriteItems, the queue is taken from favoriteItems.
     */
    @JvmField
    var isAudioPlaylistMode = false
    /**
     * The first-launch time in milliseconds. onCreate stores it once and reuses it after that.
     */
    @JvmField
    var initialInstallTime: Long = 0

    @JvmField
    var favoriteList: ArrayList<Song>? = null

    /**
     * The same instance must be passed to bindService in onStart and to unbindService in onStop.
     */
    val serviceConnection = MainActivityServiceConnection(this, 0)
    /**
     * A Compose MutableState, so Compose UI that reads it recomposes when the holder changes.
     */
    @JvmField val playerState: MutableState<PlayerBinder?> = mutableStateOf(null)

    /**
     * Null while no holder is set, which is why every player call in this class uses ?.
     */
    fun getPlayer(): PlayerBinder? = playerState.value

    /**
     * Set in onDestroy; saveFavoriteList skips its write once this is set.
     */
    var isActivityDestroyed = false

    /**
     * 86,400,000 ms is 24 hours.
     */
    @JvmField
    var appUpdatingMessageMinUseMs: Long = 86400000L
    @JvmField
    var isAppUpdatingMessageVisible = false

    @JvmField
    var appUpdatingMessageText = ""

    /**
     * Hides the soft keyboard using the window token of the given view; onDestinationChanged
     * passes the view that currently has focus.
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Handles back in this order: close the open drawer, use the default behaviour when exit is
     * allowed, go back in web history when it is not blocked, and otherwise require a second press
     * within exitPressIntervalMs to exit.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (isExitAllowed) {
                super.onBackPressed()
            } else if (binding.webView.canGoBack() && !isBackNavigationBlocked) {
                // Records whether our player was playing, clears videoUrlMap so the previous
                // page's source report counts as new, and lets media on that page start without a
                // tap.
                isBackPlaybackPaused = getPlayer()?.player?.isActivelyPlaying() == true
                videoUrlMap.clear()
                binding.webView.settings.mediaPlaybackRequiresUserGesture = false
                binding.webView.goBack()
            } else {
                // Example: a press at 10,000 ms and another at 11,500 ms gives 10,000 + 2,000 >
                // 11,500, so the app exits. A second press at 12,500 ms would only show the hint
                // again.
                if (lastBackPressTime + exitPressIntervalMs > System.currentTimeMillis()) {
                    super.onBackPressed()
                    // finishAffinity also finishes the activities below this one in the task that
                    // share its affinity.
                    finishAffinity()
                } else {
                    val snackbar = Snackbar.make(binding.webView, "Press back again to exit.", Snackbar.LENGTH_SHORT)
                    val snackbarView = snackbar.view
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)

                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                    textView.textSize = 16f
                    snackbar.show()
                }
                // The press time is recorded after either branch, so every press starts a new
                // two-second window.
                lastBackPressTime = System.currentTimeMillis()
            }
        }
    }

    var isFirstLaunch = false
    @JvmField var isReadyForMusicFab = false
    @JvmField var isYtDataViaPhp = false
    @JvmField var restrictedClickToastMessage = ""

    @JvmField
    var isPlaybackStarted = true
    var consecutivePlayCount = 0
    /**
     * When true, back skips the web history and the double-press check.
     */
    var isExitAllowed = false
    /**
     * When true, back does not step through web history and falls to the double-press exit.
     */
    @JvmField
    var isBackNavigationBlocked = false

    @JvmField
    var toastShownCounter = 0
    var isDirectBackgroundPlayBlocked = false

    /**
     * Three states: null means nothing is stored in Paper yet, and onCreate fills that in only on
     * new enough API levels.
     */
    @JvmField
    var autoPlayDisableCookieApplicable: Boolean? = null

    var lastBackPressTime: Long = 0
    val exitPressIntervalMs = 2000

    /**
     * Set when showInterstitialOrToast pauses our own playback to show an ad.
     */
    @JvmField
    var isAdPending: Boolean =
        false

    /**
     * Also forwarded by startVideo to the player screen as "PLAY_SCREEN_AD_ALLOW".
     */
    @JvmField
    var isPlayScreenAdAllowed = false
    @JvmField
    var isAdShownRecently = false

    @JvmField
    var isPlayedListRefreshNeeded = false
    var isToastAdShownFlag = false
    var isToastBothAudioAndVideoHasShownFlag = false

    @JvmField
    var isAdLoading = false
    @JvmField
    var isAdRequested = false
    @JvmField
    var isAdAllowed = false

    @JvmField
    var isFavoriteListActive = false
    /**
     * Must equal "TradPlus" exactly for showInterstitialOrToast to show an interstitial.
     */
    @JvmField
    var adNetworkName: String? = null
    /**
     * The counter level that enables an interstitial. startVideo forwards it as "AD_INTERVAL_INT".
     */
    @JvmField
    var maxAdCounter = 5

    lateinit var playedMediaItemViewModel: PlayedMediaItemViewModel

    lateinit var favoritePlayedMediaItemAdapter: FavoritePlayedMediaItemAdapter

    /**
     * Holds the dialog built by the latest showRestrictionDialog call; each call builds a new one.
     */
    @JvmField
    var restrictionDialog: AlertDialog? = null

    @JvmField
    var isCurrentInPlayedList = false
    var isFavoriteAllowed = true

    /**
     * Builds the view binding, loads persisted state, resets per-day and per-month data, creates
     * the ViewModels and the favourites sheet, wires the toolbar, drawer and web view, starts
     * observing, and finally runs the launch intent through onNewIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the required views of the main layout
        val rootView = layoutInflater.inflate(2131558430, null, false)

        // Returns Nothing, so each "?:" branch below type-checks as non-null while still throwing
        // with the resource name of the missing view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Views whose result is discarded are still looked up, so a layout without them fails
        // right away.
        ViewBindings.findChildViewById<AppBarLayout>(rootView, 2131361958) ?: missingView(2131361958)
        val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, 2131361957) ?: missingView(2131361957)
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362004) ?: missingView(2131362004)
        // The inflated root must be a DrawerLayout, otherwise this cast throws.
        val rootLayout = rootView as DrawerLayout
        val musicFab =
            ViewBindings.findChildViewById<FloatingActionButton>(rootView, 2131362185) ?: missingView(2131362185)
        ViewBindings.findChildViewById<CoordinatorLayout>(rootView, 2131362300) ?: missingView(2131362300)
        val playerComposeView =
            ViewBindings.findChildViewById<ComposeView>(rootView, 2131362370) ?: missingView(2131362370)
        ViewBindings.findChildViewById<NavigationView>(rootView, 2131362394) ?: missingView(2131362394)
        val relativeLayout =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131362475) ?: missingView(2131362475)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131362478) ?: missingView(2131362478)
        ViewBindings.findChildViewById<TextView>(rootView, 2131362608) ?: missingView(2131362608)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, 2131362640) ?: missingView(2131362640)
        val toolbarTextView = ViewBindings.findChildViewById<TextView>(rootView, 2131362787) ?: missingView(2131362787)
        val webView = ViewBindings.findChildViewById<NestedWebView>(rootView, 2131362796) ?: missingView(2131362796)

        binding = ActivityMainBinding(
            rootLayout,
            titleTextView,
            musicFab,
            playerComposeView,
            relativeLayout,
            progressBar,
            toolbar,
            toolbarTextView,
            webView
        )
        setContentView(binding.root)

        // Must run before any Paper.book() call; the reads start right below.
        Paper.init(this)

        // The stored value is read as Any and converted through Number, so both an Int and a Long
        // stored under the key work. For example, an Int 30000 becomes 30000L.
        requestIntervalMs =
            (Paper.book().read<Any>(getString(R.string.ad_request_interval_ms), 60000L) as Number).toLong()

        isDirectBackgroundPlayBlocked = false

        // Falls back to an empty list when nothing is stored under the favourites key.
        favoriteList = Paper.book().read(getString(R.string.favorite_items)) ?: arrayListOf()

        SimpleCacheManager.getInstance(this)

        // Defaults to 7 when the preference is absent.
        totalPlayableSongCount =
            PreferenceManager.getDefaultSharedPreferences(this).getInt("totalPlayableSongCountInARow", 7)

        isCurrentInFavoriteList = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "isCurrentRequestedItemInFavoriteListAndTheListIsActive",
            false
        )

        isAudioPlaylistMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "isAudioShouldPlayAccordingToYTPlaylist",
            false
        )

        isFavoriteCallAllowed = true
        initialInstallTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(
            "initialSystemTimeInMillisDuringFirstInstallation",
            0L
        )

        Log.d("TAG", "onCreate: initialSystemTimeInMillisDuringFirstInstallation: $initialInstallTime")

        // 0 means no time is stored yet, so the current time becomes the install time and is
        // saved. Later launches read it back unchanged.
        if (initialInstallTime == 0L) {
            initialInstallTime = System.currentTimeMillis()
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong("initialSystemTimeInMillisDuringFirstInstallation", initialInstallTime)
                .apply()
        }

        val currentDate = SimpleDateFormat("dd/M/yyyy")
        val currentDateString = currentDate.format(Date()).toString()

        // A plain string comparison. On the very first launch Paper returns null, which differs
        // too, so the count is reset and today's date is stored.
        if (currentDateString != Paper.book()
                .read<String>("CurrentDate")
        ) {
            totalPlayableSongCount = 7

            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("totalPlayableSongCountInARow", totalPlayableSongCount)
                .apply()

            Paper.book().write("CurrentDate", currentDateString)
        }

        val currentMonth = SimpleDateFormat("M")
        val currentMonthString = currentMonth.format(Date()).toString()

        Log.d(
            "TAG",
            "onCreate: currentMonth: $currentMonthString, currentDate: $currentDateString"
        )

        // When the month number changes, the whole played list is deleted, so played history only
        // covers the current month.
        if (currentMonthString != Paper.book()
                .read<String>("CurrentMonth")
        ) {
            Paper.book().delete("Played_Media_Items")
            Paper.book().write("CurrentMonth", currentMonthString)
        }

        // Paper's default covers an absent key, and "?: 0" covers a stored null.
        toastShownCounter =
            Paper.book().read<Int>("ToastMessageShownCounterForDisableDirectBackgroundPlay", 0)
                ?: 0

        autoPlayDisableCookieApplicable = Paper.book().read("AutoPlayDisableCookieApplicable")

        // Only fills in a missing value; a stored true or false is left alone.
        if (autoPlayDisableCookieApplicable == null && Build.VERSION.SDK_INT >= cookieMinSdk) {
            autoPlayDisableCookieApplicable = true
        }

        val batteryOptimizationRequestCounter =
            Paper.book().read<Int>("RequestCounterForBatteryOptimization") ?: 0

        val powerManager = getSystemService(POWER_SERVICE) as? PowerManager

        val isIgnoringBatteryOptimizations =
            powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false

        // Asks at most three times across launches: stored counts 0, 1 and 2 open the request, and
        // 3 stops it. The count goes up even when startActivity throws, because that exception is
        // swallowed.
        if (!isIgnoringBatteryOptimizations && batteryOptimizationRequestCounter < 3) {
            try {
                val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").apply {
                    data = Uri.fromParts("package", packageName, null)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                startActivity(intent)
            } catch (_: Exception) {
            }

            // Written after the try, so a failed launch still uses up one of the three attempts.
            Paper.book().write(
                "RequestCounterForBatteryOptimization",
                batteryOptimizationRequestCounter + 1
            )
        }

        // Puts the per-session flags into their start state for this instance.
        consecutivePlayCount = 0
        isPlaybackStarted = true
        lastBackPressTime = 0
        isMusicFabDisabled = false
        isBackPlaybackPaused = false
        isFavoriteAllowedState = true
        isActivityDestroyed = false
        isFirstPlayAllowed = false
        isFirstLaunch = false
        isBackNavigationBlocked = false

        videoViewModel = ViewModelProvider(
            this,
            SearchViewModelFactory(application, VideoRepository(VideoDatabaseProvider.getDatabase(this)))
        ).get(VideoViewModel2::class.java)

        // Double-checked creation: the fast path reads INSTANCE without locking, and inside the
        // lock it checks again, so two racing threads build only one Room database.
        val playedMediaItemDatabase = PlayedMediaItemDatabase.INSTANCE
            ?: synchronized(PlayedMediaItemDatabase.LOCK) {
                PlayedMediaItemDatabase.INSTANCE
                    ?: Room.databaseBuilder(
                        applicationContext,
                        PlayedMediaItemDatabase::class.java,
                        "playedmediaitem_db.db"
                    ).build().also { PlayedMediaItemDatabase.INSTANCE = it }
            }

        playedMediaItemViewModel = ViewModelProvider(
            this,
            PlayedMediaItemViewModelFactory(
                application,
                PlayedMediaRepository(playedMediaItemDatabase)
            )
        ).get(PlayedMediaItemViewModel::class.java)

        ytResponseViewModel = ViewModelProvider(
            this,
            YtResponseViewModelFactory(
                application,
                YtResponseRepository()
            )
        ).get(YtResponseViewModel::class.java)

        adManagerViewModel = ViewModelProvider(
            this,
            AdManagerViewModelFactory(application, AdManagerRepository(AdManagerDatabaseProvider.getDatabase(this)))
        ).get(AdManagerViewModel::class.java)

        favoritePlayedMediaItemAdapter = FavoritePlayedMediaItemAdapter(this)

        val display = resources.displayMetrics
        // The values are swapped when needed, so screenHeight always holds the longer side in
        // either orientation. Example: 2400 × 1080 in landscape gives 2400 and 1080, so the sheet
        // gets 1200 for portrait and 810 for landscape.
        var screenHeight = display.heightPixels
        var screenWidth = display.widthPixels

        if (screenHeight < screenWidth) {
            // Kotlin swap idiom: screenWidth is evaluated first, then also assigns the old height
            // to screenWidth.
            screenHeight = screenWidth.also { screenWidth = screenHeight }
        }

        Log.d(
            "TAG",
            "createBottomSheetDialogFragment: screenHeight: $screenHeight, screenWidth: $screenWidth"
        )

        // The heights are passed as fragment arguments: half of the long side for portrait, and
        // three quarters of the short side for landscape.
        bottomSheetFragment = MyBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("screen_height_portrait", (screenHeight * 0.5).toInt())
                putInt("screen_height_landscape", (screenWidth * 0.75).toInt())
            }
        }

        val linearLayoutManager = LinearLayoutManager(this)
        val recyclerView = RecyclerView(this)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favoritePlayedMediaItemAdapter

        // One adapter serves both the standalone RecyclerView and the bottom sheet.
        // FavoriteItemCallback receives 0 for clicks and 1 for long clicks.
        favoritePlayedMediaItemAdapter.onItemClickListener = FavoriteItemCallback(0, this)

        bottomSheetFragment.recyclerView = recyclerView
        bottomSheetFragment.adapter = favoritePlayedMediaItemAdapter

        favoritePlayedMediaItemAdapter.onItemLongClickListener = FavoriteItemCallback(1, this)

        playedMediaItemViewModel.playedMediaItems().observe(this, MainActivityObserver(0, this))

        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = resources.getString(R.string.app_name)

        // Runs after the action bar title is set, because Toolbar creates its title view only once
        // there is a title. Only the first TextView child gets the listeners.
        for (i in 0 until binding.toolbar.childCount) {
            val view = binding.toolbar.getChildAt(i)
            if (view is TextView) {
                view.setOnClickListener(MainActivityClickListener(2, this))
                view.setOnTouchListener(MainActivityTouchListener())
                break
            }
        }

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        drawerToggle = ActionBarDrawerToggle(
            this, drawerLayout, 2132017319, R.string.slide_button
        )
        // The toggle has to be a drawer listener and be synced for its icon to follow the drawer
        // state. onOptionsItemSelected forwards menu taps to it.
        drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val navigationView = findViewById<NavigationView>(R.id.navigationView)

        navigationView.inflateHeaderView(2131558574)

        navigationView.setNavigationItemSelectedListener(androidx.constraintlayout.core.state.NavigationItemListener(this, 23))
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as androidx.navigation.fragment.NavHostFragment)
            .navController.addOnDestinationChangedListener(this)

        // MainActivityClickListener takes an int argument; 0 is used for the music button, 1 for
        // the relative layout and 2 for the toolbar title.
        binding.musicFab.setOnClickListener(MainActivityClickListener(0, this))

        // JavaScript and DOM storage are on for the page. The HTTP cache is bypassed, mixed
        // content is refused, and file access is off.
        val webSettings = binding.webView.settings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Cookies are accepted, including third-party ones for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        CookieManager.getInstance().setAcceptCookie(true)
        webSettings.useWideViewPort = true

        binding.webView.fitsSystemWindows = true

        // Lets page media start without a user tap. Back navigation and reloadWebViewWithPlayback
        // set this again.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        client = com.google.android.gms.ads.internal.PageWebViewClient(this, 4)

        binding.webView.webViewClient = client

        // Exposes this activity to page script as "AndroidInterface"; only methods annotated with
        // @JavascriptInterface can be called.
        binding.webView.addJavascriptInterface(this, "AndroidInterface")

        isFavoriteListActive = false
        isWebViewLoading = false

        hideMusicFab()

        binding.webView.webChromeClient = MainActivityChromeClient(this, 0)

        // lastYouTubeUrl starts at the same page that is loaded, so the source checks have a base
        // URL.
        lastYouTubeUrl = "https://m.youtube.com/"
        binding.webView.loadUrl("https://m.youtube.com/")

        binding.relativeLayout.setOnClickListener(MainActivityClickListener(1, this))
        loadAdsIfNeeded()

        // MainActivityObserver takes an int argument that picks the handler; each LiveData gets
        // its own number.
        StatusLiveData(applicationContext).observe(this, MainActivityObserver(1, this))

        ytResponseViewModel.ytLiveData.observe(this, MainActivityObserver(2, this))

        adManagerViewModel.adManagerData.observe(this, MainActivityObserver(3, this))

        videoViewModel.videos.observe(this, MainActivityObserver(4, this))

        // Gives back the map retained by onRetainCustomNonConfigurationInstance after a
        // configuration change; anything else, including null, yields a new map.
        persistMap =
            (lastCustomNonConfigurationInstance as? HashMap<Any?, Any?>) ?: HashMap()

        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Read once here and passed to the player UI as its initial request to open the bottom
        // sheet.
        val openSheet = intent?.extras?.getBoolean("expandPlayerBottomSheet") ?: false

        binding.playerComposeView.setContent {
            TubeMusicTheme4 {
                PlayerScreen(
                    currentSpeed = "1.0",
                    isMuted = false,
                    currentFrameRate = "30",
                    isVideo = false,
                    activity = this@MainActivity,
                    openBottomSheetOnComposeTransition = openSheet
                )
            }
        }

        // Sends the launch intent through the same path as later intents, so a link that started
        // the app is resolved too.
        onNewIntent(intent)
    }

    /**
     * Keeps a reference to the favourite menu item and tints its icon. mutate() gives the icon its
     * own state, so the tint does not affect other uses of the same drawable.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689475, menu)
        val item = menu?.findItem(2131361873)
        favoriteMenuItem = item
        if (item != null) {
            item.setIcon(2131231077)
            if (item.icon != null) {
                favoriteMenuItem?.icon?.mutate()?.setTint(ContextCompat.getColor(this, 2131099753))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the first chance, so the home icon opens and closes the drawer.
        if (drawerToggle!!.onOptionsItemSelected(item)) {
            return true
        }
        // This menu item behaves like the system back key.
        if (item.itemId == 2131361869) {
            onBackPressed()
            return true
        }
        if (item.itemId == 2131361873) {
            Log.d(
                "TAG",
                "showBottomSheetDialogFragment: isFavoriteBottomShitFragmentShowCallAllowed: $isFavoriteCallAllowed" +
                    ", bottomSheetFragment.isNotAdded: ${!bottomSheetFragment.isAdded}"
            )
            // isAdded catches a sheet that is already showing. The flag also catches a second tap
            // before the asynchronous show has run and isAdded becomes true.
            if (!bottomSheetFragment.isAdded && isFavoriteCallAllowed) {
                isFavoriteCallAllowed = false
                bottomSheetFragment.show(supportFragmentManager, "MyBottomSheetDialogFragment")
                // A follow-up UI step runs 100 ms after the sheet is asked to show.
                Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(5, this), 100)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the keyboard whenever the navigation destination changes; with no focused view there
     * is nothing to hide.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            hideKeyboard(currentFocus)
        }
    }

    /**
     * Handles an incoming data URI once and clears it, so a later call with the same intent finds
     * nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.data?.let { uri ->
            intent.data = null
            // Replacing the activity's intent means getIntent() no longer returns the consumed
            // URI, for example after the activity is recreated.
            this.intent = Intent()

            // resolveUri runs on the IO dispatcher within the lifecycle scope, so it is cancelled
            // when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { resolveUri(uri, this@MainActivity) }
        }
    }

    @JavascriptInterface
    fun disableAfterFirstCall() {
        isFirstCallEnabled = false
    }

    /**
     * Enables gesture-free media, then runs the reload step 50 ms later on the main looper.
     */
    fun reloadWebViewWithPlayback() {
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(9, this), 50)
    }

    /**
     * Builds a new dialog on each call. If the clicked video is in the stored restricted list, its
     * message is passed to the open button. The close button gets the progress bar and the video
     * id. The progress bar reflects isLoading at build time.
     */
    fun showRestrictionDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.RestrictionDialogTheme))
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.restriction_dialog_layout, null)

        val openBtnLayout = dialogView.findViewById<LinearLayout>(R.id.open_btn_layout)

        val closeBtnLayout = dialogView.findViewById<LinearLayout>(R.id.close_btn_layout)

        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar)

        builder.setView(dialogView)

        restrictionDialog = builder.create()

        // The id comes from clickedVideoUrl. When that URL has no "=", the id is "" and is looked
        // up as such.
        val videoId = extractVideoIdFromUrl(clickedVideoUrl)

        val restrictedVideoItems =
            Paper.book().read<ArrayList<RestrictedItem>>("RestrictedVideoListForAudioAndVideoBoth") ?: ArrayList()

        val index = restrictedVideoItems.indexOfFirst { it.videoId == videoId }
        var message = ""
        var showMessage = false

        if (index >= 0) {
            showMessage = true
            message = restrictedVideoItems[index].restrictionMessage ?: ""
        }

        // Ref wrappers carry the flag and the message into the listener.
        openBtnLayout.setOnClickListener(PlaybackClickListener(Ref.BooleanRef().also { it.element = showMessage }, this, Ref.ObjectRef<String>().also { it.element = message }))

        closeBtnLayout.setOnClickListener(PlaybackClickListener(this, progressBar, videoId))

        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        restrictionDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        restrictionDialog?.setCanceledOnTouchOutside(true)
        // INVISIBLE keeps the bar's space in the layout, so the dialog does not change size when
        // the bar appears.
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.INVISIBLE
        }
        restrictionDialog?.show()
    }

    @JavascriptInterface
    fun visibleFAButtonAccordingToContentTypeAndTitleAndChannelName(
        message: String?,
        videoTitle: String?,
        videoChannelName: String?
    ) {
        // Runs the content-type update on the main looper with no delay, because the bridge call
        // arrives on another thread.
        Handler(Looper.getMainLooper()).postDelayed(
            androidx.media3.exoplayer.source.ContentTypeUpdate(message, videoTitle, videoChannelName, this, 8),
            0
        )
    }

    /**
     * Writes the favourites to Paper only when the list is non-empty and the activity is not
     * destroyed. An empty list is never written, so the stored copy keeps its last non-empty
     * value.
     */
    fun saveFavoriteList() {
        if (favoriteList != null) {
            if (favoriteList!!.size > 0 && !isActivityDestroyed) {
                Paper.book().write(getString(R.string.favorite_items), favoriteList!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running. Binding in onStart pairs with
        // unbinding in onStop.
        bindService(Intent(this, PlayerService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // Unbinds before super.onStop, using the same connection that onStart bound.
        unbindService(serviceConnection)
        super.onStop()
    }

    /**
     * The map returned here is handed back in onCreate through lastCustomNonConfigurationInstance.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any {
        return this.persistMap
    }

    /**
     * Stores the clicked URL for showRestrictionDialog, then runs the click step 10 ms later on
     * the main looper.
     */
    @JavascriptInterface
    fun onYouTubeVideoClicked(videoUrl: String, video: String) {
        clickedVideoUrl = videoUrl

        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(1, this), 10)
    }

    /**
     * Null or empty titles are ignored, so the previous title stays.
     */
    @JavascriptInterface
    fun setCurrentPlayingVideoTitle(title: String?) {
        if (title != null && title != "") {
            currentVideoTitle = title
        }
    }

    @JavascriptInterface
    fun setCurrentPlayingVideoChannelName(name: String?) {
        if (name != null && name != "") {
            currentChannelName = name
        }
    }

    @JavascriptInterface
    fun getCurrentPlayedTime(): Double {
        return currentPlayedTime
    }

    @JavascriptInterface
    fun resetSeekToPlayedTime() {
        isSeekToPlayedTimeEnabled = false
        currentPlayedTime = 0.0
    }

    @JavascriptInterface
    fun visibleFAButtonAccordingToContentType(message: String?) {
        // Like the three-argument variant, this passes the message to a task run on the main
        // looper with no delay.
        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.sdk.TransactionOrContentTypeTask(14, message, this), 0)
    }

    @JavascriptInterface
    fun checkVideoIdAndUpdateLiveContentMap() {
        // Only posts the check step to the main looper; the check itself runs in
        // MainActivityUiStep.
        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(0, this), 0)
    }

    /**
     * The update runs on the IO dispatcher, away from the bridge thread.
     */
    @JavascriptInterface
    fun updateCurrentVideoDataFromJS2(videoId: String?, title: String?, channelName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            VideoDataUpdater(videoId, title, channelName, this@MainActivity, null)()
        }
    }

    /**
     * Only acts when the page reports a non-empty URL and a last page URL is known. On a watch
     * page with a video id: a first report (empty map and the source-error flag set) records the
     * URL. A repeated same URL while the favourites list is active runs step 2, and anything else
     * runs step 3. Non-watch pages run step 4.
     */
    @JavascriptInterface
    fun checkCurrentPlayerSourceAndShowOrHideMusicFab(urlFromJs: String?) {
        if (urlFromJs != null && urlFromJs != "" && lastYouTubeUrl != "") {
            if (lastYouTubeUrl.contains("youtube.com/watch?v=")) {
                currentVideoIdFromUrl = extractVideoIdFromUrl(lastYouTubeUrl)

                if (currentVideoIdFromUrl != "") {
                    // Both non-refresh branches set the same two values. The first branch only
                    // asks for a played list refresh and leaves them as they are.
                    if (videoUrlMap.isEmpty() && isCacheClearNeededForSourceError) {
                        if (isAdShownRecently && !isCurrentInPlayedList) {
                            isPlayedListRefreshNeeded = true
                        } else if (!isCurrentInPlayedList) {
                            isAdShownRecently = true
                            isCurrentInPlayedList = false
                        } else {
                            isAdShownRecently = true
                            isCurrentInPlayedList = false
                        }

                        // Remembering the first URL means a later identical report counts as a
                        // repeat.
                        videoUrlMap[currentVideoIdFromUrl] = urlFromJs
                    } else if (urlFromJs == videoUrlMap[currentVideoIdFromUrl] && isFavoriteListActive) {
                        // Reached when the page repeats the recorded source URL for this video
                        // while the favourites list is active.
                        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(2, this), 0)
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(3, this), 0)
                    }
                }
            } else {
                Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(4, this), 0)
            }
        }
    }

    /**
     * Updates the monthly played list in Paper: it ranks, randomises and trims entries and stores
     * them sorted by id. It then builds playbackQueue from favourites or played items and starts
     * playback at videoId.
     */
    fun updatePlayedMediaItems(
        videoId: String,
        title: String,
        channelTitle: String,
        thumbnailUrl: String?,
    ) {
        // An empty thumbnail becomes the standard thumbnail address built from the video id; null
        // passes through unchanged.
        val thumbnailUrl =
            if (thumbnailUrl == "") "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg" else thumbnailUrl
        var videoIdAlreadyExist = false
        var playedItems =
            Paper.book().read<ArrayList<PlayedMediaItem>>("Played_Media_Items")

        // With no stored list, or an empty one, the video becomes the only entry with zero credit.
        if (playedItems == null) {
            playedItems = ArrayList()
            playedItems.add(
                PlayedMediaItem(
                    id = videoId,
                    title = title,
                    artistsText = channelTitle,
                    durationText = "0.00",
                    thumbnailUrl = thumbnailUrl,
                    sortCredit = 0
                )
            )
        } else {
            if (playedItems.size == 0) {
                playedItems.add(
                    PlayedMediaItem(
                        id = videoId,
                        title = title,
                        artistsText = channelTitle,
                        durationText = "0.00",
                        thumbnailUrl = thumbnailUrl,
                        sortCredit = 0
                    )
                )
            } else {
                // For each entry: a matching id gains one credit and takes the new title, artist
                // and thumbnail. Every entry gets a new random value from 1 to 100. If the entry's
                // credit is above 4, all credits drop by 2, with a floor of 0.
                for (i in 0 until playedItems.size) {
                    val isSameUrl = playedItems[i].id == videoId
                    if (isSameUrl) {
                        videoIdAlreadyExist = true
                        playedItems[i].sortCredit++
                        playedItems[i].title = title
                        playedItems[i].artistsText = channelTitle
                        playedItems[i].thumbnailUrl = thumbnailUrl
                    }

                    val randomNumBetween1To100 = Random().nextInt(100) + 1
                    playedItems[i].randomSortValue = randomNumBetween1To100

                    // Example: an entry bumped from 4 to 5 triggers the decay, so it falls to 3
                    // while entries with 1 fall to 0. This can run several times in one pass.
                    if (playedItems[i].sortCredit > 4) {
                        for (j in playedItems) {
                            j.sortCredit = j.sortCredit - 2
                            if (j.sortCredit < 0) {
                                j.sortCredit = 0
                            }
                        }
                    }
                }

                // A video seen for the first time is added with zero credit.
                if (videoIdAlreadyExist == false) {
                    playedItems.add(
                        PlayedMediaItem(
                            id = videoId,
                            title = title,
                            artistsText = channelTitle,
                            durationText = "0.00",
                            thumbnailUrl = thumbnailUrl,
                            sortCredit = 0
                        )
                    )
                }

                // Ascending by credit, so the entries with the most credit end up last.
                playedItems.sortBy { it.sortCredit }

                // With more than 10 entries, one of the last five is removed per call. Example:
                // size 12 and a random 3 remove index 9. If index 9 is the current video, index 8
                // goes instead, so the current video stays.
                val randomNumBetween1To5 = Random().nextInt(5) + 1
                if (playedItems.size > 10) {
                    val currentSong = playedItems[playedItems.size - randomNumBetween1To5]

                    if (currentSong.id != videoId) {
                        playedItems.removeAt(playedItems.size - randomNumBetween1To5)
                    } else {
                        playedItems.removeAt(playedItems.size - randomNumBetween1To5 - 1)
                    }
                }
            }
        }

        // The stored order is by id, so the credit ordering only decides which entry gets trimmed.
        playedItems.sortBy { it.id }
        Paper.book().write("Played_Media_Items", playedItems)

        playbackQueue = ArrayList()

        var matchFound = false

        // Searches favoriteItems, not the played list, for the requested id.
        for (item in favoriteItems.withIndex()) {
            if (item.value.id == videoId) {
                matchFound = true
                break
            }
        }

        // The favourites queue is used only when the video is a favourite and the request came
        // from the favourites list. The result is saved so onCreate can restore it.
        if (matchFound && isFavoriteFlagOn) {
            isCurrentInFavoriteList = true
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("isCurrentRequestedItemInFavoriteListAndTheListIsActive", isCurrentInFavoriteList)
                .apply()
        } else {
            isCurrentInFavoriteList = false
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("isCurrentRequestedItemInFavoriteListAndTheListIsActive", isCurrentInFavoriteList)
                .apply()
        }

        if (!isCurrentInFavoriteList) {
            var favoriteIndex = -1
            for (i in 0 until favoriteItems.size) {
                val isSameUrl = favoriteItems[i].id == videoId
                if (isSameUrl) {
                    favoriteIndex = i
                    break
                }
            }
            // The name mentions the played list, but this value is true when the video is found in
            // favoriteItems.
            val isThisVideoPlayedAndExistsInPlayedList =
                favoriteIndex >= 0
            isInPlayedList = isThisVideoPlayedAndExistsInPlayedList

            // In playlist mode, a video found in favourites is queued with the whole favourites
            // list.
            if (isInPlayedList && isAudioPlaylistMode) {
                favoriteItems.forEachIndexed { _, playedMediaItem ->
                    if (favoriteItems.isNotEmpty()) {
                        // Every Song gets the same fixed durationText and durationSeconds, and a
                        // null streamUrl.
                        val song = Song(
                            id = playedMediaItem.id,
                            title = playedMediaItem.title,
                            artistsText = playedMediaItem.artistsText,
                            durationText = "4:04",
                            thumbnailUrl = playedMediaItem.thumbnailUrl,
                            streamUrl = null,
                            durationSeconds = 895286L
                        )

                        playbackQueue!!.add(song)
                    }
                }
            } else {
                // Otherwise the queue follows the stored played list in id order.
                playedItems.forEachIndexed { _, playedMediaItem ->
                    if (playedItems.isNotEmpty()) {
                        val song = Song(
                            id = playedMediaItem.id,
                            title = playedMediaItem.title,
                            artistsText = playedMediaItem.artistsText,
                            durationText = "4:04",
                            thumbnailUrl = playedMediaItem.thumbnailUrl,
                            streamUrl = null,
                            durationSeconds = 895286L
                        )

                        playbackQueue!!.add(song)
                    }
                }

                val requiredPlayedItemSize = 3

                // Pads a queue of 0 to 2 songs from the first three favourites when at least three
                // exist. Example: a queue of [A] with favourites [A, B, C, D] adds B and C, giving
                // [A, B, C].
                if (playbackQueue!!.size <= requiredPlayedItemSize - 1 && favoriteItems.size >= requiredPlayedItemSize) {

                    var playedItem1Id = ""
                    var playedItem2Id = ""

                    // Up to two existing ids are remembered, so the padding does not add
                    // duplicates.
                    if (playbackQueue!!.size == 1) {
                        playedItem1Id = playbackQueue!![0].id
                    } else if (playbackQueue!!.size == 2) {
                        playedItem1Id = playbackQueue!![0].id
                        playedItem2Id = playbackQueue!![1].id
                    }
                    for (i in 0 until requiredPlayedItemSize) {

                        val isSongNotExistInPlayedItemList =
                            (favoriteItems[i].id != playedItem1Id && favoriteItems[i].id != playedItem2Id)

                        if (isSongNotExistInPlayedItemList) {
                            val song = Song(
                                id = favoriteItems[i].id,
                                title = favoriteItems[i].title,
                                artistsText = favoriteItems[i].artistsText,
                                durationText = "4:04",
                                thumbnailUrl = favoriteItems[i].thumbnailUrl,
                                streamUrl = null,
                                durationSeconds = 895286L
                            )

                            playbackQueue!!.add(song)
                        }
                    }
                }
            }
        } else {
            favoriteItems.forEachIndexed { _, playedMediaItem ->
                if (favoriteItems.isNotEmpty()) {
                    val song = Song(
                        id = playedMediaItem.id,
                        title = playedMediaItem.title,
                        artistsText = playedMediaItem.artistsText,
                        durationText = "4:04",
                        thumbnailUrl = playedMediaItem.thumbnailUrl,
                        streamUrl = null,
                        durationSeconds = 895286L
                    )

                    playbackQueue!!.add(song)
                }
            }
        }

        // The queue must be non-empty here, because the last index is read without a check.
        val queue = playbackQueue!!

        val lastVideoId = queue[queue.size - 1].id

        playVideoInPlayer(videoId, lastVideoId)
    }

    /**
     * Shows the player view and applies its margin. If videoId is in the queue, the player is
     * reset and plays the queue from that index; if not, nothing starts.
     */
    fun playVideoInPlayer(videoId: String, lastVideoId: String) {
        binding.playerComposeView.visibility = View.VISIBLE
        isMusicFabVisible = true
        applyMusicFabMargin()
        val queue = playbackQueue
        if (queue != null && queue.size > 0) {
            var currentItemIndex = -1

            // The loop does not stop early, so a duplicate id resolves to its last position.
            for (i in 0 until queue.size) {
                val currentVideoId = queue[i].id

                if (videoId == currentVideoId) {
                    currentItemIndex = i
                }
            }

            if (currentItemIndex != -1) {
                // The reset comes before the new queue, so the previous queue is replaced and not
                // appended to.
                getPlayer()?.reset()

                getPlayer()?.let { p ->
                    p.player.playQueueFromIndex(
                        playbackQueue!!.map { it.toMediaItem() },
                        currentItemIndex
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // On rotation the map is kept for the next instance; on a real finish it is emptied.
        if (isChangingConfigurations == false) {
            persistMap.clear()
        }

        // Releases the interstitial before the activity is marked destroyed.
        tradPlusInterstitial?.onDestroy()
        isActivityDestroyed = true
        super.onDestroy()
    }

    /**
     * Records the margin preference. The top margin applies only while the player is visible;
     * otherwise, and when turned off, all margins are zero.
     */
    fun updateMusicFabMargin(isApplied: Boolean) {
        val layoutParams = binding.playerComposeView.layoutParams as LinearLayout.LayoutParams

        if (isApplied) {
            isMusicFabMarginApplied = true

            if (isMusicFabVisible) {
                layoutParams.setMargins(0, dpToPx(0), 0, 0)
                binding.playerComposeView.layoutParams = layoutParams
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
                binding.playerComposeView.layoutParams = layoutParams
            }
        } else {
            isMusicFabMarginApplied = false
            layoutParams.setMargins(0, 0, 0, 0)
            binding.playerComposeView.layoutParams = layoutParams
        }
    }

    /**
     * Records the pause time for onResume. On API levels at or above the threshold, it drops
     * keep-screen-on and pauses a playing player, then may show backgroundPauseMessage.
     */
    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
        isInForeground = false

        // The flag is cleared even when nothing is playing.
        if (Build.VERSION.SDK_INT >= backgroundPauseMinSdk) {
            removeKeepScreenOnFlag()
        }

        // This uses the player's isPlaying directly; onResume uses isActivelyPlaying.
        if (getPlayer()?.player?.isPlaying == true) {
            if (Build.VERSION.SDK_INT >= backgroundPauseMinSdk) {
                getPlayer()?.player?.pause()
                wasPlayingBeforePause = true

                // The counter is capped: each toast adds 2, so toasts can appear at counts 0, 2,
                // 4, 6, 8 and 10, and reaching 12 stops them.
                if (backgroundPauseMessage != "" && toastShownCounter <= 10) {
                    // A finishing activity gets a toast right away. Otherwise the message waits
                    // for the next global layout of the decor view.
                    if (isFinishing) {
                        toastShownCounter =
                            toastShownCounter + 2
                        Paper.book().write(
                            "ToastMessageShownCounterForDisableDirectBackgroundPlay",
                            toastShownCounter
                        )

                        Toast.makeText(this, backgroundPauseMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        val message = backgroundPauseMessage
                        val action = MainActivityAction(5, this)
                        val decorView = window.decorView
                        // PauseMessageLayoutListener receives the decor view, the action and the
                        // message; the message is shown when a layout pass happens.
                        decorView.viewTreeObserver.addOnGlobalLayoutListener(
                            PauseMessageLayoutListener(decorView, action, this, message)
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the item through the ViewModel on the IO dispatcher within the ViewModel's scope.
     */
    fun removeFromFavorite(item: PlayedMediaItem) {
        playedMediaItemViewModel.viewModelScope.launch(Dispatchers.IO) {
            playedMediaItemViewModel.removePlayedItem(item)
        }
    }

    /**
     * GONE also removes the button's space from the layout.
     */
    fun hideMusicFab() {
        binding.musicFab.visibility = View.GONE
        Log.d("TAG", "hideMusicFAB: Called")
    }

    /**
     * Marks the activity as in the foreground. A pause shorter than 100 ms that interrupted
     * playback is resumed. Then keep-screen-on is restored, the URL map is cleared, a UI step is
     * scheduled and the ad counter is reloaded.
     */
    override fun onResume() {
        super.onResume()
        isInForeground = true

        val timeSinceLastPause = System.currentTimeMillis() - lastPauseTime

        // Example: a pause at 5,000 ms and a resume at 5,060 ms with playback active gives 60 <
        // 100, so the player resumes.
        if (timeSinceLastPause < 100 && wasPlayingBeforePause) {
            if (getPlayer() != null && getPlayer()?.player?.isActivelyPlaying() == false) {
                // An idle player has to be prepared before play() can produce output.
                if (getPlayer()?.player?.playbackState == Player.STATE_IDLE) {
                    getPlayer()?.player?.prepare()
                }
                getPlayer()?.player?.play()
            }
        }

        // Cleared on every resume, so only the pause just before it can trigger the auto-resume.
        wasPlayingBeforePause = false

        // Keep-screen-on is added only while our player is actively playing, on the same API
        // levels that onPause uses.
        if (getPlayer()?.player?.isActivelyPlaying() == true && Build.VERSION.SDK_INT >= backgroundPauseMinSdk) {
            addKeepScreenOnFlag()
        }
        // Source reports after resuming count as first reports again.
        videoUrlMap.clear()

        // Runs a UI step 100 ms after resume on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(6, this), 100)

        // Reloads the counter from Paper with a default of 0, so the stored value replaces the
        // in-memory one.
        adRequestCounter = Paper.book().read(getString(R.string.ad_request_counter), 0)
    }

    // Members the list screens use
    // Pull-to-refresh on the home screen is enabled while this is set; a home response clears it.
    var isLoadedOnce = false
    // Set to have the home screen load its feed again when it is shown with an empty list.
    var reloadHomePending = false
    // Set when the video last opened came from the search results.
    var isSearchLatest = false

    /**
     * Opens a video from a list in the IFrame player screen, with the ad settings from the remote
     * config: the interstitial interval, ad_allow and play_screen_ad_allow.
     */
    fun startVideo(video: com.lorretro.tubemusic.models.VideoData) {
        val intent = Intent(this, com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity::class.java)
        intent.putExtra("Video_Id", video.video_id)
        intent.putExtra("Video_Data_Object", video)
        // The player screen receives maxAdCounter as its ad interval, along with both ad
        // permission flags.
        intent.putExtra("AD_INTERVAL_INT", maxAdCounter)
        intent.putExtra("AD_ALLOW", isAdAllowed)
        intent.putExtra("PLAY_SCREEN_AD_ALLOW", isPlayScreenAdAllowed)
        startActivity(intent)
    }

    /**
     * Hides the audio player; with stopPlayback the player is stopped too (the queue is kept).
     */
    fun detachElExoPlayer(stopPlayback: Boolean) {
        // Stopping goes through the player holder; without stopPlayback the player keeps its
        // state.
        if (stopPlayback) {
            getPlayer()?.stop()
        }
        // Clears the visibility flag before updating the margin, so the margin is set for the
        // hidden state.
        binding.playerComposeView.visibility = View.GONE
        isMusicFabVisible = false
        applyMusicFabMargin()
    }
}
