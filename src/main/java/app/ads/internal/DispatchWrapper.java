/*
 * Adapts one object to many unrelated callback and service interfaces. Each instance pairs an
 * integer kind with a target object, and each method casts target to the type it needs. A method
 * therefore works only on an instance built with a matching target; on any other it fails with
 * ClassCastException. Constructors fix the pair, and kind picks the branch where one method serves
 * several uses. The groups are: ad session events published through a web view bridge,
 * protobuf-style field writers over an OutputEncoder, byte readers over an InputStream,
 * lock-guarded Play services connection callbacks, Crashlytics breadcrumb forwarding, OAID result
 * relaying, and a scheduling config builder.
 */
package app.ads.internal;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.zzaqe;
import com.google.android.gms.internal.ads.zzaqj;
import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.ads.zzceu;
import com.google.android.gms.internal.ads.zzgej;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.components.ComponentDiscoveryService;
import com.tp.ads.b0;
import com.tp.ads.r;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastManager;

import wire.ByteSequence;
import wire.Encoding;
import wire.MessageLayout;
import wire.OutputEncoder;
import wire.WireMessage;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import adsession.AdSession;
import adsession.FavouriteFragmentBinding;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import header.DefaultDialog;
import header.FlowCollector;

import lifecycle.CounterItem;
import lifecycle.LifecycleCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

import deferred.DeferredStep;

import crashlog.BreadcrumbHandler;
import crashlog.CrashController;
import crashlog.CrashCore;
import crashlog.LogTask;

import analytics.EventReceiver;
import breadcrumbs.BreadcrumbProvider;
import construction.ObjectFactory;
import factory.InstanceFactory;
import supplier.ObjectSupplier;

import app.oaid.DeviceEnv;
import app.oaid.IdCallback;
import app.oaid.OaidCallback;
import app.oaid.OaidFetchTask;

import ads.banner.impl.SplashMgrCallback;

import app.imageload.AdHelper;
import helpers.ConfigMapBuilder;

import player.ui.ComposeUtils;
import app.web.WebViewBase;
import vast.VastProperties;
import nativead.NativeAdAdapter;
import pool.PooledEntry;
import holder.ValueHolder;
import util.CharTables;
import serialization.SerializationException;

import jsonenc.JsonEncoderConfig;
import jsonenc.JsonValueWriter;

import time.Clock;
import inject.ValueProvider;
import priority.Priority;
import builders.ConfigBuilder;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulingConfig;

/**
 * Every interface method below reads target with a cast, so an instance only serves the interfaces
 * whose target type it was built with.
 */
public final class DispatchWrapper implements
        LoaderFactory,
        AssetFetcherFactory, ByteConverter, FlowCollector, LifecycleCallbacks, MediaViewListener, InstanceFactory, zzaqe, zzgej,
        zabz, OnDelegateCreatedListener, zzdq, ObjectSupplier, EventReceiver, BreadcrumbProvider, Continuation,
        SuccessContinuation, ObjectFactory, r, IdCallback, OaidCallback {

    public static volatile DispatchWrapper instance;

    /**
     * Picks the branch in a, onResult, getDataClass, toString and the int-only constructor; most
     * other methods ignore it and rely on target's type.
     */
    public int kind;

    /**
     * Holds the one object this instance adapts; registerBreadcrumbHandler is the only shown
     * method that replaces it after construction.
     */
    public Object target;

    public DispatchWrapper(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    public DispatchWrapper(int i) {
        this.kind = i;
        // Kind selects the starting collection: 7 gives the queue used by recycle, 27 an
        // ArrayList, 19 nothing, and any other kind a HashSet, which getSnapshot reads as a Set.
        if (i != 7) {
            if (i != 19) {
                if (i != 27) {
                    this.target = new HashSet();
                    return;
                } else {
                    this.target = new ArrayList();
                    return;
                }
            }
            // Kind 19 leaves target null.
            return;
        }
        char[] chars = CharTables.CHARS;
        // A zero initial capacity is fine because ArrayDeque grows as recycle offers entries.
        this.target = new ArrayDeque(0);
    }

    @Override
    public final Object zza() {
        // Reads the holder's current value on each call, so every call builds a fresh object from
        // whatever the value is then.
        ValueHolder valueHolder = (ValueHolder) this.target;
        return new u2_2(23, valueHolder.value);
    }

    @Override
    public final void zzb(Object obj) {
        zzam result = (zzam) obj;
        // Success path: when the zzjw flag is on, it logs an "sgs" event carrying the current H
        // count and sets G to true. zza(Throwable) checks G and stops retrying once it is set.
        zzcec.zze("Initialized webview successfully for SDKCore.");
        zzbfu flag = zzbgc.zzjw;
        if (((Boolean) zzba.zzc().zza(flag)).booleanValue()) {
            zzf.zzc(((zzaa) this.target).p, ((zzaa) this.target).h, "sgs", new Pair("sgi_rn", Integer.toString(((zzaa) this.target).H.get())));
            ((zzaa) this.target).G.set(true);
        }
    }

    public DispatchWrapper() {
        // The default form wraps the discovery service class under kind 18.
        this(ComponentDiscoveryService.class, 18);
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        // Passes this as the fetcher factory, so the loader gets its fetchers from buildFetcher on
        // this instance.
        return new AssetLoader((AssetManager) this.target, this);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final Class getDataClass() {
        // Kind 4 produces ByteBuffer, matching convert, which wraps raw bytes; every other kind
        // declares InputStream.
        return this.kind == 4 ? ByteBuffer.class : InputStream.class;
    }

    /**
     * Both checks run before any JSON is built, so an invalid or finished session throws without
     * touching the bridge.
     */
    public final void sendVastLoadedEvent(VastProperties properties) {
        ComposeUtils.checkLoadable((FavouriteFragmentBinding) this.target);
        ComposeUtils.checkNotFinished((FavouriteFragmentBinding) this.target);
        FavouriteFragmentBinding session = (FavouriteFragmentBinding) this.target;
        boolean skippable = properties.skippable;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("skippable", skippable);
            // skipOffset is written only for skippable ads. A JSON failure is only logged, and the
            // event still goes out with the keys put before the failure.
            if (skippable) {
                jSONObject.put("skipOffset", properties.skipOffset);
            }
            jSONObject.put("autoPlay", properties.autoPlay);
            jSONObject.put("position", properties.position);
        } catch (JSONException e) {
            com.bumptech.glide.f.J("VastProperties: JSON error", e);
        }
        // This shares the loadedSent flag with sendLoadedEvent, so only one of the two loaded
        // events can ever go out per session.
        if (session.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        WebViewBase webViewBase = session.publisher;
        AdHelper.jsBridge.invoke(webViewBase.getWebView(), "publishLoadedEvent", jSONObject, webViewBase.sessionId);
        // The flag is set only after invoke returns, so if the bridge call throws, a later retry
        // is still allowed.
        session.loadedSent = true;
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        // Stores the handler that onEvent reads; until a handler is registered, onEvent drops
        // every event because target is null.
        this.target = handler;
        // Level 3 is Log.DEBUG, so the registration message is written only when debug logging is
        // enabled for the tag.
        int i = Log.isLoggable("FirebaseCrashlytics", 3) ? 1 : 0;
        if (i != 0) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        NativeAdAdapter adapter = (NativeAdAdapter) this.target;
        // With no callback attached, video completion is silently ignored.
        if (adapter.adCallback != null) {
            adapter.adCallback.onVideoComplete();
        }
    }

    @Override  // com.google.android.gms.dynamic.OnDelegateCreatedListener
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper deferredLifecycleHelper = (DeferredLifecycleHelper) this.target;
        // Stores the new delegate first, so the queued steps run against it; the steps run in the
        // order they were queued.
        deferredLifecycleHelper.a = lifecycleDelegate;
        for (DeferredStep next : (LinkedList<DeferredStep>) deferredLifecycleHelper.c) {
            LifecycleDelegate lifecycleDelegate2 = ((DeferredLifecycleHelper) this.target).a;
            next.apply();
        }
        ((DeferredLifecycleHelper) this.target).c.clear();
        ((DeferredLifecycleHelper) this.target).b = null;
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.target;
        if (handler != null) {
            try {
                // Example: name "buy" with a bundle holding value=5 gives a breadcrumb like
                // $A$:{"name":"buy","parameters":{"value":5}}.
                String breadcrumb = "$A$:" + bundleToJson(str, bundle);
                CrashCore core = handler.core;
                // The timestamp is milliseconds since the core's startTime, not wall-clock time.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                // The log write is handed to the controller's worker as a LogTask instead of being
                // written on the calling thread.
                controller.worker.submit(new LogTask(controller, elapsed, breadcrumb));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public final void a(String str) {
        // Kind 26 treats the call as a splash ad click; every other kind treats the string as a
        // failure and reports it to the OAID task's callback with the message "no oaid".
        switch (this.kind) {
            case 26: {
                b0 splashAdCallback = ((com.tp.ads.c0) this.target).i;
                if (splashAdCallback != null) {
                    // The click is reported as start event, then listener click, then closing the
                    // splash through the manager's own controller callback if one exists, then
                    // click tracking and opening the media URL, then the end event.
                    InnerSplashMgr splashManager = ((SplashMgrCallback) splashAdCallback).splashManager;
                    InnerSendEventMessage startMessage = splashManager.n;
                    if (startMessage != null) {
                        startMessage.sendClickAdStart();
                    }
                    TPInnerAdListener listener = splashManager.e;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    com.tp.ads.c0 splashAdController = splashManager.l;
                    if (splashAdController != null) {
                        b0 controllerCallback = splashAdController.i;
                        if (controllerCallback != null) {
                            InnerSplashMgr closingManager = ((SplashMgrCallback) controllerCallback).splashManager;
                            InnerSendEventMessage closeMessage = closingManager.n;
                            if (closeMessage != null) {
                                // Closing after a click reports zero for both values passed to
                                // sendCloseAd.
                                closeMessage.sendCloseAd(0.0F, 0.0F);
                            }
                            TPInnerAdListener closeListener = closingManager.e;
                            if (closeListener != null) {
                                closeListener.onAdClosed();
                            }
                        }
                    }
                    AdHelper.init();
                    AdHelper.trackClick(splashManager.d());
                    com.tp.ads.q.f(splashManager.o, splashManager.n, VastManager.getVastNetworkMediaUrl(splashManager.d()));
                    InnerSendEventMessage endMessage = splashManager.n;
                    if (endMessage != null) {
                        endMessage.sendClickAdEnd(1);
                    }
                }
                return;
            }
            default:
                ((OaidCallback) ((OaidFetchTask) this.target).callback).a("no oaid");
                return;
        }
    }

    @Override
    public final Object convert(byte[] bArr) {
        // ByteBuffer.wrap shares the array without copying it, so later changes to bArr show in
        // the buffer.
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager assetManager, String str) {
        // Each call builds a new fetcher for the given asset path.
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);

    }

    public DispatchWrapper(com.google.android.gms.common.api.internal.b bVar) {
        // Kind 13 serves zab, zac and zaa, which all lock the target's o lock before touching its
        // fields.
        this.kind = 13;
        this.target = bVar;
    }

    public DispatchWrapper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Kind 16 stores the toggle group as target; no method shown here reads it.
        this(materialButtonToggleGroup, 16);
    }

    public static String bundleToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject2 = new JSONObject();
        // Copies every bundle entry into a JSON object; each value goes through JSONObject.put as
        // given by Bundle.get.
        for (String next : bundle.keySet()) {
            jSONObject2.put(next, bundle.get(next));
        }
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put("name", str);
        jSONObject3.put("parameters", jSONObject2);
        // The result always has exactly the two keys "name" and "parameters", for example
        // {"name":"open","parameters":{}} for an empty bundle.
        return jSONObject3.toString();
    }

    @Override
    public final void zza(zzaqj zzaqjVar) {
        ((zzceu) this.target).zzd(zzaqjVar);
    }

    @Override
    public final void onResult(String str, boolean z) {
        // Kind 28 only records the value and drops the boolean; other kinds pass both on to the
        // OAID task's callback when one is set.
        switch (this.kind) {
            case 28:
                ((DeviceEnv) this.target).vaidValue = str;
                return;
            default:
                OaidCallback callback = (OaidCallback) ((OaidFetchTask) this.target).callback;
                if (callback != null) {
                    callback.onResult(str, z);
                }
                return;
        }
    }

    @Override
    public final void zza(Throwable th) {
        // Each failure is reported and logged first; only then does the code decide whether to
        // retry.
        zzt.zzo().zzw(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzf.zzc(((zzaa) this.target).p, ((zzaa) this.target).h, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("sgi_rn", Integer.toString(((zzaa) this.target).H.get())));
        zzcec.zzh("Failed to initialize webview for loading SDKCore. ", th);
        zzbfu retryFlag = zzbgc.zzjw;
        // No retry when the zzjw flag is off, or when G shows that a success already came in
        // through zzb.
        if (!((Boolean) zzba.zzc().zza(retryFlag)).booleanValue() || ((zzaa) this.target).G.get()) {
            return;
        }
        // getAndIncrement compares the count from before this failure with the zzjx limit.
        // Example: with H starting at 0 and a limit of 2, the first two failures see 0 and 1 and
        // retry, and the third sees 2 and stops.
        int andIncrement = ((zzaa) this.target).H.getAndIncrement();
        zzbfu retryLimit = zzbgc.zzjx;
        if (andIncrement < ((Integer) zzba.zzc().zza(retryLimit)).intValue()) {
            ((zzaa) this.target).d();
        }
    }

    @Override
    public final void zab(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.b) this.target).o.lock();
        try {
            com.google.android.gms.common.api.internal.b bVar = (com.google.android.gms.common.api.internal.b) this.target;
            Bundle bundle2 = bVar.k;
            // Extras accumulate: the first bundle is adopted as k, later ones are merged into it,
            // and a null bundle adds nothing.
            if (bundle2 == null) {
                bVar.k = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            ((com.google.android.gms.common.api.internal.b) this.target).l = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.b.d((com.google.android.gms.common.api.internal.b) this.target);
        } finally {
            ((com.google.android.gms.common.api.internal.b) this.target).o.unlock();
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        // A negative request skips nothing and returns 0.
        if (j < 0) {
            return 0L;
        }
        long j2 = j;
        while (j2 > 0) {
            long skip = ((InputStream) this.target).skip(j2);
            // When the stream's skip makes no progress, one byte is read to tell end of stream
            // from a stall. A byte read counts as one skipped; -1 stops the loop. Example: asking
            // for 10 on a stream with 4 bytes left returns 4.
            if (skip <= 0) {
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                skip = 1;
            }
            j2 -= skip;
        }
        // Returns the number of bytes actually skipped, which is less than j only at end of
        // stream.
        return j - j2;
    }

    /**
     * The double's raw IEEE bits go out unchanged as a fixed 64-bit field.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((OutputEncoder) this.target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Unlike its neighbours, this takes the value first and the field number second.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        ((OutputEncoder) this.target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((OutputEncoder) this.target).writeUInt64(fieldNumber, value);
    }

    /**
     * Signed 64-bit values use the same varint writer as unsigned ones.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((OutputEncoder) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * Enum numbers are written as int32 varints.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeInt32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((OutputEncoder) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((OutputEncoder) this.target).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteSequence value) throws IOException {
        ((OutputEncoder) this.target).writeBytes(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeUInt32(fieldNumber, value);
    }

    /**
     * Signed fixed fields share the unsigned writers because the bit pattern on the wire is the
     * same.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((OutputEncoder) this.target).writeFixed64(fieldNumber, value);
    }

    // Zigzag encoding keeps small negative values short.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((OutputEncoder) this.target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * Example: value -2 gives (-1) ^ (-4) = 3 and value 2 gives 0 ^ 4 = 4, so signs alternate over
     * small unsigned numbers.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((OutputEncoder) this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
    }

    // Group: start tag (wire type 3), the fields, end tag (wire type 4).
    public final void writeGroup(int fieldNumber, MessageLayout layout, Object value) throws IOException {
        // layout writes the group's fields through encoder.wrapper, which the OutputEncoder
        // constructor below sets to this instance, so that constructor must have run first.
        OutputEncoder encoder = (OutputEncoder) this.target;
        WireMessage message = (WireMessage) value;
        encoder.writeTag(fieldNumber, 3);
        layout.writeTo(message, encoder.wrapper);
        encoder.writeTag(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, MessageLayout layout, Object value) throws IOException {
        ((OutputEncoder) this.target).writeMessage(fieldNumber, (WireMessage) value, layout);
    }

    public static DispatchWrapper createAdEvents(AdSession adSession) {
        // The cast happens before the null check, but casting null succeeds, so a null session
        // still reaches the "AdSession is null" check.
        FavouriteFragmentBinding session = (FavouriteFragmentBinding) adSession;
        ComposeUtils.checkNotNull(adSession, "AdSession is null");
        // One AdEvents per session: the publisher keeps the instance, and a second call throws.
        if (session.publisher.adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        } else {
            ComposeUtils.checkAdSession(session);
            // Kind 25 marks an instance bound to the session; the send methods below read target
            // as that session.
            DispatchWrapper adEvents = new DispatchWrapper(session, 25);
            session.publisher.adEvents = adEvents;
            return adEvents;
        }
    }

    public final Set getSnapshot() {
        // Returns a read-only view backed by the set, not a copy, so later changes to the set show
        // through it; the lock covers only creating the view.
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    public final void sendImpressionEvent() {
        ComposeUtils.checkAdSession((FavouriteFragmentBinding) this.target);
        ComposeUtils.checkNotFinished((FavouriteFragmentBinding) this.target);
        FavouriteFragmentBinding session = (FavouriteFragmentBinding) this.target;
        // A session not yet started, or already finished, gets one attempt to start; any exception
        // from start is swallowed.
        if (!(session.started && !session.finished)) {
            try {
                session.start();
            } catch (Exception e) {
                // Starting is best effort; the state is checked again below.
            }
        }
        // If the session still is not running, the impression is skipped without any error.
        if (session.started && !session.finished) {
            if (session.impressionSent) {
                throw new IllegalStateException("Impression event can only be sent once");
            }
            WebViewBase webViewBase = session.publisher;
            // impressionSent is set only after the bridge call returns, and a second impression
            // throws.
            AdHelper.jsBridge.invoke(webViewBase.getWebView(), "publishImpressionEvent", webViewBase.sessionId);
            session.impressionSent = true;
        }
    }

    public final void sendLoadedEvent() {
        ComposeUtils.checkLoadable((FavouriteFragmentBinding) this.target);
        ComposeUtils.checkNotFinished((FavouriteFragmentBinding) this.target);
        FavouriteFragmentBinding session = (FavouriteFragmentBinding) this.target;
        if (session.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        WebViewBase webViewBase = session.publisher;
        // Sends no payload; sendVastLoadedEvent is the variant that sends player properties.
        AdHelper.jsBridge.invoke(webViewBase.getWebView(), "publishLoadedEvent", null, webViewBase.sessionId);
        session.loadedSent = true;
    }

    /**
     * Synchronized on this instance, so concurrent recycles do not interleave on the queue.
     */
    public final synchronized void recycle(PooledEntry entry) {
        // Clearing key and value stops the pooled entry from keeping its last objects reachable
        // while it waits in the queue.
        entry.key = null;
        entry.value = null;
        ((Queue) this.target).offer(entry);
    }

    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        // Accepts only URLs of the form data:image/...;base64,payload and throws
        // IllegalArgumentException for each other shape.
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        } else {
            // The first comma ends the header, so the payload is everything after it.
            int commaIndex = dataUrl.indexOf(44);
            if (commaIndex == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            } else {
                String header = dataUrl.substring(0, commaIndex);
                if (!header.endsWith(";base64")) {
                    throw new IllegalArgumentException("Not a base64 image data URL.");
                } else {
                    String payload = dataUrl.substring(commaIndex + 1);
                    // Flag 0 is Base64.DEFAULT; malformed payload text makes decode throw
                    // IllegalArgumentException.
                    byte[] bytes = Base64.decode(payload, 0);
                    return new ByteArrayInputStream(bytes);
                }
            }
        }
    }

    @Override
    public final short readUInt8() throws IOException {
        int i = ((InputStream) this.target).read();
        // End of stream throws DefaultDialog instead of returning -1, so callers never see a
        // sentinel value.
        if (i == -1) {
            throw new DefaultDialog();
        }
        return (short) i;
    }

    @Override
    public final int readUInt16() throws IOException {
        int h = readUInt8();
        // Big-endian: the first byte is the high byte, so bytes 0x12 then 0x34 give 0x1234.
        return readUInt8() | (h << 8);
    }

    @Override
    public final int readBytes(int count, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        // Keeps reading until count bytes are in the buffer or the stream ends. A count of 0 reads
        // nothing and returns 0.
        for (; total < count; total += read) {
            read = ((InputStream) this.target).read(buffer, total, count - total);
            if (read == -1) {
                break;
            }
        }
        // End of stream throws only if nothing at all was read; a short read at the end returns
        // the partial total.
        if (total == 0 && read == -1) {
            throw new DefaultDialog();
        }
        return total;
    }

    public final void writeJson(Writer writer, Object obj) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.target;
        // A new value writer is built from the config on every call, so calls share no writer
        // state.
        JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        valueWriter.add(obj);
        valueWriter.close();
        // Closing finishes the JSON; the flush then pushes the buffered text to the caller's
        // writer.
        valueWriter.jsonWriter.flush();
    }

    @Override
    public final Object construct() {
        Object obj = this.target;
        // Target must be a parameterized type such as EnumSet<Color>; any other target throws
        // SerializationException.
        if (!(obj instanceof ParameterizedType)) {
            throw new SerializationException("Invalid EnumSet type: ".concat(this.target.toString()));
        }
        Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
        // A type variable or wildcard as the argument cannot name an enum class, so it throws as
        // well.
        if (type instanceof Class) {
            return EnumSet.noneOf((Class) type);
        }
        throw new SerializationException("Invalid EnumSet type: ".concat(this.target.toString()));
    }

    public DispatchWrapper(OutputEncoder encoder) {
        this.kind = 24;
        Charset charset = Encoding.CHARSET;
        if (encoder == null) {
            throw new NullPointerException("output");
        } else {
            this.target = encoder;
            // Links the encoder back to this wrapper; writeGroup passes encoder.wrapper to the
            // layout and relies on this link.
            encoder.wrapper = this;
        }
    }

    @Override
    public final void zac(int i, boolean z) {
        ((com.google.android.gms.common.api.internal.b) this.target).o.lock();
        try {
            com.google.android.gms.common.api.internal.b bVar = (com.google.android.gms.common.api.internal.b) this.target;
            // The first suspension after a successful result in m marks n and reports only through
            // g's onConnectionSuspended.
            if (!bVar.n) {
                ConnectionResult connectionResult = bVar.m;
                if (connectionResult != null && connectionResult.isSuccess()) {
                    ((com.google.android.gms.common.api.internal.b) this.target).n = true;
                    ((com.google.android.gms.common.api.internal.b) this.target).g.onConnectionSuspended(i);
                    return;
                }
            }
            ((com.google.android.gms.common.api.internal.b) this.target).n = false;
            // Otherwise n is cleared, the suspension is passed on to c, and both stored results
            // are reset, so the next connection starts fresh.
            com.google.android.gms.common.api.internal.b helper = (com.google.android.gms.common.api.internal.b) this.target;
            helper.c.zac(i, z);
            helper.m = null;
            helper.l = null;
        } finally {
            ((com.google.android.gms.common.api.internal.b) this.target).o.unlock();
        }
    }

    @Override
    public final void zaa(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.b) this.target).o.lock();
        try {
            ((com.google.android.gms.common.api.internal.b) this.target).l = connectionResult;
            com.google.android.gms.common.api.internal.b.d((com.google.android.gms.common.api.internal.b) this.target);
        } finally {
            ((com.google.android.gms.common.api.internal.b) this.target).o.unlock();
        }
    }

    @Override
    public final Object then(Task task) {
        // Continuation form: ignores the finished task and always returns null.
        return null;
    }

    @Override
    public final Task then(Object o) {
        Void unused = (Void) o;
        // Success continuation form: ignores its input and returns an already completed task
        // holding TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                // Only kind 8 adds the target to the text.
                return super.toString() + "{fragment=" + (CounterItem) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object get() {
        // The clock comes from the provider at each call, so each config gets whatever clock the
        // provider returns then.
        Clock clock = (Clock) ((ValueProvider) this.target).get();
        ConfigMapBuilder configMapBuilder = new ConfigMapBuilder(21);

        Priority defaultPriority = Priority.DEFAULT;
        ConfigBuilder defaultBuilder = new ConfigBuilder(6);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        // DEFAULT waits 30000 ms (30 s), allowing at most 86400000 ms (24 h) of delay, with no
        // flags.
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        ConfigValue defaultValue = defaultBuilder.build();
        ((Map) configMapBuilder.values).put(defaultPriority, defaultValue);

        Priority highestPriority = Priority.HIGHEST;
        ConfigBuilder highestBuilder = new ConfigBuilder(6);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        // HIGHEST waits only 1000 ms (1 s) with the same 24 h cap.
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        ConfigValue highestValue = highestBuilder.build();
        ((Map) configMapBuilder.values).put(highestPriority, highestValue);

        Priority veryLowPriority = Priority.VERY_LOW;
        ConfigBuilder veryLowBuilder = new ConfigBuilder(6);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        // VERY_LOW waits a full 24 h and is the only priority that carries the DEVICE_IDLE flag.
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        Flag[] idleFlags = {Flag.DEVICE_IDLE};
        Set flgs = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (flgs == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = flgs;
        ConfigValue veryLowValue = veryLowBuilder.build();
        ((Map) configMapBuilder.values).put(veryLowPriority, veryLowValue);

        configMapBuilder.clock = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Exactly three priorities are put, so any Priority constant beyond these three makes this
        // throw.
        if (((Map) configMapBuilder.values).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map map = (Map) configMapBuilder.values;
        // A fresh map replaces values after the filled map is handed over, so reusing the builder
        // cannot change the returned config.
        configMapBuilder.values = new HashMap<>();
        Clock configuredClock = (Clock) configMapBuilder.clock;
        return new SchedulingConfig(configuredClock, map);
    }

}
