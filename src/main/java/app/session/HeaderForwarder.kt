/*
 * Forwards one header name with its value list to a consumer as name-value pairs, skipping
 * Content-Length and Content-Type.
 */
package app.session


class HeaderForwarder(private val consumer: (String, String) -> Unit) : (String, List<String>) -> Unit {

    override fun invoke(key: String, values: List<String>) {
        // Content headers are not forwarded.
        if (key == "Content-Length" || key == "Content-Type") return

        if (key in HeaderGroups.multiValueHeaders) {
            for (value in values) {
                consumer.invoke(key, value)
            }
        } else {
            // Only names outside multiValueHeaders reach here, e.g. Cookie [a=1, b=2] becomes
            // "a=1; b=2", others [x, y] "x,y".
            val separator = if (key == "Cookie") "; " else ","
            val joined = values.joinToString(separator)
            consumer.invoke(key, joined)
        }
    }
}
