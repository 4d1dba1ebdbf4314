/*
 * Models a screen capture outcome: either success, with a display name and dismiss callback, or
 * failure, with dismiss and retry callbacks and an optional reason.
 */
package app.debugger

internal sealed class ScreenCaptureState {
    data class ScreenCaptureSuccess(
        val displayName: String,
        val onDismiss: () -> Unit,
    ) : ScreenCaptureState()

    data class ScreenCaptureFailure(
        val onDismiss: () -> Unit,
        val onRetry: () -> Unit,
        val error: FailureReason?,
    ) : ScreenCaptureState() {
        enum class FailureReason {
            INVALID_TOKEN,
        }
    }
}
