/*
 * Wraps one delegate and forwards each public call to one of its methods, adding nothing but a
 * constant true on user properties; the delegate reference, fixed at construction, is the only
 * state.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.h2_2;

import measurement.BaseEventListener;

public class AnalyticsWrapper {
    public final h2_2 delegate;

    public AnalyticsWrapper(h2_2 delegate) {
        this.delegate = delegate;
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        this.delegate.D(origin, name, bundle);
    }

    public void setEventListener(EventListener eventListener) {
        this.delegate.q(eventListener);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The trailing true is fixed here, so callers of this wrapper cannot choose that argument.
        this.delegate.w(origin, name, value, true);
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.delegate.x(measurementEnabled);
    }

    public interface EventListener extends BaseEventListener {}
}
