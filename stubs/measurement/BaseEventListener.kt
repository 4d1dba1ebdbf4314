// Stand-in for the measurement SDK's event listener interface, which can't be had.
package measurement

import android.os.Bundle

interface BaseEventListener {
    fun onEvent(origin: String, name: String, params: Bundle)
}
