/*
 * Groups static helpers with one instance type that holds no state. The send* methods read tracker
 * lists from a VastVideoConfig, in list order. Each tracker's content goes to com.tp.ads.q.d,
 * together with the config's network media URL. executeOmidScript builds a JavaScript call and
 * hands it to evaluateScript on the WebView's handler thread. getImageLoader builds a single Coil
 * ImageLoader on first use, caching it in the volatile imageLoader field under the imageLoaderLock
 * monitor. As an instance, AdHelper acts both as a Glide BitmapPool that keeps nothing and as the
 * DigestUpdater behind Option.NO_UPDATER, which adds nothing to a digest.
 */
package app.imageload;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.prefs.PreferencesProvider;

import com.lorretro.tubemusic.MainApplication;
import com.tp.vast.VastAbsoluteProgressTracker;
import com.tp.vast.VastCompanionAdConfig;
import com.tp.vast.VastFractionalProgressTracker;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;


/**
 * No instance method reads or writes a field, so every AdHelper, including each static HELPER_
 * constant, behaves the same way.
 */
public class AdHelper implements DigestUpdater, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
    /**
     * initInstance assigns this only while it is null; it reads as null until that call.
     */
    public static AdHelper instance = null;

    /**
     * Written only inside the synchronized block of getImageLoader. Being volatile is what allows
     * the first unsynchronized read there to skip the lock once a loader has been stored.
     */
    public static volatile coil.ImageLoader imageLoader;
    public static final int ZERO_A;
    /**
     * Each HELPER_ constant is a separate instance created in the static block; with no instance
     * state, they differ only by identity.
     */
    public static final AdHelper HELPER_B;
    public static final AdHelper HELPER_C;
    public static final AdHelper HELPER_F;
    public static final AdHelper HELPER_G;
    public static final AdHelper HELPER_H;
    public static final AdHelper HELPER_I;
    public static final AdHelper HELPER_J;
    /**
     * Only its identity matters: getImageLoader synchronizes on it so that a single thread builds
     * the shared loader.
     */
    public static final AdHelper imageLoaderLock;
    public static final AdHelper HELPER_M;
    public static final AdHelper HELPER_N;
    public static final AdHelper HELPER_O;
    public static final AdHelper HELPER_X;
    public static final int ZERO_B = 0;
    public static final int ZERO_C = 0;
    public static final int ZERO_D = 0;
    public static final int ZERO_E = 0;
    public static final int ZERO_F = 0;
    public static final int ZERO_G = 0;
    public static final int ZERO_H = 0;

    static {
        // Assigned here rather than where it is declared, as a blank final set during class
        // initialization; its value is 0 like the other ZERO_ fields.
        ZERO_A = 0;
        HELPER_B = new AdHelper();
        HELPER_C = new AdHelper();
        HELPER_F = new AdHelper();
        HELPER_G = new AdHelper();
        HELPER_H = new AdHelper();
        HELPER_I = new AdHelper();
        HELPER_J = new AdHelper();
        imageLoaderLock = new AdHelper();
        HELPER_M = new AdHelper();
        HELPER_N = new AdHelper();
        HELPER_O = new AdHelper();
        HELPER_X = new AdHelper();
    }

    public AdHelper() {
    }

    /**
     * initInternal0 has an empty body, so this builds the same object as the no-argument
     * constructor.
     */
    public AdHelper(int i) {
        initInternal0(i);
    }

    /**
     * initInternal1 never reads type, and each of its branches ends in the empty initInternal0.
     */
    public AdHelper(int i, int type) {
        initInternal1(i, type);
    }

    /**
     * Creates the shared instance on the first call and leaves it unchanged on later calls.
     */
    public static void initInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
    }


    /**
     * Fires every non-null tracker whose tracking fraction equals fraction exactly, in list order, and duplicates
     * each fire. Because this is float equality, a tracker stored as 0.25f matches 0.25f but not a
     * nearby value.
     */
    public static void sendFractionalNotification(float fraction, ArrayList trackers, VastVideoConfig config) {
        for (int i = 0; i < trackers.size(); i++) {
            VastFractionalProgressTracker vastTracker = (VastFractionalProgressTracker) trackers.get(i);
            if (vastTracker != null) {
                // Only exact matches fire. With trackers at 0.25f, 0.5f and 0.25f and fraction
                // 0.25f, the first and third fire, in that order.
                if (vastTracker.getTrackingFraction() == fraction) {
                    Log.i("InnerVastNotification", "sendProgressNotification " + vastTracker.getTrackingFraction() + " = " + vastTracker.getContent());
                    com.tp.ads.q.d(vastTracker.getContent(), VastManager.getVastNetworkMediaUrl(config));
                }
            }
        }
    }

    /**
     * Maps a playback percentage to tracker lists. 0 fires only the first absolute tracker; 25, 50
     * and 75 fire fractional trackers whose fraction equals 0.25f, 0.5f or 0.75f; 100 fires every
     * complete tracker. Any other value, or a null config, fires nothing.
     */
    public static void sendProgressNotification(int i, VastVideoConfig config) {

        Log.i("InnerVastNotification", "sendProgressNotification = " + i);

        if (config == null) {

        } else if (i == 0) {

            // Only index 0 is read, so later absolute trackers never fire from here.
            ArrayList absoluteTracker = config.getAbsoluteTrackers();

            if (absoluteTracker != null) {
                if (absoluteTracker.size() > 0) {
                    Log.i("InnerVastNotification", "sendProgressNotification start = " + ((VastAbsoluteProgressTracker) absoluteTracker.get(0)).getContent());
                    com.tp.ads.q.d(((VastAbsoluteProgressTracker) absoluteTracker.get(0)).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }
            }
        } else {
            if (i != 100) {
                ArrayList fractionalTrackers = config.getFractionalTrackers();
                if (fractionalTrackers != null) {
                    if (fractionalTrackers.size() > 0) {
                        if (i == 25) {
                            if (fractionalTrackers.size() > 0) {
                                sendFractionalNotification(0.25f, fractionalTrackers, config);
                            }
                        } else if (i == 50) {
                            // The size guards differ per step: 50 needs at least two fractional
                            // trackers and 75 at least three. With a one-element list, i = 50
                            // fires nothing even if that tracker sits at 0.5f.
                            if (fractionalTrackers.size() > 1) {
                                sendFractionalNotification(0.5f, fractionalTrackers, config);
                            }
                        } else if (i == 75) {
                            if (fractionalTrackers.size() > 2) {
                                sendFractionalNotification(0.75f, fractionalTrackers, config);
                            }
                        }


                    }
                }
            } else {

                ArrayList completeTrackers = config.getCompleteTrackers();
                if (completeTrackers != null) {

                    // Reuses the parameter i as the loop index, since the percentage is no longer
                    // needed on this branch.
                    for (i = 0; i < completeTrackers.size(); i++) {

                        Log.i("InnerVastNotification", "sendProgressNotification complete i = " + i + " url = " + ((VastTracker) completeTrackers.get(i)).getContent());
                        com.tp.ads.q.d(((VastTracker) completeTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));

                    }
                }
            }
        }
    }

    /**
     * Fires every resume tracker in list order. A null config or null list fires nothing, and an
     * empty list runs no iterations.
     */
    public static void sendResumeNotification(VastVideoConfig config) {
        ArrayList resumeTrackers;

        if (config == null) {

        } else {

            resumeTrackers = config.getResumeTrackers();

            if (resumeTrackers != null) {

                for (int i = 0; i < resumeTrackers.size(); i++) {
                    Log.i("InnerVastNotification", "sendResumeNotification resume i = " + i + " url = " + ((VastTracker) resumeTrackers.get(i)).getContent());
                    com.tp.ads.q.d(((VastTracker) resumeTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }

            }
        }
    }

    /**
     * Same pattern as sendResumeNotification, applied to the pause trackers.
     */
    public static void sendPauseNotification(VastVideoConfig config) {

        if (config == null) {

        } else {

            ArrayList pauseTrackers = config.getPauseTrackers();

            if (pauseTrackers != null) {

                for (int i = 0; i < pauseTrackers.size(); i++) {
                    Log.i("InnerVastNotification", "sendPauseNotification pause i = " + i + " url = " + ((VastTracker) pauseTrackers.get(i)).getContent());
                    com.tp.ads.q.d(((VastTracker) pauseTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));

                }

            }
        }
    }

    /**
     * Does nothing for a null view or for a null or empty script. If evaluateJavascript throws
     * IllegalStateException, the same script runs through a javascript: URL instead; neither path
     * returns a result.
     */
    public static void evaluateScript(WebView view, String script) {
        if (view != null) {
            if (!TextUtils.isEmpty(script)) {
                try {
                    view.evaluateJavascript(script, null);
                } catch (IllegalStateException e) {
                    view.loadUrl("javascript: " + script);
                }
            }
        }
    }

    /**
     * Same pattern as sendResumeNotification, applied to the skip trackers.
     */
    public static void sendSkipNotification(VastVideoConfig config) {
        ArrayList skipTrackers;

        if (config == null) {

        } else {

            skipTrackers = config.getSkipTrackers();

            if (skipTrackers != null) {

                for (int i = 0; i < skipTrackers.size(); i++) {
                    Log.i("InnerVastNotification", "sendSkipNotification skip i = " + i + " url = " + ((VastTracker) skipTrackers.get(i)).getContent());
                    com.tp.ads.q.d(((VastTracker) skipTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }

            }

        }
    }

    /**
     * Walks the companion set in its iteration order, skipping null companions and null click
     * lists, and fires each click tracker. The media URL comes from the outer config, not from the
     * companion.
     */
    public static void sendCompanionClickNotification(VastVideoConfig config) {

        if (config == null) {

        } else {

            Set<VastCompanionAdConfig> vastCompanionAdConfigs = config.getVastCompanionAdConfigs();
            if (vastCompanionAdConfigs != null) {

                for (VastCompanionAdConfig next : vastCompanionAdConfigs) {
                    if (next != null) {

                        List clickTrackers = next.getClickTrackers();

                        if (clickTrackers != null) {

                            for (int i = 0; i < clickTrackers.size(); i++) {
                                Log.i("InnerVastNotification", "sendCompanionClickNotification companionClick i = " + i + " url = " + ((VastTracker) clickTrackers.get(i)).getContent());
                                com.tp.ads.q.d(((VastTracker) clickTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));
                            }

                        }
                    }
                }

            }

        }
    }

    /**
     * Mirrors sendCompanionClickNotification but fires each companion's creative-view trackers.
     */
    public static void sendCompanionImpNotification(VastVideoConfig config) {

        if (config == null) {

        } else {

            Set<VastCompanionAdConfig> vastCompanionAdConfigs = config.getVastCompanionAdConfigs();

            if (vastCompanionAdConfigs != null) {

                for (VastCompanionAdConfig next : vastCompanionAdConfigs) {
                    if (next != null) {

                        List creativeViewTrackers = next.getCreativeViewTrackers();
                        if (creativeViewTrackers != null) {

                            for (int i = 0; i < creativeViewTrackers.size(); i++) {
                                Log.i("InnerVastNotification", "sendCompanionImpNotification companionImp i = " + i + " url = " + ((VastTracker) creativeViewTrackers.get(i)).getContent());
                                com.tp.ads.q.d(((VastTracker) creativeViewTrackers.get(i)).getContent(), VastManager.getVastNetworkMediaUrl(config));
                            }

                        }


                    }
                }

            }

        }
    }

    /**
     * Uses double-checked locking. The first read avoids the lock once a loader exists; the second
     * read, under imageLoaderLock, stops a thread that waited on the lock from building a second
     * loader. context is used only on the call that builds the loader, and later calls get the
     * cached loader whatever context they pass.
     */
    public static final coil.ImageLoader getImageLoader(Context context) {
        coil.ImageLoader loader = imageLoader;
        if (loader == null) {
            synchronized (imageLoaderLock) {
                loader = imageLoader;
                if (loader == null) {
                    Context applicationContext = context.getApplicationContext();
                    // Only an application context implementing ImageLoaderFactory gets the customized loader.
                    // Otherwise the default loader is built from the passed context.
                    coil.ImageLoaderFactory imageLoaderFactory = applicationContext instanceof coil.ImageLoaderFactory ? (coil.ImageLoaderFactory) applicationContext : null;
                    if (imageLoaderFactory != null) {
                        // Assumes that application is MainApplication; any other ImageLoaderFactory application
                        // throws ClassCastException here.
                        Context appContext = (MainApplication) imageLoaderFactory;
                        coil.ImageLoader.Builder builder = new coil.ImageLoader.Builder(appContext);
                        // 100 is the crossfade duration in milliseconds.
                        coil.transition.CrossfadeTransition.Factory transitionFactory = new coil.transition.CrossfadeTransition.Factory(100);
                        // Copies the defaults, replacing only the transition factory with the
                        // CrossfadeTransition.Factory(100) instance.
                        builder.transitionFactory(transitionFactory);
                        // Copies the options with respectCacheHeaders forced to false.
                        builder.respectCacheHeaders(false);

                        okio.FileSystem fileSystem = okio.FileSystem.SYSTEM;
                        kotlinx.coroutines.CoroutineDispatcher cleanupDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                        File cacheDir = appContext.getCacheDir();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                        // Cache files go in a coil subdirectory of the app's cache directory.
                        File file = kotlin.io.FilesKt.resolve(cacheDir, "coil");
                        okio.Path directory = okio.Path.get(file);
                        SharedPreferences preferences = PreferencesProvider.getPreferences(appContext);

                        // The stored preference picks the disk cache size; unknown values keep the default.
                        n6.DiskCacheSize cacheSize = n6.DiskCacheSize.b;
                        // A missing key keeps DiskCacheSize.b. A stored name that matches no
                        // constant makes valueOf throw; that is caught, so the default stays as
                        // well.
                        String storedSize = preferences.getString("coilDiskCacheMaxSize", null);
                        if (storedSize != null) {
                            n6.DiskCacheSize parsedSize;
                            try {
                                parsedSize = n6.DiskCacheSize.valueOf(storedSize);
                            } catch (IllegalArgumentException e) {
                                parsedSize = null;
                            }
                            if (parsedSize != null) {
                                cacheSize = parsedSize;
                            }
                        }
                        // Maps the enum's declaration order to megabytes; for example, the
                        // constant at ordinal 2 gives 512.
                        int ordinal = cacheSize.ordinal();
                        int sizeMegabytes;
                        if (ordinal == 0) {
                            sizeMegabytes = 128;
                        } else if (ordinal == 1) {
                            sizeMegabytes = 256;
                        } else if (ordinal == 2) {
                            sizeMegabytes = 512;
                        } else if (ordinal == 3) {
                            sizeMegabytes = 1024;
                        } else if (ordinal == 4) {
                            sizeMegabytes = 2048;
                        } else {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Counts in decimal megabytes: 512 becomes 512 * 1000 * 1000 = 512,000,000
                        // bytes. The last multiplication is long, and even 2048 * 1000 fits in an
                        // int before it.
                        long maxSizeBytes = sizeMegabytes * 1000 * 1000L;
                        if (maxSizeBytes <= 0L) {
                            throw new IllegalArgumentException("size must be > 0.");
                        }
                        // Cache cleanup runs on the IO dispatcher against the system file system,
                        // in the directory resolved above.
                        coil.disk.RealDiskCache diskCache = new coil.disk.RealDiskCache(maxSizeBytes, directory, fileSystem, cleanupDispatcher);
                        builder.diskCache(diskCache);
                        loader = builder.build();
                    } else {
                        loader = new coil.ImageLoader.Builder(context).build();
                    }
                    // Stored before the lock is released, so threads waiting on imageLoaderLock
                    // find it on their second check and return it.
                    imageLoader = loader;
                }

            }
        }
        return loader;
    }

    /**
     * Nothing is pooled, so there is nothing to trim; clearMemory is empty for the same reason.
     */
    @Override
    public void trimMemory(int level) {

    }

    /**
     * Holds nothing, so the pool's size is 0 and the multiplier is ignored.
     */
    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    /**
     * Recycles the bitmap at once instead of keeping it, so a caller must not use it after put.
     */
    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Always allocates a new bitmap of the requested size and config, since put keeps none;
     * getDirty does the same.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Adds nothing to the digest. An Option built with Option.of, whose updater is an AdHelper,
     * therefore leaves the key unchanged in Options.updateDiskCacheKey whatever its value.
     */
    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {

    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Returns the same resource unchanged and ignores options.
     */
    public com.bumptech.glide.load.engine.Resource transform(com.bumptech.glide.load.engine.Resource resource, Options options) {
        return resource;
    }

    @Override
    public void clearMemory() {

    }

    /**
     * Wraps the call so it does nothing in the page when window.omidBridge is undefined. For
     * example, command setState with args ("on", null, 5) yields
     * if(window.omidBridge!==undefined){omidBridge.setState("on",null,5)}.
     */
    public void executeOmidScript(WebView webView, String command, Object... args) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(command);
            sb.append("(");
            if (args.length > 0) {
                for (Object arg : args) {
                    if (arg == null) {
                        sb.append("null");
                    } else if (arg instanceof String) {
                        String text = arg.toString();
                        // A string starting with { goes in without quotes, so the script receives
                        // it as an object literal rather than a string.
                        if (text.startsWith("{")) {
                            sb.append(text);
                        } else {
                            sb.append('\"');
                            // Escape so the value stays inside the script's string literal.
                            sb.append(text.replace("\\", "\\\\").replace("\"", "\\\""));
                            sb.append('\"');
                        }
                    } else {
                        // Other types go in through their string form, such as 5 or true.
                        sb.append(arg);
                    }
                    sb.append(",");
                }
                // Drops the comma after the last argument. The args.length check keeps this from
                // cutting the opening parenthesis when there are no arguments.
                sb.setLength(sb.length() - 1);
            }
            String script = sb.append(")}").toString();
            Handler handler = webView.getHandler();
            // Runs at once when the WebView has no handler or the caller is already on its looper;
            // otherwise it posts, so evaluateScript runs on the WebView's thread.
            if (handler == null || Looper.myLooper() == handler.getLooper()) {
                evaluateScript(webView, script);
            } else {
                handler.post(() -> evaluateScript(webView, script));
            }
            return;
        }
        // With a null WebView nothing runs; a message is logged, and only when g5.OmidLogger.a is
        // true.
        String message = "The WebView is null for ".concat(command);
        if (g5.OmidLogger.a) {
            if (!TextUtils.isEmpty(message)) {
                Log.i("OMIDLIB", message);
            }
        }
    }

    /**
     * Registers the Crashlytics report encoders: each encoder for the model type and its
     * AutoValue implementation. The encoders are private to the library, so its own
     * configurator does the registering.
     */
    public void registerEncoders(com.google.firebase.encoders.config.EncoderConfig<?> configuration) {
        com.google.firebase.crashlytics.internal.model.AutoCrashlyticsReportEncoder.CONFIG.configure(configuration);
    }

    /**
     * Returns every address for the host as a list; a null hostname fails the parameter check
     * before any lookup.
     */
    public List lookupHost(String hostname) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return kotlin.collections.ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged through rethrow, so
            // UnknownHostException escapes even though the method declares no throws.
            throw rethrow(thrown);
        }
    }

    private void initInternal0(int i) {
    }

    /**
     * Each listed case and the default forward to initInternal0, which does nothing; type is never
     * read.
     */
    private void initInternal1(int i, int type) {
        switch (i) {
            case 3:
                initInternal0(3);
                return;
            case 4:
                initInternal0(4);
                return;
            case 5:
                initInternal0(5);
                return;
            case 8:
                initInternal0(8);
                return;
            case 9:
                initInternal0(9);
                return;
            case 10:
                initInternal0(10);
                return;
            case 11:
                initInternal0(11);
                return;
            case 12:
                initInternal0(12);
                return;
            case 13:
                initInternal0(13);
                return;
            case 14:
                initInternal0(14);
                return;
            case 16:
                initInternal0(16);
                return;
            case 17:
                initInternal0(17);
                return;
            case 18:
                initInternal0(18);
                return;
            case 19:
                initInternal0(19);
                return;
            case 20:
                initInternal0(20);
                return;
            case 21:
                initInternal0(21);
                return;
            case 22:
                initInternal0(22);
                return;
            case 23:
                initInternal0(23);
                return;
            case 24:
                initInternal0(24);
                return;
            case 25:
                initInternal0(25);
                return;
            case 26:
                initInternal0(26);
                return;
            case 27:
                initInternal0(27);
                return;
            case 28:
                initInternal0(28);
                return;
            case 29:
                initInternal0(29);
                return;
            default:
                initInternal0(2);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
