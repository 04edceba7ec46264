/*
 * Collects stateless helpers that wrap library calls for string-value maps, byte channels and
 * state flows, inflate view animations from XML resources, and check the head of a media stream to
 * decide whether it is an MP4 stream with the expected fragmentation. The file-level suppression
 * lets this file reference StateFlowImpl and NULL, which are not normally visible from here.
 * loadAnimation opens the resource parser and hands it to parseAnimationSet, which recurses into
 * nested set elements and adds each child to its parent set. sniffMp4 walks box headers using only
 * peek calls and checks brands against knownBoxTypes. The members share no mutable state, and the
 * fields are created once when the object initializes.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.media.util

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Build
import android.util.AttributeSet
import android.util.Xml
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.internal.Symbol
import java.io.IOException
import java.io.Serializable
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import values.DefaultValues
import values.StringValue

object MediaUtils {

    @JvmStatic
    fun createEmpty(): DefaultValues = DefaultValues(0)

    @JvmStatic
    fun wrapNullable(value: Any?): kotlinx.coroutines.flow.MutableStateFlow<Any?> = StateFlowImpl(value ?: NULL)

    @JvmStatic
    fun StringValuesBuilder.copyEntries(builder: StringValues) {
        // Each key is appended with its whole value list, so a key already in the receiver keeps
        // its values and gains the copied ones.
        for ((k, v) in builder.entries()) appendAll(k, v)
    }

    @JvmStatic
    fun String.fromString(): StringValue = StringValue(this)

    @JvmField val pool: TimeModule_EventClockFactory = TimeModule_EventClockFactory.create()

    @JvmStatic
    fun forEachEntry(p: StringValues, x: (String, List<String>) -> Unit) {
        for ((key, value) in p.entries()) x.invoke(key, value)
    }

    /**
     * none and pending are separate Symbol instances, so callers can compare by identity to tell
     * them apart from each other and from any real value, including null.
     */
    @JvmField val none: Any = Symbol("NONE")
    @JvmField val pending: Any = Symbol("PENDING")

    @JvmStatic
    suspend fun awaitResult(channel: ByteReadChannel): Serializable = channel.readRemaining().readBytes()

    // Compatible brands accepted when sniffing the ftyp box of an MP4 stream.
    @JvmField val knownBoxTypes = intArrayOf(
        1769172845,
        1769172786,
        1769172787,
        1769172788,
        1769172789,
        1769172790,
        1769172793,
        1635148593,
        1752589105,
        1751479857,
        1635135537,
        1836069937,
        1836069938,
        862401121,
        862401122,
        862417462,
        862417718,
        862414134,
        862414646,
        1295275552,
        1295270176,
        1714714144,
        1801741417,
        1295275600,
        1903435808,
        1297305174,
        1684175153,
        1769172332,
        1885955686
    )

    @JvmStatic
    fun loadAnimation(resId: Int, context: Context): Animation? {
        // The parser is closed by use on every path; a parse or I/O error becomes a
        // Resources.NotFoundException carrying the resource ID in hex on API 24 and above, and
        // below that the method returns null.
        return try {
            val parser = context.resources.getAnimation(resId)
            parser.use {
                val attrs = Xml.asAttributeSet(parser)
                parseAnimationSet(context, parser, null, attrs)
            }
        } catch (ex: XmlPullParserException) {
            if (Build.VERSION.SDK_INT >= 24) {
                throw Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(resId),
                    ex
                )
            }
            null
        } catch (ex: IOException) {
            if (Build.VERSION.SDK_INT >= 24) {
                throw Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(resId),
                    ex
                )
            }
            null
        }
    }

    @JvmStatic
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseAnimationSet(
        context: Context,
        parser: XmlResourceParser,
        parent: AnimationSet?,
        attrs: AttributeSet,
    ): Animation? {
        var result: Animation? = null
        // The starting depth lets the loop stop at the end tag of the element the caller was
        // inside, so a recursive call for a set consumes only that set's children.
        val depth = parser.depth
        while (true) {
            val type = parser.next()
            if ((type == XmlPullParser.END_TAG && parser.depth <= depth) || type == XmlPullParser.END_DOCUMENT) break
            if (type != XmlPullParser.START_TAG) continue

            val tag = parser.name
            when (tag) {
                "set" -> {
                    result = AnimationSet(context, attrs)
                    // The recursive call reads the set's children and adds each one to the new
                    // set; afterwards result is the set itself, which is then added to the outer
                    // parent if there is one.
                    parseAnimationSet(context, parser, result, attrs)
                }
                "alpha" -> result = AlphaAnimation(context, attrs)
                "scale" -> result = ScaleAnimation(context, attrs)
                "rotate" -> result = RotateAnimation(context, attrs)
                "translate" -> result = TranslateAnimation(context, attrs)
                else -> {
                    // Any other tag is treated as a fully qualified class name with a (Context,
                    // AttributeSet) constructor; any failure, including a class that is not an
                    // Animation, becomes a RuntimeException.
                    result = try {
                        val cls = Class.forName(tag).getConstructor(Context::class.java, AttributeSet::class.java)
                        cls.newInstance(context, attrs) as Animation
                    } catch (e: Exception) {
                        throw RuntimeException("Unknown animation name: " + parser.name + " error:" + e.message)
                    }
                }
            }
            // With a parent, every element is added in document order; at top level, result ends
            // up as the last element parsed, or null if no start tag was found.
            parent?.addAnimation(result)
        }
        return result
    }

    @JvmStatic
    fun toLowerAscii(c: Char): Char {
        // ASCII A to Z map to a to z by adding 32, so 'Q' (81) becomes 'q' (113); other ASCII
        // chars are returned unchanged, and chars from 128 up go through lowercaseChar.
        val code = c.code
        return when (code) {
            in 65..90 -> (code + 32).toChar()
            else -> if (code < 0 || code >= 128) c.lowercaseChar() else code.toChar()
        }
    }

    /**
     * Returns whether the stream in `input` looks like an MP4 stream whose fragmentation matches `fragmented`.
     *
     * @param input The [ExtractorInput] to read from.
     * @param fragmented Whether a fragmented stream is expected.
     * @param acceptHeic Whether to accept the HEIC brand.
     * @return Whether the stream can be read as MP4.
     */
    @JvmStatic
    fun sniffMp4(input: ExtractorInput, fragmented: Boolean, acceptHeic: Boolean): Boolean {
        val limit = input.length
        // A length of -1 means unknown, so the search covers at most 4096 bytes or the whole
        // stream if it is shorter; a 1000-byte stream gives a budget of 1000.
        var bytesToSearch = if (limit != -1L && limit <= 4096L) {
            limit
        } else {
            4096L
        }.toInt()

        val buffer = ParsableByteArray(64)
        var bytesSearched = 0
        var foundGoodFileType = false
        var isFragmented = false

        while (bytesSearched < bytesToSearch) {
            buffer.reset(8)
            // Allowing end of input makes a stream that ends before the next header stop the loop
            // instead of throwing.
            if (!input.peekFully(buffer.data, 0, 8, true)) {
                break
            }
            var atomSize = buffer.readUnsignedInt()
            val atomType = buffer.readInt()

            var headerSize = 8
            if (atomSize == 1L) {
                // 64-bit extended size follows the type.
                headerSize = 16
                input.peekFully(buffer.data, 8, 8)
                buffer.setLimit(16)
                atomSize = buffer.readUnsignedLongToLong()
            } else if (atomSize == 0L) {
                // The atom extends to the end of the stream.
                val endPosition = input.length
                if (endPosition != -1L) {
                    // peekPosition is already past the 8-byte header, so adding 8 gives the size
                    // from the header start; a 5000-byte stream with peek position 1008 gives
                    // 4000.
                    atomSize = endPosition - input.peekPosition + 8
                }
            }
            // A size smaller than its own header cannot be valid, so the stream is rejected.
            if (atomSize < headerSize) {
                return false
            }
            bytesSearched += headerSize

            if (atomType == 1836019574) { // moov
                // The box data is not skipped, so the next iterations read the headers of the
                // boxes inside it; the budget grows by the box size, capped at the known stream
                // length.
                bytesToSearch += atomSize.toInt()
                if (limit != -1L && bytesToSearch > limit) {
                    bytesToSearch = limit.toInt()
                }
            } else if (atomType == 1836019558 // moof
                || atomType == 1836475768 // mvex
            ) {
                // The search ends at the first such box, and the result then depends on whether
                // the caller expected a fragmented stream.
                isFragmented = true
                break
            } else {
                // An mdat atom also counts as a good file type.
                foundGoodFileType =
                    foundGoodFileType or (atomType == 1835295092)

                // Only a box that fits wholly inside the budget is consumed; with 32 bytes
                // searched, a 5000-byte box and a 4096 budget, 32 + 4992 reaches past 4096 and the
                // search ends.
                if ((bytesSearched + atomSize - headerSize) < bytesToSearch) {
                    val atomDataSize = (atomSize - headerSize).toInt()
                    bytesSearched += atomDataSize
                    if (atomType == 1718909296) { // ftyp
                        if (atomDataSize < 8) {
                            return false
                        }
                        buffer.reset(atomDataSize)
                        input.peekFully(buffer.data, 0, atomDataSize)
                        // Data is read as 4-byte words: word 1 is skipped, and word 0 and every
                        // word from 2 on are compared as brands; 16 bytes give 4 words, 3 of them
                        // compared, and trailing bytes beyond a multiple of 4 are ignored.
                        val compatibleBrandCount = atomDataSize shr 2
                        for (i in 0 until compatibleBrandCount) {
                            if (i == 1) {
                                buffer.skipBytes(4) // minor_version
                                continue // This is the minor version, not a brand.
                            }
                            val compatibleBrand = buffer.readInt()
                            if ((compatibleBrand ushr 8) == 3368816 // "3gp" prefix
                                || (compatibleBrand == 1751476579 && acceptHeic) // heic
                                || compatibleBrand in knownBoxTypes
                            ) {
                                // Found a good file type. Continue sniffing the file.
                                foundGoodFileType = true
                                break
                            }
                        }
                        // The stream is rejected here only if no accepted brand was found and no
                        // earlier box had already set the flag.
                        if (!foundGoodFileType) {
                            return false
                        }
                    } else if (atomDataSize != 0) {
                        // Any other box is skipped by moving the peek position past its data.
                        input.advancePeekPosition(atomDataSize)
                    }
                } else {
                    break
                }
            }
        }

        // Both conditions must hold: a good file type was found, and the fragmentation seen
        // matches what the caller expected.
        return foundGoodFileType && fragmented == isFragmented
    }

}
