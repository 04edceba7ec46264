/*
 * Maps an integer index to a zero-argument factory. invoke branches on that index to throw, to
 * return null or Unit, or to create a handler, a Compose state, an HTTP client, a Retrofit
 * service, an empty collection or a closed channel. The companion holds one shared instance for
 * each index from 0 to 29, so callers pick a factory by field rather than by number. Indexes 4, 12
 * and 22 always throw NotImplementedError.
 */
package app.image

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import api.ApiClient
import api.VideoApi
import api.YtApi
import api.YtApiHolder
import app.media.util.MediaUtils
import okhttp3.OkHttpClient
import image.SettingsLambda
import io.ktor.utils.io.ByteChannel
import kotlin.jvm.internal.Lambda
import app.slider.MenuState
import player.ui.ComposeUtils
import retrofit2.Retrofit
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * Shared zero-argument factories, each selected by its index.
 */
class DependencyFactory(val index: Int) : Lambda<Any?>(0), Function0<Any?> {

    // Creates a new state: false for the flag entries, null otherwise
    fun createState(): MutableState<*> {
        return when (index) {
            6, 7, 8, 9, 14, 15, 18 -> mutableStateOf(false)
            else -> mutableStateOf(null)
        }
    }

    /**
     * Index 0 uses the no-argument client, and every other index, such as 25, builds one from a new
     * OkHttpClient.Builder.
     */
    fun createClient(): OkHttpClient {
        return when (index) {
            0 -> OkHttpClient()
            else -> OkHttpClient.Builder().build()
        }
    }

    /**
     * Each index appears in only one branch, so branch order does not change results. Unmatched
     * indexes, including negatives, reach the else branch.
     */
    override fun invoke(): Any? {
        when (index) {
            4, 12, 22 -> throw NotImplementedError()
            // The handler is bound to the main looper, so work posted to it runs on the main
            // thread.
            2 -> return Handler(Looper.getMainLooper())
            3 -> return ComposeUtils.create(SettingsLambda.defaultInstance)
            23 -> return defaultShimmerTheme
            24 -> return MediaUtils.createEmpty()
            17 -> return MenuState()
            // The cast throws ClassCastException if retrofit.value holds anything other than a
            // Retrofit instance.
            10 -> return (ApiClient.retrofit.value as Retrofit).create(
                VideoApi::class.java
            )

            11 -> return (YtApiHolder.retrofit.value as Retrofit).create(
                YtApi::class.java
            )

            // Indexes 19 and 20 are missing from createState's false list, so they get a state
            // that starts as null, not false.
            6, 7, 8, 9, 14, 15, 18, 19, 20 -> return createState()

            // Indexes 0 and 25 both give a new client on every call; only the construction route
            // differs.
            0 -> return createClient()
            25 -> return createClient()

            // Each call returns a new empty collection, so callers never share contents.
            26 -> return LinkedHashMap<Any?, Any?>()
            27, 28 -> return ArrayList<Any?>()

            1, 5, 13 -> return null
            16, 21 -> return Unit
            else -> {
                // Index 29 and any index above 28 without its own branch get a fresh, already
                // closed ByteChannel.
                return ByteChannel(
                    false
                ).apply { close(null) }
            }
        }
    }

    /**
     * Field names do not always match results: nullHolderThree (16) yields Unit, and stateFlagH
     * and stateFlagI (19, 20) yield null states.
     */
    companion object {
        @JvmField val defaultClient = DependencyFactory(0)
        @JvmField val nullProvider = DependencyFactory(1)
        @JvmField val mainHandler = DependencyFactory(2)
        @JvmField val clientHolder = DependencyFactory(3)
        @JvmField val emptyHolder = DependencyFactory(4)
        @JvmField val nullValue = DependencyFactory(5)
        @JvmField val stateFlagA = DependencyFactory(6)
        @JvmField val stateFlagB = DependencyFactory(7)
        @JvmField val stateFlagC = DependencyFactory(8)
        @JvmField val stateFlagD = DependencyFactory(9)
        @JvmField val apiOne = DependencyFactory(10)
        @JvmField val apiTwo = DependencyFactory(11)
        @JvmField val failureOne = DependencyFactory(12)
        @JvmField val nullHolderTwo = DependencyFactory(13)
        @JvmField val stateFlagE = DependencyFactory(14)
        @JvmField val stateFlagF = DependencyFactory(15)
        @JvmField val nullHolderThree = DependencyFactory(16)
        @JvmField val sessionState = DependencyFactory(17)
        @JvmField val stateFlagG = DependencyFactory(18)
        @JvmField val stateFlagH = DependencyFactory(19)
        @JvmField val stateFlagI = DependencyFactory(20)
        @JvmField val resultHolder = DependencyFactory(21)
        @JvmField val failureTwo = DependencyFactory(22)
        @JvmField val shimmerTheme = DependencyFactory(23)
        @JvmField val emptyDefaults = DependencyFactory(24)
        @JvmField val builtClient = DependencyFactory(25)
        @JvmField val mapHolder = DependencyFactory(26)
        @JvmField val listHolderOne = DependencyFactory(27)
        @JvmField val listHolderTwo = DependencyFactory(28)
        @JvmField val channelHolder = DependencyFactory(29)
    }
}
