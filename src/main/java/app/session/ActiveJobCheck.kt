package app.session

import io.ktor.client.engine.ClientEngineClosedException
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.util.InternalAPI
import kotlinx.coroutines.Job

class ActiveJobCheck(
    private val engine: HttpClientEngine, private val request: HttpRequestData
) {
    /**
     * Throws ClientEngineClosedException when the context has no job or its job is no longer active,
     * so nothing is sent.
     */
    @OptIn(InternalAPI::class)
    suspend fun run(): Any? {
        val coroutineContext = engine.coroutineContext
        val job = coroutineContext[Job]
        if (job?.isActive != true) throw ClientEngineClosedException()
        val response = engine.execute(request)
        return response
    }
}
