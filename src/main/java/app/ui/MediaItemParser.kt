package app.ui

import android.os.Parcel
import androidx.media3.common.MediaItem

/** Deserializes a MediaItem from a byte array. */
object MediaItemParser {
    /** Parses the bytes into [MediaItem] or null if parsing fails. */
    fun fromBytes(bytes: ByteArray?): MediaItem? =
        runCatching {
            // Null input gives null.
            bytes?.let {
                val parcel = Parcel.obtain()
                parcel.unmarshall(it, 0, it.size)
                // unmarshall leaves the position at the end, so it must be rewound before reading.
                parcel.setDataPosition(0)
                // The MediaItem class loader lets the bundle's contents load.
                val bundle = try {
                    parcel.readBundle(MediaItem::class.java.classLoader)
                } finally {
                    parcel.recycle()
                }
                if (bundle != null) MediaItem.CREATOR.fromBundle(bundle) else null
            }
        }.getOrNull()
}
