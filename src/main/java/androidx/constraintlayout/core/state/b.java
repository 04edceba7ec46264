/*
 * One dispatch class implements nine callback interfaces, and the int b_3 given at construction
 * picks the branch each interface method takes, so the same number means different things per
 * method. getInterpolation maps to Transition easing helpers, and fromBundle rebuilds media3
 * Bundleable objects. createExtractors returns fixed extractor arrays, and d builds executors and
 * component objects from a ControlsBinding. apply hosts ad-object converters plus EventStore
 * cursor readers and timeout handlers. Case 19 of apply creates a second instance with 23 to read
 * its query's cursor, so those two branches work as a pair.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.wl;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ControlsBinding;

import factories.ValueFactory;

import contexts.TransportContext;
import contexts.TransportContextBuilder;

import errors.StoreAccessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import persistence.EventStore;
import persistence.StoreFunction;

import priorities.PriorityMapping;

import providers.LazyValue;
import app.ads.internal.NameResolver;

import settings.Defaults;

import executors.DirectExecutor;

import app.ads.internal.DispatchWrapper;
import registrations.Registration;
import registrations.RegistrationFactory;
import registrations.RegistrationPublisher;

public final class b implements Interpolator, Bundleable.Creator, Function, ExtractorsFactory, StoreFunction, ValueFactory, RegistrationFactory, DebugViewProvider, NameResolver {
    // Selects which implementation each call dispatches to.
    public final int b_3;

    public b(int i) {
        this.b_3 = i;
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // This method ignores b_3, so every instance returns the same helper's result for the two
        // ints.
        return androidx.media3.common.b.a(i, i2);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Cases 7 through 28 each rebuild one type. 11 has no case, so it falls to default along
        // with any other value and yields a Timeline.Period.
        switch (this.b_3) {
            case 7:
                return AdPlaybackState.a(bundle);
            case 8:
                return AdPlaybackState.AdGroup.a(bundle);
            case 9:
                return AudioAttributes.a(bundle);
            case 10:
                return ColorInfo.a(bundle);
            case 12:
                return DeviceInfo.a(bundle);
            case 13:
                return Format.a(bundle);
            case 14:
                return HeartRating.b(bundle);
            case 15:
                return MediaItem.a(bundle);
            case 16:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 17:
                return MediaItem.LiveConfiguration.a(bundle);
            case 18:
                return MediaItem.RequestMetadata.a(bundle);
            case 19:
                return MediaMetadata.a(bundle);
            case 20:
                return PercentageRating.b(bundle);
            case 21:
                // PlaybackException is built through its Bundle constructor rather than a static
                // factory.
                return new PlaybackException(bundle);
            case 22:
                return PlaybackParameters.a(bundle);
            case 23:
                return Player.Commands.a(bundle);
            case 24:
                return Player.PositionInfo.a(bundle);
            case 25:
                return Rating.a(bundle);
            case 26:
                return StarRating.b(bundle);
            case 27:
                return ThumbRating.b(bundle);
            case 28:
                return Timeline.a(bundle);
            default:
                return Timeline.Period.a(bundle);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Values 0 to 5 select six Transition easing functions. Anything else, including the
        // larger values used by other methods, falls back to Transition.e.
        switch (this.b_3) {
            case 0:
                return Transition.c(f);
            case 1:
                return Transition.d(f);
            case 2:
                return Transition.a(f);
            case 3:
                return Transition.b(f);
            case 4:
                return Transition.g(f);
            case 5:
                return Transition.h(f);
            default:
                return Transition.e(f);
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // All branches make the identical call, passing this instance with the uri and map, so the
        // switch does not change what is called.
        switch (this.b_3) {
            case 0:
                return androidx.media3.extractor.b.a(this, uri, map);
            case 1:
                return androidx.media3.extractor.b.a(this, uri, map);
            case 2:
                return androidx.media3.extractor.b.a(this, uri, map);
            case 3:
                return androidx.media3.extractor.b.a(this, uri, map);
            case 4:
                return androidx.media3.extractor.b.a(this, uri, map);
            default:
                return androidx.media3.extractor.b.a(this, uri, map);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Values 0 to 4 select the AC-3, AC-4, ADTS, PS and TS extractor arrays, and any other
        // value yields the WAV array.
        switch (this.b_3) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
                return AdtsExtractor.a();
            case 3:
                return PsExtractor.a();
            case 4:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public final Object d(ControlsBinding controlsBinding) {
        // Cases 0 to 2 return three different scheduled executors, read with get() from
        // ExecutorsRegistrar fields a, c and b. Case 3 returns DirectExecutor.INSTANCE.
        switch (this.b_3) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return DirectExecutor.INSTANCE;
            case 4:
                return FirebaseInstallationsRegistrar.a(controlsBinding);
            default:
                // Every Registration bound in the binding is collected as a set and handed to the
                // publisher.
                Set entries = controlsBinding.setOf(Registration.class);
                DispatchWrapper dispatchWrapper = DispatchWrapper.instance;
                // Double-checked locking: the unlocked read skips the lock once instance is set,
                // and the second read under the class lock stops two threads from each creating a
                // DispatchWrapper.
                if (dispatchWrapper == null) {
                    synchronized (DispatchWrapper.class) {
                        dispatchWrapper = DispatchWrapper.instance;
                        if (dispatchWrapper == null) {
                            dispatchWrapper = new DispatchWrapper(0);
                            DispatchWrapper.instance = dispatchWrapper;
                        }
                    }
                }
                return new RegistrationPublisher(entries, dispatchWrapper);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.b_3) {
            case 7:
                // Cases 7 to 16 each hand the wl object to a different static converter, and case
                // 17 hands it to the native ad class. 18 has no case, so it reaches the default
                // cursor branch.
                return com.applovin.impl.sdk.ad.b.M((wl) obj);
            case 8:
                return com.applovin.impl.sdk.ad.b.D((wl) obj);
            case 9:
                return com.applovin.impl.sdk.ad.b.x((wl) obj);
            case 10:
                return com.applovin.impl.sdk.ad.b.S((wl) obj);
            case 11:
                return com.applovin.impl.sdk.ad.b.L((wl) obj);
            case 12:
                return com.applovin.impl.sdk.ad.b.J((wl) obj);
            case 13:
                return com.applovin.impl.sdk.ad.b.B((wl) obj);
            case 14:
                return com.applovin.impl.sdk.ad.b.G((wl) obj);
            case 15:
                return com.applovin.impl.sdk.ad.b.U((wl) obj);
            case 16:
                return com.applovin.impl.sdk.ad.b.H((wl) obj);
            case 17:
                return AppLovinNativeAdImpl.x((wl) obj);
            case 19:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Defaults defaults = EventStore.defaults;
                // The join on context_id lists each transport context that has at least one event,
                // once each. A new instance with 23 reads the resulting cursor and builds the
                // list.
                return (List) EventStore.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new b(23));
            case 20:
                Throwable cause = (Throwable) obj;
                Defaults defaults2 = EventStore.defaults;
                // This branch wraps the timeout cause and throws, so it never returns; case 22
                // does the same for lock acquisition.
                throw new StoreAccessException("Timed out while trying to open db.", cause);
            case 21:
                Cursor cursor = (Cursor) obj;
                Defaults defaults3 = EventStore.defaults;
                // Returns the first column of the first row as a Long, or 0 when the cursor has no
                // rows.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 22:
                Throwable cause2 = (Throwable) obj;
                Defaults defaults4 = EventStore.defaults;
                throw new StoreAccessException("Timed out while trying to acquire the lock.", cause2);
            case 23:
                Cursor cursor2 = (Cursor) obj;
                Defaults defaults5 = EventStore.defaults;
                ArrayList contexts = new ArrayList();
                while (cursor2.moveToNext()) {
                    TransportContextBuilder builder = TransportContext.builder();
                    // Columns follow the query in case 19: 1 is backend_name, 2 is priority and 3
                    // is extras. Column 0, the id, is not read.
                    builder.setBackendName(cursor2.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // Extras stored as Base64 text are decoded with default flags. A null column
                    // leaves extras null rather than an empty array.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.build());
                }
                return contexts;
            case 24:
                Cursor cursor3 = (Cursor) obj;
                Defaults defaults6 = EventStore.defaults;
                // True only when the cursor reports at least one row.
                return cursor3.getCount() <= 0 ? false : true;
            case 25:
                // Advances the cursor and returns whether a row was there.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 26:
                Cursor cursor4 = (Cursor) obj;
                Defaults defaults7 = EventStore.defaults;
                ArrayList chunks = new ArrayList();
                // Two passes: first each row's blob is gathered and the lengths are summed, then
                // the blobs are copied in row order into one array. For blobs of 3 and 2 bytes,
                // merged has 5 bytes and the second blob starts at offset 3. With no rows the
                // result is an empty array.
                int total = 0;
                while (cursor4.moveToNext()) {
                    byte[] blob = cursor4.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] merged = new byte[total];
                int offset = 0;
                for (int i = 0; i < chunks.size(); i++) {
                    byte[] chunk = (byte[]) chunks.get(i);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }
                return merged;
            default:
                Cursor cursor5 = (Cursor) obj;
                Defaults defaults8 = EventStore.defaults;
                // Like case 21, but returns null instead of 0 when there are no rows, so an empty
                // result differs from a stored zero.
                return cursor5.moveToNext() ? Long.valueOf(cursor5.getLong(0)) : null;
        }
    }

    @Override
    public final String a(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // This method ignores b_3. It returns the app's target SDK level as a decimal string, or
        // an empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
