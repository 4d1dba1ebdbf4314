/*
 * Drives Call.await against a local MockWebServer. A served body returns as the response, a
 * dropped connection surfaces as IOException, and cancelling the awaiting coroutine cancels the
 * call.
 */
package app.imageloader

import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CallAwaitTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Without retries, the disconnect fails the call at once instead of being retried.
     */
    private val client = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
    /**
     * A getter, so each use builds a fresh call; an OkHttp call runs only once.
     */
    private val call get() = client.newCall(Request.Builder().url(server.url("/")).build())

    @After
    fun stop() = server.shutdown()

    @Test
    fun awaitReturnsResponseOrThrowsFailure() = runBlocking {
        server.enqueue(MockResponse().setBody("hello"))
        assertEquals("hello", call.await().body!!.string())

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        assertTrue(runCatching { call.await() }.exceptionOrNull() is IOException)
    }

    @Test
    fun cancellingCoroutineCancelsCall() = runBlocking {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val call = call
        val job = launch(Dispatchers.IO) { call.await() }
        // Blocks until the request arrives, so the call is in flight when the job is cancelled.
        server.takeRequest()
        job.cancel()
        job.join()
        assertTrue(call.isCanceled())
    }
}
