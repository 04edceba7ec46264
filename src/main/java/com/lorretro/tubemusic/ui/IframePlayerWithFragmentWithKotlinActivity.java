/*
 * Hosts a local web player page in a WebView and drives it by evaluating JavaScript, while the
 * page calls back through this activity, exposed to it as "IFramePlayerActivity". onCreate builds
 * the view bindings by hand, reads launch extras and Paper-stored values (the ad counter and the
 * saved video list), loads the page with the starting id, and wires the observers, the click
 * listeners and the optional interstitial. Page callbacks hop to the main thread before they touch
 * playerState, currentVideoId or the play/pause icon. loadVideo needs playerReady, which
 * updateCurrentTime sets. loadVideo also keeps currentVideo and the highlight button in step with
 * savedVideoList and videoList. startVideo counts each pick and may show the interstitial before
 * the video loads.
 */
package com.lorretro.tubemusic.ui;

import app.viewmodel.SearchViewModelFactory;
import app.viewmodel.VideoViewModel2;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBindings;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorretro.tubemusic.db.VideoDatabase;
import com.lorretro.tubemusic.models.VideoData;
import com.lorretro.tubemusic.ui.fragments.PlayerVideoFragment;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import databinding.ActivityPlayerBinding;
import databinding.ControlsBinding;

import app.ui.FullscreenChromeClient;
import app.ui.InterstitialListener;

import io.paperdb.Paper;

import app.ui2.NetworkStateLiveData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.core.VideoDatabaseProvider;

import repository.VideoRepository;

import app.callbacks.DispatchLambda;

import app.player3.DelayedPlayerTask;
import app.player3.FunctionObserver;
import app.player3.ObserverDispatcher;
import app.player3.PlayerControlClickListener;

@StabilityInferred(parameters = 0)
public final class IframePlayerWithFragmentWithKotlinActivity extends AppCompatActivity {
   public static final int DEFAULT_INT;
   /**
    * Searched by updateCurrentVideoHighlight for the current video's id; a match sets
    * isCurrentInList and the highlight icon.
    */
   public ArrayList videoList;
   public VideoViewModel2 videoViewModel;
   /**
    * Starts as the "Video_Data_Object" extra and is replaced by loadVideo when savedVideoList
    * holds the loaded id, then by the matching videoList element in updateCurrentVideoHighlight.
    */
   public VideoData currentVideo;
   /**
    * Found in onCreate under the same container id that dispatchPlayerAction searches; its
    * NavController gives the current destination.
    */
   public Fragment playerNavHostFragment;
   public ActivityPlayerBinding binding;
   /**
    * Set true only by updateCurrentTime; until then loadVideo shows a toast instead of loading.
    */
   public boolean playerReady;
   public boolean navigationPending;
   public TPInterstitial interstitialAd;
   /**
    * Both flags come from intent extras that default to false, and both must be true before the
    * interstitial is created or picks are counted.
    */
   public boolean adAllowed;
   public boolean playScreenAdAllowed;
   public boolean playlistOpened;
   public boolean backButtonPressed;
   public boolean isCurrentInList;
   /**
    * Read from Paper in onCreate, or an empty list if nothing is stored; its order decides which
    * video playNextVideo picks next.
    */
   public ArrayList savedVideoList;
   public final String TAG;
   public String videoId;
   /**
    * Id the page last reported or loadVideo last requested; playNextVideo looks up its position to
    * choose the next video.
    */
   public String currentVideoId;
   /**
    * Holds a picked id while the interstitial is on screen, so the listener can load it
    * afterwards.
    */
   public String pendingVideoId;
   /**
    * These codes are the numbers the page passes to playerStateChange; the ended state, 0, is
    * compared as a literal there.
    */
   public final int STATE_BUFFERING;
   public final int STATE_CUED;
   public final int STATE_PAUSED;
   public final int STATE_PLAYING;
   public final int STATE_UNSTARTED;
   /**
    * Mirrors the last reported state as text; the same text is set as the play/pause button's tag.
    */
   public String playerState;
   /**
    * Replaced by the "AD_INTERVAL_INT" extra, which defaults to 5; a value of zero or less stops
    * startVideo from showing ads.
    */
   public int adInterval;
   /**
    * Boxed because Paper returns null when nothing is stored; onCreate turns that null into 0
    * before startVideo adds to it.
    */
   public Integer adCount;
   public boolean firstLaunch;
   public boolean autoPlayEnabled;
   /**
    * Action codes understood by dispatchPlayerAction; any other value is ignored there.
    */
   public final int ACTION_SHOW_PLAYER;
   public final int ACTION_HIDE_SHIMMER;
   public final int ACTION_SHOW_SHIMMER;
   // Set by the network observer (DispatchLambda 5): the retry button reloads only when online.
   public boolean canReload;
   // Set when the favourites list arrives, cleared by a favourite tap until the list updates.
   public boolean favouriteAddOrRemoveIsAllowed;
   // True while the TradPlus interstitial is on screen; a video that starts playing then is paused.
   public boolean isInterstitialShowing;
   public boolean isPlayVideoAllowed;
   public boolean isRepeatOne;

   static {
      DEFAULT_INT = 0;
   }

   public IframePlayerWithFragmentWithKotlinActivity() {
      this.TAG = "IframePlayerWithFragmentWithKotlinActivity";
      this.videoId = "";
      this.currentVideoId = "";
      this.pendingVideoId = "a";
      this.STATE_BUFFERING = 3;
      this.STATE_CUED = 5;
      this.STATE_PAUSED = 2;
      this.STATE_PLAYING = 1;
      this.STATE_UNSTARTED = -1;
      // Shown as buffering until the page reports its first state.
      this.playerState = "BUFFERING";
      this.adInterval = 5;
      this.adCount = 0;
      this.firstLaunch = true;
      this.autoPlayEnabled = true;
      this.ACTION_SHOW_PLAYER = 1;
      this.ACTION_HIDE_SHIMMER = 2;
      this.ACTION_SHOW_SHIMMER = 3;
   }

   /**
    * A javascript: URL runs its script in the page already loaded, so this calls pauseVideo on the
    * page's player object.
    */
   public final void pauseVideo() {
      ((WebView) this.binding.controls.webView).loadUrl("javascript:player.pauseVideo();");
   }

   /**
    * Loads a video by id from the start in the page's player, then syncs currentVideoId,
    * currentVideo and the highlight button; before the page has reported time it only shows a
    * toast.
    */
   public final void loadVideo(String inputUrlOrId) {
      if (this.playerReady) {
         // The id is placed inside a JavaScript string literal, so quotes and backslashes are escaped
         String escapedId = inputUrlOrId.replace("\\", "\\\\").replace("\"", "\\\"");
         ((WebView) this.binding.controls.webView).loadUrl("javascript:player.loadVideoById(\"" + escapedId + "\",0.0,\"default\")");
         this.playVideo();
         // Updated after the load call so that the next playNextVideo steps on from this id.
         this.currentVideoId = inputUrlOrId;
         if (this.savedVideoList != null) {
            int matchingPosition = -1;

            // The scan does not stop at the first hit, so the last match wins: an id stored at
            // positions 1 and 4 gives 4.
            for (int position = 0, size = this.savedVideoList.size(); position < size; ++position) {
               if (Objects.equals(this.currentVideoId, ((VideoData) this.savedVideoList.get(position)).getVideo_id())) {
                  matchingPosition = position;
               }
            }

            // An id missing from the saved list leaves currentVideo as it was.
            if (matchingPosition != -1) {
               this.currentVideo = (VideoData) this.savedVideoList.get(matchingPosition);
            }
         }

         this.updateCurrentVideoHighlight();
      } else {
         Toast.makeText(this, "Media Player is not ready, please check your internet connection.", Toast.LENGTH_SHORT).show();
      }
   }

   public final void playVideo() {
      ((WebView) this.binding.controls.webView).loadUrl("javascript:player.playVideo();");
   }

   /**
    * Posts DelayedPlayerTask code 3 after 700 ms when show is true, otherwise code 4 after 350 ms,
    * both on the main looper.
    */
   public final void scheduleAdOverlay(boolean show) {
      if (show) {
         new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(this, 3), 700L);
      } else {
         new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(this, 4), 350L);
      }
   }

   /**
    * Does nothing until both videoList and currentVideo are set; it compares ids, not objects.
    */
   public final void updateCurrentVideoHighlight() {
      if (this.videoList != null && this.currentVideo != null) {
         int position = -1;

         // As in loadVideo, the last matching position is kept.
         for (int count = 0, size = this.videoList.size(); count < size; ++count) {
            if (Objects.equals(this.currentVideo.getVideo_id(), ((VideoData) this.videoList.get(count)).getVideo_id())) {
               position = count;
            }
         }

         if (position != -1) {
            // Swaps currentVideo for the list's own instance of the same id.
            this.currentVideo = (VideoData) this.videoList.get(position);
            this.isCurrentInList = true;
            // The two branches differ only in isCurrentInList and the image resource; both replay
            // a 300 ms bounce on the button.
            this.binding.controls.highlightButton.setBackgroundColor(Color.TRANSPARENT);
            ((ImageView) this.binding.controls.highlightButton).setImageResource(2131231114);
            YoYo.with(Techniques.BounceIn).duration(300L).repeat(0).playOn(this.binding.controls.highlightButton);
         } else {
            this.isCurrentInList = false;
            this.binding.controls.highlightButton.setBackgroundColor(Color.TRANSPARENT);
            ((ImageView) this.binding.controls.highlightButton).setImageResource(2131231113);
            YoYo.with(Techniques.BounceIn).duration(300L).repeat(0).playOn(this.binding.controls.highlightButton);
         }
      }
   }

   /**
    * Exposed to the page so its messages reach logcat under the "Javascript" tag; a null message
    * throws instead of being logged.
    */
   @JavascriptInterface
   public final void log(String message) {
      Objects.requireNonNull(message);
      Log.d("Javascript", message);
   }

   /**
    * Looks up the nav host in the player container, then its primary navigation fragment, and acts
    * only when the NavController's current destination has the expected id; that fragment is then
    * cast to PlayerVideoFragment.
    */
   public final void dispatchPlayerAction(int action) {
      Fragment activeHost = this.getSupportFragmentManager().findFragmentById(2131362451);
      if (activeHost != null) {
         Fragment finalHost = activeHost.getChildFragmentManager().getPrimaryNavigationFragment();
         if (finalHost != null) {
            NavDestination currentDestination = FragmentKt.findNavController(this.playerNavHostFragment).getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == 2131362452) {
               // Code 1 asks the fragment to load its first videos; codes 2 and 3 hide or show the
               // fragment's loading view.
               if (action == this.ACTION_SHOW_PLAYER) {
                  ((PlayerVideoFragment) finalHost).loadInitialVideos();
               } else if (action == this.ACTION_HIDE_SHIMMER) {
                  ControlsBinding fragmentBinding = ((PlayerVideoFragment) finalHost).binding;
                  fragmentBinding.loadingView.setVisibility(View.GONE);
               } else if (action == this.ACTION_SHOW_SHIMMER) {
                  ControlsBinding fragmentBinding = ((PlayerVideoFragment) finalHost).binding;
                  fragmentBinding.loadingView.setVisibility(View.VISIBLE);
               }
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      int sdkVersion = Build.VERSION.SDK_INT;
      // API 28 and 29 get a window that may extend past the screen limits; every other version
      // gets the plain fullscreen flag.
      if (sdkVersion >= 28 && sdkVersion <= 29) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      } else {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      // The binding is built by hand: each required view is looked up by id, and a missing one
      // throws a NullPointerException naming its resource.
      View rootView = this.getLayoutInflater().inflate(2131558429, null, false);
      TextView firstText = ViewBindings.findChildViewById(rootView, 2131362109);
      if (firstText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362109)));
      }
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, 2131362202);
      if (frameLayout == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362202)));
      }
      TextView secondText = ViewBindings.findChildViewById(rootView, 2131362256);
      if (secondText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362256)));
      }
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, 2131362279);
      if (linearLayout == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362279)));
      }
      // The root view itself is the RelativeLayout, so it is passed to the binding twice.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      View controlsView = ViewBindings.findChildViewById(rootView, 2131362450);
      if (controlsView == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362450)));
      }

      // Views inside the player controls layout
      ImageView firstControlImage = ViewBindings.findChildViewById(controlsView, 2131362188);
      if (firstControlImage == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362188)));
      }
      ImageView secondControlImage = ViewBindings.findChildViewById(controlsView, 2131362241);
      if (secondControlImage == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362241)));
      }
      ImageView thirdControlImage = ViewBindings.findChildViewById(controlsView, 2131362242);
      if (thirdControlImage == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362242)));
      }
      ImageView fourthControlImage = ViewBindings.findChildViewById(controlsView, 2131362243);
      if (fourthControlImage == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362243)));
      }
      ImageView fifthControlImage = ViewBindings.findChildViewById(controlsView, 2131362481);
      if (fifthControlImage == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362481)));
      }
      WebView playerWebView = ViewBindings.findChildViewById(controlsView, 2131362797);
      if (playerWebView == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(controlsView.getResources().getResourceName(2131362797)));
      }
      LinearLayout controlsLayout = (LinearLayout) controlsView;
      ControlsBinding controls = new ControlsBinding(controlsLayout, firstControlImage, secondControlImage, thirdControlImage, fourthControlImage, fifthControlImage, playerWebView, 9);

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131362459);
      if (progressBar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362459)));
      }
      Button button = ViewBindings.findChildViewById(rootView, 2131362473);
      if (button == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362473)));
      }
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, 2131362788);
      if (relativeLayout == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362788)));
      }
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362792);
      if (imageView == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362792)));
      }
      TextView thirdText = ViewBindings.findChildViewById(rootView, 2131362786);
      if (thirdText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362786)));
      }

      this.binding = new ActivityPlayerBinding(rootLayout, firstText, frameLayout, secondText, linearLayout, rootLayout, controls, progressBar, button, relativeLayout, imageView, thirdText);
      this.setContentView(this.binding.root);
      // Paper must be initialised before the reads below.
      Paper.init(this);
      // The ad counter survives restarts, so the interval keeps counting across launches.
      this.adCount = Paper.book().read(this.getString(2132017153));
      if (this.adCount == null) {
         this.adCount = 0;
      }

      this.playlistOpened = false;
      this.firstLaunch = true;
      // Launching without a "Video_Id" extra throws here.
      this.videoId = Objects.requireNonNull(this.getIntent().getStringExtra("Video_Id"));
      this.adInterval = this.getIntent().getIntExtra("AD_INTERVAL_INT", 5);
      this.adAllowed = this.getIntent().getBooleanExtra("AD_ALLOW", false);
      this.playScreenAdAllowed = this.getIntent().getBooleanExtra("PLAY_SCREEN_AD_ALLOW", false);
      Log.d(this.TAG, "onCreate: playScreenAdAllow: " + this.playScreenAdAllowed + " ad_interval_count: " + this.adCount);
      Serializable videoExtra;
      // API 33 and later use the typed lookup, which is also required non-null; older versions use
      // the untyped call, where a missing extra leaves currentVideo null.
      if (sdkVersion >= 33) {
         videoExtra = Objects.requireNonNull(this.getIntent().getSerializableExtra("Video_Data_Object", VideoData.class));
      } else {
         videoExtra = this.getIntent().getSerializableExtra("Video_Data_Object");
      }

      this.currentVideo = (VideoData) videoExtra;
      this.savedVideoList = Paper.book().read(this.getString(2132017163));
      if (this.savedVideoList == null) {
         this.savedVideoList = new ArrayList<>();
      }

      VideoDatabase videoDatabase = VideoDatabaseProvider.getDatabase(this);
      VideoRepository repository = new VideoRepository(videoDatabase);
      Application application = this.getApplication();
      // The ViewModel is built through a factory that receives the application and a repository
      // over the video database.
      this.videoViewModel = new ViewModelProvider(this, new SearchViewModelFactory(application, repository)).get(VideoViewModel2.class);
      // Throws when the layout has no fragment in the player container.
      this.playerNavHostFragment = Objects.requireNonNull(this.getSupportFragmentManager().findFragmentById(2131362451));
      ((WebView) this.binding.controls.webView).getSettings().setJavaScriptEnabled(true);
      this.binding.controls.webView.setBackgroundColor(Color.TRANSPARENT);
      ((WebView) this.binding.controls.webView).addJavascriptInterface(this, "IFramePlayerActivity");
      ((WebView) this.binding.controls.webView).getSettings().setMediaPlaybackRequiresUserGesture(false);
      ((WebView) this.binding.controls.webView).setWebViewClient(new com.google.android.gms.ads.internal.PageWebViewClient(this, 5));
      ((WebView) this.binding.controls.webView).setWebChromeClient(new FullscreenChromeClient(this, 1));
      ((WebView) this.binding.controls.webView).loadUrl("file:///android_asset/player.html?videoId=" + this.videoId);
      this.currentVideoId = this.videoId;
      Context applicationContext = this.getApplicationContext();
      // The network observer is tied to this activity's lifecycle; its callback sets canReload.
      LiveData networkState = new NetworkStateLiveData(applicationContext);
      DispatchLambda networkCallback = new DispatchLambda(this, 5);
      networkState.observe(this, new FunctionObserver(networkCallback, 0));
      // Each PlayerControlClickListener code, 0 to 5, selects the action for one control.
      this.binding.button.setOnClickListener(new PlayerControlClickListener(this, 0));
      this.binding.controls.playPauseButton.setOnClickListener(new PlayerControlClickListener(this, 1));
      this.binding.controls.nextButton.setOnClickListener(new PlayerControlClickListener(this, 2));
      this.binding.controls.loadingView.setOnClickListener(new PlayerControlClickListener(this, 3));
      this.videoViewModel.getAllVideos().observe(this, new ObserverDispatcher(this, 0));
      this.binding.controls.highlightButton.setOnClickListener(new PlayerControlClickListener(this, 4));
      this.binding.controls.backButton.setBackgroundColor(Color.TRANSPARENT);
      this.backButtonPressed = false;
      this.binding.controls.backButton.setOnClickListener(new PlayerControlClickListener(this, 5));
      // The interstitial is created once, gets its listener before loading, and is only prepared
      // here; startVideo decides when to show it.
      if (this.playScreenAdAllowed && this.adAllowed) {
         if (this.interstitialAd == null) {
            String adUnitId = this.getString(2132017354);
            this.interstitialAd = new TPInterstitial(this, adUnitId);
         }

         this.interstitialAd.setAdListener(new InterstitialListener(this, 1));
         this.interstitialAd.loadAd();
         this.interstitialAd.entryAdScenario("");
      }
   }

   @Override
   public final void onDestroy() {
      ((WebView) this.binding.controls.webView).destroy();
      TPInterstitial ad = this.interstitialAd;
      if (ad != null) {
         ad.onDestroy();
      }

      super.onDestroy();
   }

   @Override
   public final void onPause() {
      // Forwarding pause and resume lets the WebView suspend and restart its page work along with
      // the activity.
      super.onPause();
      ((WebView) this.binding.controls.webView).onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      ((WebView) this.binding.controls.webView).onResume();
   }

   /**
    * The page calls in on the bridge's thread, but the views and fields belong to the main thread:
    * a call from elsewhere is posted there, and true tells the caller to stop.
    */
   private boolean movedToMainThread(Runnable call) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         return false;
      }
      // The posted call re-enters the same method on the main thread, where this check returns
      // false, so the body runs once there.
      this.runOnUiThread(call);
      return true;
   }

   /**
    * Moves to the video after currentVideoId in savedVideoList; force true stops at the end of the
    * list, false wraps to the start.
    */
   @JavascriptInterface
   public final void playNextVideo(boolean force) {
      if (this.movedToMainThread(() -> this.playNextVideo(force))) {
         return;
      }

      // An empty list does nothing.
      if (this.savedVideoList != null) {
         if (this.savedVideoList.size() > 0) {
            int matchingPosition = -1;

            for (int count = 0, size = this.savedVideoList.size(); count < size; ++count) {
               if (Objects.equals(this.currentVideoId, ((VideoData) this.savedVideoList.get(count)).getVideo_id())) {
                  matchingPosition = count;
               }
            }

            Log.d(this.TAG, "playNextVideo: currentVideoDataPosition is: " + matchingPosition);
            // With 3 saved videos: current at 1 loads 2; current at 2 loads 0 unless force is
            // true; an id not in the list gives -1, which is below 2, so video 0 loads.
            if (matchingPosition < this.savedVideoList.size() - 1) {
               ++matchingPosition;
               this.loadVideo(((VideoData) this.savedVideoList.get(matchingPosition)).getVideo_id());
            } else if (!force) {
               // Wrap around to the start of the list
               this.loadVideo(((VideoData) this.savedVideoList.get(0)).getVideo_id());
            }
         }
      }
   }

   /**
    * Posts DelayedPlayerTask code 0 to the main looper with no delay, so it runs on the main
    * thread after the messages already queued.
    */
   @JavascriptInterface
   public final void playerReady() {
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(this, 0), 0L);
      this.log("Player Ready");
   }

   /**
    * Maps the page's player state codes to playerState, the play/pause icon and the button tag;
    * cued and unstarted are only logged.
    */
   @JavascriptInterface
   public final void playerStateChange(int newState) {
      if (this.movedToMainThread(() -> this.playerStateChange(newState))) {
         return;
      }

      if (newState == this.STATE_BUFFERING) {
         this.log("BUFFERING");
         this.playerState = "BUFFERING";
         ControlsBinding controls = this.binding.controls;
         // The icon and tag are updated only when the button is bound.
         if (controls.playPauseButton != null) {
            ((ImageView) controls.playPauseButton).setImageResource(2131231007);
            this.binding.controls.playPauseButton.setTag("BUFFERING");
         }
      } else if (newState == this.STATE_CUED) {
         this.log("CUED");
      } else if (newState == 0) {
         // Ended leaves playerState unchanged and posts DelayedPlayerTask code 1 after 100 ms.
         new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(this, 1), 100L);
         this.log("ENDED");
      } else if (newState == this.STATE_PAUSED) {
         this.log("PAUSED");
         this.playerState = "PAUSED";
         ControlsBinding controls = this.binding.controls;
         if (controls.playPauseButton != null) {
            ((ImageView) controls.playPauseButton).setImageResource(2131231161);
            this.binding.controls.playPauseButton.setTag("PAUSED");
         }
      } else if (newState == this.STATE_PLAYING) {
         this.log("PLAYING");
         this.playerState = "PLAYING";
         // Playing also posts DelayedPlayerTask code 2 right away on the main looper.
         new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(this, 2), 0L);
         ControlsBinding controls = this.binding.controls;
         if (controls.playPauseButton != null) {
            ((ImageView) controls.playPauseButton).setImageResource(2131231160);
            this.binding.controls.playPauseButton.setTag("PLAYING");
         } else {
            this.log("PLAYING imgPlayPause null");
         }
      } else if (newState == this.STATE_UNSTARTED) {
         this.log("UNSTARTED");
      }
   }

   @JavascriptInterface
   public final void setInitialTag() {
      if (this.movedToMainThread(() -> this.setInitialTag())) {
         return;
      }

      ControlsBinding controls = this.binding.controls;
      if (controls.playPauseButton != null && this.playerState != "PLAYING") {
         this.playerState = "BUFFERING";
         ((ImageView) controls.playPauseButton).setImageResource(2131231007);
         this.binding.controls.playPauseButton.setTag("BUFFERING");
         this.log("setInitialTag");
      }
   }

   @JavascriptInterface
   public final void showOverlay() {
      if (this.movedToMainThread(() -> this.showOverlay())) {
         return;
      }

      ((WebView) this.binding.controls.webView).loadUrl("javascript:showOverlay()");
   }

   @JavascriptInterface
   public final void updateCurrentTime(String playingVideoId, double currentTime, int totalTime) {
      if (this.movedToMainThread(() -> this.updateCurrentTime(playingVideoId, currentTime, totalTime))) {
         return;
      }

      this.log("PlayingVideoId: " + playingVideoId + " Current Time: " + currentTime + " Current Time: " + totalTime);
      // An empty id leaves currentVideoId as it was, so playNextVideo still steps from the last
      // known video.
      if (!playingVideoId.equals("")) {
         this.currentVideoId = playingVideoId;
      }

      this.playerReady = true;
   }

   /**
    * The page's fullscreen notice is accepted and ignored.
    */
   @JavascriptInterface
   public final void onFullscreenChange(boolean fullscreen) {
   }

   /**
    * Plays a video picked from the list. Every adInterval-th pick shows the interstitial first when
    * ads are allowed and one is ready; the video waits in pendingVideoId and InterstitialListener loads it
    * when the ad closes.
    */
   public final void startVideo(VideoData video) {
      String pickedId = video.getVideo_id();
      if (this.playScreenAdAllowed && this.adAllowed && this.interstitialAd != null) {
         // The counter goes up and is stored on every pick while ads are on, even when no ad
         // shows. With interval 5, picks 5, 10 and 15 try to show one; if none is ready at 5, the
         // next try is at 10.
         this.adCount = this.adCount + 1;
         Paper.book().write(this.getString(2132017153), this.adCount);
         // The adInterval > 0 check comes first, so the modulo never divides by zero.
         if (this.adInterval > 0 && this.adCount % this.adInterval == 0 && this.interstitialAd.isReady()) {
            this.pendingVideoId = pickedId;
            this.interstitialAd.showAd(this, "");
            return;
         }
      }

      // Reached when ads are off, the pick is not on the interval, or no ad is ready.
      this.loadVideo(pickedId);
   }

   /**
    * True when the active network has Wi-Fi, cellular or Ethernet transport.
    */
   public final boolean isOnline(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no active network, getNetworkCapabilities returns null, and the method returns false.
      NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
   }
}
