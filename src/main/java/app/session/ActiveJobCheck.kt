package app.session

import app.errors.ScopeNotActiveException
import app.network2.ClientRegistry
import net.jalvovia.HttpRequestData
import r9.e1_2

class ActiveJobCheck(
    private val streamScope: StreamScope, private val request: HttpRequestData
) {
    /**
     * Throws ScopeNotActiveException when the context has no job or its job is no longer active,
     * so nothing is sent.
     */
    suspend fun run(): Any? {
        val coroutineContext = streamScope.coroutineContext
        val job = coroutineContext[q3.d.d_3] as e1_2?
        if (job?.isActive != true) throw ScopeNotActiveException()
        val clientRegistry = streamScope as ClientRegistry
        val response = clientRegistry.send(request)
        return response
    }
}
