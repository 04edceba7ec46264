package app.session

import io.ktor.client.engine.ClientEngineClosedException
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.util.InternalAPI
import kotlinx.coroutines.Job

class ActiveJobCheck(
    private val streamScope: HttpClientEngine, private val request: HttpRequestData
) {
    /**
     * Throws ClientEngineClosedException when the context has no job or its job is no longer active,
     * so nothing is sent.
     */
    @OptIn(InternalAPI::class)
    suspend fun run(): Any? {
        val coroutineContext = streamScope.coroutineContext
        val job = coroutineContext[Job]
        if (job?.isActive != true) throw ClientEngineClosedException()
        val clientRegistry = streamScope
        val response = clientRegistry.execute(request)
        return response
    }
}
