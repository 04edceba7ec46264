/*
 * Wires a graph of providers around one wf built from the given context, and releases a shared
 * store on close. Properties initialise top to bottom, and each later one captures earlier ones,
 * so reordering them would pass null into the constructors. closeableHandle feeds several
 * bindings, and close() fetches its value and closes it as a LocalStore.
 */
package app.storage

import android.content.Context
import app.ads.internal.DispatchWrapper
import app.binding.IndexedBinding
import app.common.PreferencesProvider
import app.defaults.Defaults
import app.factory.ContextFactory
import app.media.util.MediaUtils
import app.provide.ValueSource
import app.runtime.Delay
import app.runtime.Intrinsics
import app.scope.SingleInstance
import app.store.LocalStore
import app.support.ContextHolder
import app.ui.FragmentBinding
import app.work.WorkFactory
import com.google.android.gms.internal.ads.wf
import java.io.Closeable

class CacheManager(context: Context?) : Closeable {

    var lazyStore: ValueSource = SingleInstance.wrap(kotlin.jvm.internal.l_2.a)

    /**
     * A null context fails construction at once with NullPointerException rather than reaching wf.
     */
    var adManager: wf = wf(context ?: throw NullPointerException("instance cannot be null"))

    var lazyDatabase: ValueSource = SingleInstance.wrap(
        IndexedBinding(
            19,
            adManager,
            ContextFactory(adManager, MediaUtils.pool, PreferencesProvider.instance, 0)
        )
    )

    /**
     * connector is passed straight into closeableHandle's factory, so it must be initialised
     * before that property.
     */
    var connector: ContextFactory = ContextFactory(adManager, Delay.instance, Intrinsics.instance, 1)

    var closeableHandle: ValueSource = SingleInstance.wrap(
        CompositeFactory(
            MediaUtils.pool,
            PreferencesProvider.instance,
            Defaults.instance,
            connector,
            SingleInstance.wrap(ContextHolder(adManager, 15)),
            2
        )
    )

    // One shared work factory feeds all three bindings below.
    var lazyRegistry: ValueSource = run {
        // This depends on closeableHandle, which is why the block comes after it.
        val workFactory = WorkFactory(adManager, closeableHandle, DispatchWrapper(MediaUtils.pool, 10), PreferencesProvider.instance, 0)
        SingleInstance.wrap(
            CompositeFactory(
                MediaUtils.pool,
                PreferencesProvider.instance,
                CompositeFactory(
                    lazyStore,
                    lazyDatabase,
                    workFactory,
                    closeableHandle,
                    closeableHandle,
                    1
                ),
                FragmentBinding(adManager, lazyDatabase, closeableHandle, workFactory, lazyStore, closeableHandle, MediaUtils.pool, PreferencesProvider.instance, closeableHandle, 0),
                WorkFactory(lazyStore, closeableHandle, workFactory, closeableHandle, 1),
                0
            )
        )
    }

    /**
     * The cast throws if the value from closeableHandle is not a LocalStore.
     */
    fun closeResource() = (closeableHandle.get() as LocalStore).close()

    override fun close() = closeResource()
}
