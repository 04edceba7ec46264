/*
 * Models of the player answer, plus the choice of its best audio stream. Decoding fills
 * PlayerResponse and its nested types, and highestQualityFormat then scans the stream formats.
 * StreamingData, AdaptiveFormat and VideoDetails also take a bit mask of the fields their
 * serializer read. They throw a missing-field error unless every required bit is set, and the
 * opt-in allows that internal call.
 */
@file:OptIn(InternalSerializationApi::class)

package innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// Answer of /player: the audio formats, the loudness and the video id.
@Serializable
data class PlayerResponse(
    @JvmField val streamingData: StreamingData?,
    @JvmField val playerConfig: PlayerConfig?,
    @JvmField val videoDetails: VideoDetails?,
) {
    @Serializable
    data class PlayerConfig(@JvmField val audioConfig: AudioConfig?) {
        @Serializable
        data class AudioConfig(@JvmField val loudnessDb: Double?)
    }
}

@Serializable
data class StreamingData(@JvmField val adaptiveFormats: List<AdaptiveFormat>?) {
    /**
     * A null list still passes when the key was present; only an absent key, which leaves bit 0
     * clear, throws.
     */
    constructor(seen: Int, adaptiveFormats: List<AdaptiveFormat>?) : this(adaptiveFormats) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, StreamingDataSerializer.descriptor)
    }

    // The audio format with the highest bitrate, or null without audio formats.
    val highestQualityFormat: AdaptiveFormat?
        get() = adaptiveFormats?.filter { it.mimeType.startsWith("audio/") }?.maxByOrNull { it.bitrate ?: 0L }

    /**
     * Built once, so every use by the serializer shares one list serializer; the cast lets it sit
     * in an array typed for any element.
     */
    companion object {
        // Used by StreamingDataSerializer for element 0.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>> = arrayOf(ListSerializer(AdaptiveFormat.serializer()) as KSerializer<Any?>)
    }
}

@Serializable
data class AdaptiveFormat(
    @JvmField val itag: Int,
    @JvmField val mimeType: String,
    @JvmField val bitrate: Long?,
    @JvmField val averageBitrate: Long?,
    @JvmField val contentLength: Long?,
    @JvmField val audioQuality: String?,
    @JvmField val approxDurationMs: Long?,
    @JvmField val lastModified: Long?,
    @JvmField val loudnessDb: Double?,
    @JvmField val audioSampleRate: Int?,
    @JvmField val url: String?,
) {
    constructor(
        seen: Int, itag: Int, mimeType: String, bitrate: Long?, averageBitrate: Long?, contentLength: Long?, audioQuality: String?,
        approxDurationMs: Long?, lastModified: Long?, loudnessDb: Double?, audioSampleRate: Int?, url: String?,
    ) : this(itag, mimeType, bitrate, averageBitrate, contentLength, audioQuality, approxDurationMs, lastModified, loudnessDb, audioSampleRate, url) {
        // 2047 has the low eleven bits set, one per constructor field, so every field, even a
        // nullable one, must have been read; seen 2046 would throw.
        if (seen and 2047 != 2047) throwMissingFieldException(seen, 2047, AdaptiveFormatSerializer.descriptor)
    }
}

@Serializable
data class VideoDetails(@JvmField val videoId: String?) {
    constructor(seen: Int, videoId: String?) : this(videoId) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, VideoDetailsSerializer.descriptor)
    }
}
