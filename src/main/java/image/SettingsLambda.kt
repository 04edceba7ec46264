package image

import androidx.activity.result.ActivityResult
import b4.c1_2
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.VideoData
import innertube.models.s6_2
import v7.v0_2
import app.player.controls.p1_2

// Lambda group: the variant selects which callback this instance performs.
class SettingsLambda(val variant: Int) : (Any?) -> Any? {

    /**
     * Null is always false. Variant 21 also requires b, while 24 only requires a to be false.
     */
    fun checkState(state: z6.k_2?): Boolean = when (variant) {
        21 -> state != null && !state.a && state.b
        else -> state != null && !state.a
    }

    /**
     * Shared by variants 1 and 7, which are then passed on as jsonSetup's and lyricsFetchSetup's
     * argument.
     */
    fun configureJson(g: da.g_2) {
        g.c = true
        g.b = false
        g.a = true
    }

    /**
     * Variant 2 registers one converter built from loggingSetup. Variant 8 registers three
     * converters that share a single instance built from lyricsFetchSetup.
     */
    fun installLogging(c: x7.c_2) {
        when (variant) {
            2 -> {
                val json = d8.r_2.t(loggingSetup)
                h8.b.a(c, json, d8.d.a)
            }
            else -> {
                val json = d8.r_2.t(lyricsFetchSetup)
                h8.b.a(c, json, d8.d.a)
                h8.b.a(c, json, d8.e_2.b)
                h8.b.a(c, json, d8.e_2.a)
            }
        }
    }

    /**
     * Variant 3 installs one plugin and variant 9 installs two, in this order.
     */
    fun installPlugins(c: w7.c_2) {
        when (variant) {
            3 -> c.a(w7.a_2.b, null)
            else -> {
                c.a(w7.g_2.b, null)
                c.a(w7.f.b, null)
            }
        }
    }

    fun configureDefaultRequest(f1: v7.f) {
        when (variant) {
            // Scheme and host are set on the builder before the captured callback runs, so the
            // callback sees them and can still override them.
            4 -> {
                val u = k.h_2(f1, 2)
                val url = f1.b_3
                url.a = c1_2.b("https")
                url.b = "music.youtube.com"
                u.invoke(url)
            }
            else -> d8.e0_2.b(f1.b_3, "https://krcs.kugou.com")
        }
    }

    /**
     * Both branches keep the same step order. Variant 5 wires variants 2, 3 and 4, and variant 11
     * wires the parallel set 8, 9 and 10.
     */
    fun configureHttpClient(e: p7.e_2) {
        when (variant) {
            5 -> {
                e.a(v0_2.b, x6.u_2.q)

                e.g = true

                e.a(x7.f.c, jsonSetup)
                e.a(w7.d.d, pluginSetup)
                e.a(v7.h_2.b, p1_2(defaultRequestSetup, 2))
            }
            else -> {
                e.a(v0_2.b, x6.u_2.q)

                e.g = true

                e.a(x7.f.c, lyricsParseSetup)
                e.a(w7.d.d, lyricsCacheSetup)
                e.a(v7.h_2.b, p1_2(lyricsHeaderSetup, 2))
            }
        }
    }

    fun invoke(value: Int): Int = value

    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> p1 as l_2?
        1, 7, 2, 8, 3, 9, 4, 10, 5, 11 -> {
            when (variant) {
                1, 7 -> configureJson(p1 as da.g_2)
                2, 8 -> installLogging(p1 as x7.c_2)
                3, 9 -> installPlugins(p1 as w7.c_2)
                4, 10 -> configureDefaultRequest(p1 as v7.f)
                5, 11 -> configureHttpClient(p1 as p7.e_2)
            }
            Unit
        }
        // A null a maps to an empty string, never to null.
        6 -> (p1 as s6_2).a ?: ""
        12 -> p1 as Song
        13 -> {
            // This only checks the type and discards the value. A non-Boolean throws.
            p1 as Boolean
            Unit
        }
        22, 23, 25, 19, 20 -> invoke((p1 as Number).toInt())
        14 -> {
            p1 as String
            Unit
        }
        15 -> (p1 as Number).toLong()
        16 -> (p1 as Number).toLong()
        // Opaque black when true, white otherwise (ARGB).
        17 -> if (p1 as Boolean) -16777216 else -1
        21, 24 -> checkState(p1 as z6.k_2?)
        26 -> invoke((p1 as Number).toInt())
        18 -> {
            p1 as ActivityResult
            Unit
        }
        27, 28 -> {
            p1 as VideoData
            Unit
        }
        else -> {
            p1 as String
            true
        }
    }

    companion object {
        @JvmField val setup0: SettingsLambda = SettingsLambda(0)
        @JvmField val loggingSetup: SettingsLambda = SettingsLambda(1)
        @JvmField val jsonSetup: SettingsLambda = SettingsLambda(2)
        @JvmField val pluginSetup: SettingsLambda = SettingsLambda(3)
        @JvmField val defaultRequestSetup: SettingsLambda = SettingsLambda(4)
        @JvmField val httpClientSetup: SettingsLambda = SettingsLambda(5)
        @JvmField val lyricsUrlSetup: SettingsLambda = SettingsLambda(6)
        @JvmField val lyricsFetchSetup: SettingsLambda = SettingsLambda(7)
        @JvmField val lyricsParseSetup: SettingsLambda = SettingsLambda(8)
        @JvmField val lyricsCacheSetup: SettingsLambda = SettingsLambda(9)
        @JvmField val lyricsHeaderSetup: SettingsLambda = SettingsLambda(10)
        @JvmField val setup11: SettingsLambda = SettingsLambda(11)
        @JvmField val setup12: SettingsLambda = SettingsLambda(12)
        @JvmField val setup13: SettingsLambda = SettingsLambda(13)
        @JvmField val setup14: SettingsLambda = SettingsLambda(14)
        @JvmField val setup15: SettingsLambda = SettingsLambda(15)
        @JvmField val setup16: SettingsLambda = SettingsLambda(16)
        @JvmField val setup17: SettingsLambda = SettingsLambda(17)
        @JvmField val setup18: SettingsLambda = SettingsLambda(18)
        @JvmField val setup19: SettingsLambda = SettingsLambda(19)
        @JvmField val setup20: SettingsLambda = SettingsLambda(20)
        @JvmField val setup21: SettingsLambda = SettingsLambda(21)
        @JvmField val setup22: SettingsLambda = SettingsLambda(22)
        @JvmField val setup23: SettingsLambda = SettingsLambda(23)
        @JvmField val setup24: SettingsLambda = SettingsLambda(24)
        @JvmField val setup25: SettingsLambda = SettingsLambda(25)
        @JvmField val setup26: SettingsLambda = SettingsLambda(26)
        @JvmField val setup27: SettingsLambda = SettingsLambda(27)
        @JvmField val setup28: SettingsLambda = SettingsLambda(28)
        @JvmField val setup29: SettingsLambda = SettingsLambda(29)
    }
}
