/*
 * Turns a flow of serialization extensions into a flow of their results. Each extension emitted
 * upstream is applied to the one stored value, with the stored content type, charset and type
 * info. Results go downstream in arrival order. No state is kept beyond the constructor values.
 */
package app.stream

import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

/**
 * The collector DecodingFlow puts in front of its downstream: each serialization extension that
 * arrives is asked to serialize [value], and its answer (null when it cannot) goes downstream.
 */
class DecodingCollector(
    private val downstream: FlowCollector<Any?>,
    private val contentType: ContentType,
    private val charset: Charset,
    private val typeInfo: TypeInfo,
    private val value: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The parameter is the extension, not the payload. Every emitted item must be a
        // KotlinxSerializationExtension, or this cast throws ClassCastException.
        val extension = value as KotlinxSerializationExtension
        // this.value is the stored payload, shadowed by the parameter name; a null answer is
        // emitted as is, not skipped.
        downstream.emit(extension.serialize(contentType, charset, typeInfo, this.value))
    }
}
