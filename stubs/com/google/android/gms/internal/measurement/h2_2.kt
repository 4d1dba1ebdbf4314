// Stand-in for the measurement SDK's internal client, which can't be had: it keeps what it is
// given and hands logged events to the registered listener while measurement is enabled.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import measurement.BaseEventListener

class h2_2 {
    private var listener: BaseEventListener? = null
    var measurementEnabled = true
        private set
    val userProperties = mutableMapOf<String, Any?>()

    fun D(origin: String, name: String, params: Bundle) {
        if (measurementEnabled) listener?.onEvent(origin, name, params)
    }

    fun q(listener: BaseEventListener) {
        this.listener = listener
    }

    fun w(origin: String, name: String, value: Any?, setFromApi: Boolean) {
        userProperties[name] = value
    }

    fun x(enabled: Boolean) {
        measurementEnabled = enabled
    }
}
