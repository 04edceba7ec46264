/*
 * Packs many small posted tasks into one Runnable. The creator passes a payload and a type code,
 * and run casts the payload to the class that code expects and makes one call on it. Cases share
 * no fields, so each task depends only on its own payload and what that payload reaches. They
 * cover ad SDK calls, fragment and view upkeep, the side sheet's settling loop and the favourites
 * title. Case 12 hands a task runner to its serial executor, wrapped in a kind-14
 * NavigationItemListener.
 */
package androidx.compose.material.ripple;

import android.content.Intent;
import android.util.Log;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.room.InvalidationTracker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.exoplayer2.ui.b;
import com.applovin.impl.sdk.AppLovinBroadcastManager;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.R;
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;
import com.lorretro.tubemusic.ui.SplashActivity;
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment;
import com.tp.adx.sdk.tracking.InnerTrackingManager;
import com.tp.adx.sdk.util.InnerLog;
import com.tradplus.ads.base.network.BaseHttpRequest;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;

import app.ui2.PlayedItemAdapter;


import kotlin.jvm.internal.Intrinsics;


import executors.SerialExecutor;

import icons.DropdownIconController;
import icons.EndIconController;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tp.adx.sdk.network.RequestCallback;

import work.TaskRunner;


import app.ui.motion.DeliveryListener;
import app.ui.motion.DeliveryTask;

import app.ui.scroll.FavouriteAudiosBottomSheet;

import state.ControllerHolder;
import state.StateController;


import tasks.PendingTask;

/**
 * Runs one of several deferred actions on {@code payload}, selected by {@code type}.
 */
public final class DeferredAction implements Runnable {
    /**
     * Fixed at construction, so a task's branch cannot change between posting and running.
     */
    public final int type;
    /**
     * Cast without a check to the class the case for type expects.
     */
    public final Object payload;

    /**
     * Arguments arrive as payload then type, the reverse of the field order. The payload must be
     * the exact type the chosen case casts to, or run throws ClassCastException.
     */
    public DeferredAction(final Object payload, final int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Each case returns right after its one action, and none falls through to the next.
     */
    @Override
    public final void run() {
        // Any type without its own case, including 14, negatives and values above 28, goes to the
        // default branch and is cast to BannerView.
        switch (type) {
            // Cases 28, 27, 25 and 7 pass the payload back to a static helper of its own class as
            // the only argument.
            case 28: {
                ShowOperationState.c((ShowOperationState)payload);
                return;
            }
            case 27: {
                BiddingBaseManager.a((BiddingBaseManager)payload);
                return;
            }
            case 26: {
                // The payload is cast to the listener interface, so any token listener
                // implementation is accepted.
                UnityAdsImplementation.a((IUnityAdsTokenListener)payload);
                return;
            }
            case 25: {
                BaseHttpRequest.a((BaseHttpRequest)payload);
                return;
            }
            case 24: {
                // This is the network PendingTask, not the tasks.PendingTask used by case 16; the
                // names clash, so this one is fully qualified.
                final com.tp.adx.sdk.network.PendingTask pendingTask = (com.tp.adx.sdk.network.PendingTask)payload;
                // Any Throwable from send is swallowed here. It is reported only when a callback
                // is set.
                try {
                    // The String cast is inside the try, so a non-String target throws
                    // ClassCastException, which the catch below swallows as well.
                    pendingTask.send((String)pendingTask.target);
                }
                catch (Throwable e) {
                    final String message = e.getMessage();
                    // The cast does not change the null test; with a null callback the failure
                    // leaves no trace at all.
                    if ((RequestCallback)pendingTask.callback != null) {
                        InnerLog.d("request start error");
                        // The callback must be a tracking.a. Any other type makes this
                        // cast throw out of the catch block.
                        final InnerTrackingManager.InnerTrackingListener listener = ((com.tp.adx.sdk.tracking.a)(RequestCallback)pendingTask.callback).a;
                        if (listener != null) {
                            // Reports failure code 2 with the exception message, which may be
                            // null.
                            listener.onFailed(2, message);
                        }
                    }
                }
                return;
            }
            case 23: {
                // Each adapter read goes through getAdapter again, so a missing adapter at any
                // step falls back to the count-only title.
                final FavouriteAudiosBottomSheet favouriteAudiosBottomSheet = (FavouriteAudiosBottomSheet)payload;
                Log.d("TAG", "updateText: observe");
                final PlayedItemAdapter adapter = favouriteAudiosBottomSheet.getAdapter();
                String currPlayingId;
                if (adapter != null) {
                    currPlayingId = adapter.currentPlayingMediaItemId;
                }
                else {
                    currPlayingId = null;
                }
                // A null or empty id shows only the item count.
                if (currPlayingId != null && !Intrinsics.areEqual(currPlayingId, "")) {
                    final PlayedItemAdapter adapter2 = favouriteAudiosBottomSheet.getAdapter();
                    List<PlayedMediaItem> currList;
                    if (adapter2 != null && adapter2.differ != null) {
                        currList = adapter2.differ.getCurrentList();
                    }
                    else {
                        currList = null;
                    }
                    Integer value = null;
                    // value stays null when there is no list and becomes -1 when the id is absent.
                    // Either way the position form below is skipped.
                    if (currList != null) {
                        // i counts the items scanned; with the current id at the third item, the
                        // loop breaks with value 2.
                        int i = 0;
                        final Iterator<PlayedMediaItem> iterator = currList.iterator();
                        while (true) {
                            final boolean hasNext = iterator.hasNext();
                            // Every pass clears value and every exit sets it again, so the loop
                            // ends with an index or -1, never null.
                            value = null;
                            if (hasNext) {
                                if (Intrinsics.areEqual(iterator.next().getId(), currPlayingId)) {
                                    value = i;
                                    break;
                                }
                                ++i;
                            }
                            else {
                                value = -1;
                                break;
                            }
                        }
                    }
                    final PlayedItemAdapter adapter3 = favouriteAudiosBottomSheet.getAdapter();
                    boolean isCurrentPlayListFavorite = false;
                    // A missing adapter counts as not favourite.
                    favoriteCheck: {
                        if (adapter3 != null) {
                            if (adapter3.isCurrentPlayListFavorite) {
                                isCurrentPlayListFavorite = true;
                                break favoriteCheck;
                            }
                        }
                        else {
                            isCurrentPlayListFavorite = false;
                            break favoriteCheck;
                        }
                        // Reached only when the adapter exists and its flag is false.
                        isCurrentPlayListFavorite = false;
                    }
                    // The position is shown one-based against the total from items. For example,
                    // index 2 with 5 items gives "(3/5)". It appears only when the current id was
                    // found and the playlist is marked favourite. Otherwise only the count is
                    // shown.
                    if (value != null && value >= 0 && isCurrentPlayListFavorite) {
                        favouriteAudiosBottomSheet.getTvFavoriteAudiosTitle().setText(favouriteAudiosBottomSheet.getString(R.string.favourite_audio_only) + " (" + (value + 1) + "/" + favouriteAudiosBottomSheet.getItems().size() + ")");
                        return;
                    }
                    favouriteAudiosBottomSheet.getTvFavoriteAudiosTitle().setText(favouriteAudiosBottomSheet.getString(R.string.favourite_audio_only) + " (" + favouriteAudiosBottomSheet.getItems().size() + ")");
                    return;
                }
                else {
                    // No current id: with 5 items the title ends in " (5)".
                    favouriteAudiosBottomSheet.getTvFavoriteAudiosTitle().setText(favouriteAudiosBottomSheet.getString(R.string.favourite_audio_only) + " (" + favouriteAudiosBottomSheet.getItems().size() + ")");
                    return;
                }
            }
            case 22: {
                ((CustomVideoFragment)payload).setCanLoadNextPage(true);
                return;
            }
            case 21: {
                final SplashActivity splashActivity = (SplashActivity)payload;
                // Starts the main screen first, then finishes so the splash is not left on the
                // back stack.
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.finish();
                return;
            }
            case 20: {
                // FirebaseInstallations keeps its id creation private; getId() runs the same
                // create-and-save-UNREGISTERED step on its own executor.
                ((FirebaseInstallations)payload).getId();
                return;
            }
            case 19: {
                ((TextInputLayout)payload).getEditText().requestLayout();
                return;
            }
            case 18: {
                final DropdownIconController dropdownIconController = (DropdownIconController)payload;
                // The popup state is read once, so the checked mark and the stored flag always
                // agree.
                final boolean showing = dropdownIconController.autoCompleteView.isPopupShowing();
                dropdownIconController.setChecked(showing);
                dropdownIconController.popupShowing = showing;
                return;
            }
            case 17: {
                ((EndIconController)payload).update(true);
                return;
            }
            case 16: {
                final PendingTask pendingTask = (PendingTask)payload;
                // Cleared first, before either branch runs.
                pendingTask.posted = false;
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)pendingTask.target;
                final ViewDragHelper dragHelper = pendingTask.dragHelper;
                // While dragHelper keeps settling, settle runs again with the same target state. Once it
                // stops and the state is STATE_SETTLING, the state is applied through setState.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    pendingTask.settle(pendingTask.state);
                    return;
                }
                if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(pendingTask.state);
                    return;
                }
                // Leaves the switch, which ends run just as the other cases do.
                break;
            }
            case 15: {
                final DeliveryTask deliveryTask = (DeliveryTask)payload;
                final DeliveryListener listener = deliveryTask.listener;
                if (listener != null) {
                    // The third argument is always true here. Nothing happens without a listener.
                    listener.deliver(deliveryTask.first, deliveryTask.second, true);
                }
                return;
            }
            case 13: {
                ((CarouselLayoutManager)payload).setCarouselAlignment(((CarouselLayoutManager)payload).getCarouselAlignment());
                return;
            }
            case 12: {
                final TaskRunner taskRunner = (TaskRunner)payload;
                ((SerialExecutor)taskRunner.executor).execute(new androidx.constraintlayout.core.state.NavigationItemListener(taskRunner, 14));
                return;
            }
            case 11: {
                final StateController controller = ((ControllerHolder)payload).controller;
                // The branch follows active at run time, not at the time the task was created.
                if (controller.active) {
                    StateController.activate(controller);
                    return;
                }
                StateController.deactivate(controller);
                return;
            }
            case 10: {
                ((MaxAdPlacer)payload).clearAds();
                return;
            }
            case 9: {
                ((MaxNativeAdView)payload).setSelected(true);
                return;
            }
            case 8: {
                AppLovinBroadcastManager.sendBroadcastSync((AppLovinCommunicatorMessage)payload, null);
                return;
            }
            case 7: {
                b.b((b)payload);
                return;
            }
            case 6: {
                ((AppLovinFullscreenActivity)payload).onBackPressed();
                return;
            }
            case 5: {
                ((InvalidationTracker)payload).refreshRunnable.run();
                return;
            }
            case 4: {
                ((DefaultAnalyticsCollector)payload).release();
                return;
            }
            case 3: {
                ((Fragment)payload).startPostponedEnterTransition();
                return;
            }
            case 2: {
                // Applies each operation's final state to its fragment's view and that view's
                // parent. An empty list does nothing, and a fragment without a view makes
                // requireView throw IllegalStateException.
                for (final Object item : (ArrayList)payload) {
                    final SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation)item;
                    final android.view.View view = operation.getFragment().requireView();
                    operation.getFinalState().applyState(view, (android.view.ViewGroup)view.getParent());
                }
                return;
            }
            case 1: {
                ((Carousel)payload).refresh();
                return;
            }
            case 0: {
                ((RippleHostView)payload).removeRipple();
                return;
            }
            default: {
                BannerView.a((BannerView)payload);
                return;
            }
        }
    }
}
