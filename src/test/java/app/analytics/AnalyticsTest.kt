/*
 * Checks AnalyticsWrapper against a client object and the two analytics factories. The first test
 * logs events while measurement is switched off and on, compares what the listener received, then
 * reads a user property back from the client. The second checks that each factory is one shared
 * instance whose get builds a new analytics object per call.
 */
package app.analytics

import android.os.Bundle
import app.injection.AnalyticsFactory
import app.injection.DefaultAnalytics
import app.injection.FallbackAnalytics
import app.injection.SecondaryAnalyticsFactory
import com.google.android.gms.internal.measurement.h2_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun wrapperLogsEventsToListenerWhileEnabledAndHoldsUserProperties() {
        val client = h2_2()
        val wrapper = AnalyticsWrapper(client)
        val events = mutableListOf<Triple<String, String, Bundle>>()
        wrapper.setEventListener(object : AnalyticsWrapper.EventListener {
            override fun onEvent(origin: String, name: String, params: Bundle) {
                events += Triple(origin, name, params)
            }
        })
        val bundle = Bundle().apply { putString("item", "book") }

        wrapper.logEvent("app", "purchase", bundle)
        wrapper.logEvent("app", "refund", Bundle())
        // While measurement is off the wrapper drops events, so "hidden" never reaches the
        // listener.
        wrapper.setMeasurementEnabled(false)
        wrapper.logEvent("app", "hidden", Bundle())
        wrapper.setMeasurementEnabled(true)
        wrapper.logEvent("app", "shown", Bundle())
        wrapper.setUserProperty("app", "tier", "gold")

        assertEquals(listOf("purchase", "refund", "shown"), events.map { it.second })
        assertEquals("app", events[0].first)
        // The listener receives the caller's bundle itself, not a copy.
        assertSame(bundle, events[0].third)
        // setUserProperty stores the value on the client under its name.
        assertEquals("gold", client.userProperties["tier"])
    }

    @Test
    fun factoriesShareOneInstanceAndProvideNewAnalyticsEachTime() {
        val factory = AnalyticsFactory.getInstance()
        assertSame(factory, AnalyticsFactory.getInstance())
        assertTrue(factory.get() is DefaultAnalytics)
        // get builds an object on each call rather than handing back a cached one.
        assertNotSame(factory.get(), factory.get())

        val secondary = SecondaryAnalyticsFactory.getInstance()
        assertSame(secondary, SecondaryAnalyticsFactory.getInstance())
        assertTrue(secondary.get() is FallbackAnalytics)
        assertNotSame(secondary.get(), secondary.get())
    }
}
