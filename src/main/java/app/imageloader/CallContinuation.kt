package app.imageloader

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Continuation that also implements [Callback] and will forward both response and errors to the
 * continuation.
 *
 * This also manages cancellation by canceling the underlying [call].
 */
internal class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Cancelling the call also ends in onFailure. That failure is not forwarded, because the
        // coroutine is already cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Called with the cancellation cause, which is ignored. Cancelling the call is the only
     * effect.
     */
    override fun invoke(cause: Throwable?) {
        try {
            // Cancel the underlying call; any failure while cancelling is ignored.
            call.cancel()
        } catch (e: Throwable) {
        }
    }
}
