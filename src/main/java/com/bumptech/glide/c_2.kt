/*
 * Collects unrelated static helpers: argument and index checks that throw with formatted messages,
 * small layout arithmetic, hash mixing and hex formatting, HTTP body decoding, a suspending wait
 * on an Android lifecycle, a cycle check over a component dependency graph, array growth sizing,
 * and saving a media item's song, album and artist rows. The methods share no mutable state. e
 * supplies the message text that j throws, and k throws it for a bad start or end. u feeds v. n
 * works in three passes: it registers providers, links dependencies, then repeatedly removes nodes
 * that nothing depends on.
 */
package com.bumptech.glide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.media3.common.MediaItem
import innertube.bodies.ContinuationBody
import innertube.bodies.NextBody
import com.google.android.gms.internal.ads.sn
import com.google.android.gms.internal.ads.tn
import com.lorretro.tubemusic.models.Album
import com.lorretro.tubemusic.models.Artist
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.SongAlbumMap
import com.lorretro.tubemusic.models.SongArtistMap
import components.Component
import components.ComponentNode
import components.Dep
import components.DependencyCycleException
import config.Config
import database.MediaItemStore
import app.ui.MusicDatabase
import defaults.DefaultSource
import defaults.Defaults
import innertube.Innertube
import innertube.ItemsPage
import innertube.NextPage
import innertube.continuationPage
import innertube.itemsPage
import innertube.nextPage
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import com.google.common.base.Strings
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.ByteReadPacket
import java.io.Serializable
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import innertube.models.ContinuationResponse
import innertube.models.NextResponse
import innertube.models.PlaylistPanelRenderer
import observers.StartedObserver
import innertube.support.Conversions

object c_2 {
    @JvmField
    val a = Config(19, null, null, null)

    @JvmField
    val c = sn(1)

    @JvmField
    val d_3 = tn(1)

    init {
        // Runs during object initialization, after a, c and d_3 are set and before e and f_3.
        Defaults()
    }

    /**
     * Holds 25 entries, the same count as f_3, and its values never decrease from one index to the
     * next.
     */
    @JvmField
    val e = intArrayOf(
        0, 0, 0, 0, 0, 4096, 9216, 21504, 35840, 44032, 53248, 63488, 74752, 87040, 93696, 100864, 104704,
        106752, 108928, 113536, 115968, 118528, 119872, 121280, 122016
    )

    @JvmField
    val f_3 = intArrayOf(0, 0, 0, 0, 10, 10, 11, 11, 10, 10, 10, 10, 10, 9, 9, 8, 7, 7, 8, 7, 7, 6, 6, 5, 5)

    @JvmStatic
    inline fun a(start: Float, spacing: Float, count: Int): Float {
        // Gives the position of the last of count items placed spacing apart from start. A count
        // of 0 or 1 both give start, because max clamps count - 1 at zero. Example: start 10,
        // spacing 4, count 3 gives 2 * 4 + 10 = 18.
        return kotlin.math.max(0, count - 1) * spacing + start
    }

    @JvmStatic
    inline fun b(start: Float, size: Float, count: Int): Float {
        // Gives the centre of a span of length size beginning at start, or start itself when count
        // is 0 or negative. Example: start 10, size 6, count 2 gives 13.
        return if (count > 0) start + size / 2f else start
    }

    // -1234567890 marks a value that was not set
    @JvmStatic
    inline fun t(value: Int, source: DefaultSource): Int {
        // The source is consulted only for the marker value. Any other value, including 0 or a
        // negative, passes through unchanged.
        return if (value == -1234567890) source.defaultValue() else value
    }

    @JvmStatic
    fun c(a: ByteArray, aPos: Int, bPos: Int, b: ByteArray, len: Int): Boolean {
        // Compares len bytes pairwise and returns false at the first mismatch; a len of 0 yields
        // true. Both aPos + len and bPos + len must stay within their arrays, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until len) {
            if (a[aPos + i] != b[bPos + i]) return false
        }
        return true
    }

    // Spreads the bits of a hash code
    @JvmStatic
    inline fun u(hashCode: Int): Int {
        // Multiplies, rotates left by 15 bits and multiplies again, all in wrapping 32-bit
        // arithmetic, so a difference in low input bits also reaches the high bits of the result.
        val mixed = hashCode * -862048943
        val rotated = Integer.rotateLeft(mixed, 15)
        return rotated * 461845907
    }

    @JvmStatic
    inline fun <T> v(value: T?): Int {
        // On a null value, hashCode resolves to Kotlin's nullable extension, which returns 0, so
        // null is mixed like any other input instead of throwing.
        return u(value.hashCode())
    }

    @JvmStatic
    inline fun w(value: Byte): String {
        val result = StringBuilder(2)
        // Writes the high nibble first. The shifted value is masked with 0xF, so a negative byte
        // such as -1 still selects indices 15 and 15 and yields exactly two digits.
        result.append(Conversions.hexDigits[(value.toInt() shr 4) and 0xF])
        result.append(Conversions.hexDigits[value.toInt() and 0xF])
        return result.toString()
    }

    // Suspends until the lifecycle is at least STARTED
    @JvmStatic
    suspend inline fun Lifecycle.d() {
        // Returns at once when the state is already STARTED or RESUMED, so no observer is
        // registered in that case.
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val created = StartedObserver(cont)
                // The observer is kept in a local so the finally block can detach it after the
                // coroutine is resumed.
                observer = created
                addObserver(created)
            }
        } finally {
            // Runs both on resumption and on cancellation, so the observer is removed from the
            // lifecycle either way.
            observer?.let { removeObserver(it) }
        }
    }

    @JvmStatic
    fun x(renderer: PlaylistPanelRenderer): ItemsPage = itemsPage(renderer)


    @JvmStatic
    fun e(index: Int, size: Int, desc: String): String {
        // Any non-negative index produces the "greater than size" text, whether or not it really
        // exceeds size. A negative size throws instead of producing a message.
        if (index < 0) return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        if (size < 0) throw IllegalArgumentException("negative size: $size")
        else return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    @JvmStatic
    suspend fun HttpResponse.f(default: Charset): String {
        val contentType = headers[HttpHeaders.ContentType]
        // A charset named in the Content-Type header takes priority; default applies when the
        // header is missing or names no charset.
        val charset = contentType?.let { ContentType.parse(it).charset() } ?: default
        val decoder = charset.newDecoder()
        val packet = call.body<ByteReadPacket>()
        // Passing Int.MAX_VALUE as the limit lets the whole body be decoded.
        return decoder.decode(packet, Int.MAX_VALUE)
    }

    @JvmStatic
    fun g(index: Int, size: Int) {
        // The valid range is 0 until size, which is stricter than j, where index == size is
        // accepted. Example: index 5 with size 5 throws "index (5) must be less than size (5)".
        if (index < 0 || index >= size) throw IndexOutOfBoundsException(
            if (index < 0) Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            else if (size < 0) throw IllegalArgumentException("negative size: $size")
            else Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        )
    }

    @JvmStatic
    fun h(reference: Any?, errorMessage: String) {
        if (reference == null) throw NullPointerException(errorMessage)
    }

    @JvmStatic
    fun i(size: Long, offset: Long, byteCount: Long) {
        // Or-ing offset and byteCount lets one sign test reject either value being negative.
        // Writing size - offset < byteCount keeps a huge byteCount from overflowing a sum.
        // Example: size 10, offset 8, byteCount 3 throws because 2 < 3.
        if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }

    @JvmStatic
    inline fun j(index: Int, size: Int) {
        // Accepts index == size, so index 5 with size 5 passes.
        if (index < 0 || index > size) throw IndexOutOfBoundsException(e(index, size, "index"))
    }

    @JvmStatic
    fun k(start: Int, end: Int, size: Int) {
        // The message is chosen in order: a bad start first, then a bad end, and the
        // end-before-start text only when both lie inside 0..size. Example: start 4, end 2, size
        // 10 reports "end index (2) must not be less than start index (4)".
        if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(
            if (start < 0 || start > size) e(start, size, "start index")
            else if (end < 0 || end > size) e(end, size, "end index")
            else Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        )
    }

    @JvmStatic
    fun l(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun m(response: HttpResponse) {
        // Throws NullPointerException if the response's context holds no Job, and
        // ClassCastException if that Job is not a CompletableJob.
        val job = response.coroutineContext[Job]!!
        (job as CompletableJob).complete()
    }

    // Throws when the components' dependencies form a cycle
    @JvmStatic
    fun n(components: ArrayList<Component>) {
        val size = components.size
        // Maps each provided interface, keyed together with an optional flag, to the nodes that
        // provide it.
        val providers = HashMap<Dep, HashSet<ComponentNode>>(size)

        for (component in components) {
            val node = ComponentNode(component)

            for (anInterface in component.providedInterfaces) {
                // Components whose type is not 0 register under the optional key, which accepts
                // several providers. Type 0 keys accept only one provider.
                val isOptional = component.type != 0
                val dep = Dep(anInterface, isOptional)

                if (!providers.containsKey(dep)) {
                    providers[dep] = HashSet()
                }

                val nodes = providers[dep]!!

                // Example: when two type-0 components both provide X, the exception is thrown on
                // reaching the second one.
                if (nodes.isNotEmpty() && !isOptional) {
                    throw IllegalArgumentException(
                        String.format(
                            "Multiple components provide %s.",
                            anInterface
                        )
                    )
                }

                nodes.add(node)
            }
        }

        for (nodes in providers.values) {
            for (node in nodes) {
                for (dependency in node.component.dependencies) {
                    // Only dependencies with injection 0 become edges; all other dependencies are
                    // ignored by the cycle check.
                    if (dependency.injection == 0) {
                        val isSet = dependency.isSet()

                        // The key pairs the target with isSet(), so only providers whose optional
                        // flag equals isSet() are matched. An unmatched dependency adds no edge.
                        val providerNodes = providers[Dep(dependency.target, isSet)]
                        if (providerNodes == null) {
                            continue
                        }
                        for (dep in providerNodes) {
                            node.dependencies.add(dep)
                            dep.dependents.add(node)
                        }
                    }
                }
            }
        }

        val set: HashSet<ComponentNode> = HashSet<ComponentNode>()

        for (nodes in providers.values) {
            set.addAll(nodes)
        }
        // Roots are nodes with no dependents. Removing them one by one is Kahn's algorithm, and
        // any node that still has dependents afterwards sits on a cycle or is reached from one.
        val roots = HashSet<ComponentNode>()
        for (node in set) {
            if (node.dependents.isEmpty()) {
                roots.add(node)
            }
        }
        var processed = 0
        while (!roots.isEmpty()) {
            // Removing a root releases its dependencies, and one whose last dependent was that
            // root becomes a new root. Example: if A depends on B and B depends on A, neither
            // starts as a root and processed stays 0.
            val root = roots.iterator().next()
            roots.remove(root)

            processed++

            for (dependency in root.dependencies) {
                dependency.dependents.remove(root)
                if (dependency.dependents.isEmpty()) {
                    roots.add(dependency)
                }
            }
        }

        if (processed == components.size) {
            return
        }
        val errors = ArrayList<Component>()
        for (node in set) {
            // Reports only the nodes still holding both a dependent and a dependency, not every
            // node left over.
            if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                errors.add(node.component)
            }
        }

        throw DependencyCycleException(errors)
    }

    @JvmStatic
    fun o(oldCapacity: Int, minCapacity: Int): Int {
        if (minCapacity < 0)
            throw AssertionError("cannot store more than MAX_VALUE elements") // overflow

        // compute new capacity by searching for a multiple of 2 that's >= minCapacity,
        // but using the formula oldCapacity*1.5 when oldCapacity is already large:
        var newCapacity = oldCapacity + (oldCapacity shr 1) + 1 // tentative increase by ~50%
        // Example: oldCapacity 10 gives 16. With minCapacity 40, highestOneBit(39) is 32, so the
        // result is 64.
        if (newCapacity < minCapacity) {
            // still not large enough? bump up to next power of 2
            val highestOneBit = Integer.highestOneBit(minCapacity - 1)
            newCapacity = highestOneBit shl 1
        }
        if (newCapacity < 0) newCapacity = Int.MAX_VALUE // int overflow
        return newCapacity
    }

    @JvmStatic
    suspend fun Innertube.s(
        body: NextBody,
    ): Result<NextPage>? = nextPage(body)

    @JvmStatic
    suspend fun Innertube.r(
        body: ContinuationBody,
    ): Result<ItemsPage?>? = continuationPage(body)

    @JvmStatic
    fun p(database: MusicDatabase, mediaItem: MediaItem, block: (Song) -> Song) {
        // Builds the Song from the media id and metadata, with durationText read from extras.
        // block may then return a changed Song, and that Song is the one stored.
        val song = block(
            Song(
                mediaItem.mediaId,
                mediaItem.mediaMetadata.title.toString(),
                mediaItem.mediaMetadata.artist?.toString(),
                mediaItem.mediaMetadata.extras?.getString("durationText"),
                mediaItem.mediaMetadata.artworkUri?.toString(),
            )
        )

        // A -1 result from insertSong ends the method, so album and artist rows are written only
        // after any other result.
        if (database.insertSong(song) == -1L) return

        // An album row and its song link are written only when extras carry an albumId; the link's
        // third field stays null.
        mediaItem.mediaMetadata.extras?.getString("albumId")?.let { albumId ->
            val album = Album(albumId, mediaItem.mediaMetadata.albumTitle?.toString())
            database.insertAlbum(album, SongAlbumMap(song.id, albumId, null))
        }

        mediaItem.mediaMetadata.extras?.getStringArrayList("artistNames")?.let { artistNames ->
            mediaItem.mediaMetadata.extras?.getStringArrayList("artistIds")?.let { artistIds ->
                if (artistNames.size != artistIds.size) return@let

                val artists = artistNames.mapIndexed { index, artistName ->
                    Artist(
                        artistIds[index],
                        artistName
                    )
                }

                // Creates one song-artist link per id, in the same order as the artists list.
                val songArtistMaps = artistIds.map {
                    SongArtistMap(
                        song.id,
                        it
                    )
                }

                database.insertArtists(artists, songArtistMaps)
            }
        }
    }

    @JvmStatic
    fun q(store: MediaItemStore, item: MediaItem) {
        // Passes a lambda that returns its argument, so the item is handed to the store as it is.
        store.insertMediaItem(item) { it }
    }

    @JvmStatic
    fun y(fallback: Float, start: Float, size: Float, count: Int): Float {
        // Computes the same centre as b, but returns the caller's fallback instead of start when
        // count is 0 or less. Example: start 0, size 8, count 1 gives 4.
        return if (count > 0) start + size / 2f else fallback
    }

    /**
     * Has no initial value, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b: Config

}
