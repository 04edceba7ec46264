/*
 * Wraps a ClientInfo as the request context; DefaultWeb builds that context once as a static
 * field, and every use shares that instance.
 */
package innertube.models

import kotlinx.serialization.Serializable

// The "context" every InnerTube request body carries: who is asking.
@Serializable
data class Context(@JvmField val client: ClientInfo) {
    companion object {
        // The YouTube Music web client. Mask 0x78 keeps hl "en" and the fixed visitorData and
        // leaves androidSdkVersion and userAgent out.
        @JvmField
        val DefaultWeb = Context(ClientInfo("WEB_REMIX", "1.20221010.01.00", "DESKTOP", null, null, 0x78))
    }
}
