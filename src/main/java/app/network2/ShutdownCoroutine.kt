/*
 * Calls i on one context element of the registry, then, even if that throws, shuts down every
 * client in k and closes g.
 */
package app.network2

import ga.g0_2
import r9.e1_2
import java.io.Closeable

suspend fun ShutdownCoroutine(extensionRegistry: g_2) {
    try {
        val contextElement = extensionRegistry.i[q3.d.d_3]!!
        (contextElement as e1_2).i()
    } finally {
        for (entry in extensionRegistry.k) {
            val httpClient = entry.value as g0_2
            httpClient.c.b()
            httpClient.b_3.c().shutdown()
        }
        (extensionRegistry.g.value as Closeable).close()
    }
}
