/*
 * Keeps a fixed set of date header names for membership tests by the code that forwards headers.
 */
package app.session

import io.ktor.http.HttpHeaders

/**
 * Header names HeaderForwarder passes one value at a time: the date headers, whose values contain
 * commas themselves (ktor keeps the same set privately as DATE_HEADERS in its client engine utils).
 */
object HeaderGroups {
    /**
     * Names are matched as spelled by HttpHeaders; Set.contains is case-sensitive, so another
     * casing misses.
     */
    val multiValueHeaders: Set<String> = setOf(
        HttpHeaders.Date,
        HttpHeaders.Expires,
        HttpHeaders.LastModified,
        HttpHeaders.IfModifiedSince,
        HttpHeaders.IfUnmodifiedSince
    )
}
