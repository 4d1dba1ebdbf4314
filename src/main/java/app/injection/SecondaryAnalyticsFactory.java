/*
 * Does for the fallback implementation what AnalyticsFactory does for the default: get() and
 * provideSecondaryAnalytics() return a new object from AnalyticsModule.createFallback on each
 * call, null-checked, and getInstance() returns one shared factory.
 */
package app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondaryAnalyticsFactory implements Provider<Analytics> {
    public static SecondaryAnalyticsFactory getInstance() {
        return SecondaryAnalyticsFactory.SecondaryInstanceHolder.getInstance();
    }

    public static Analytics provideSecondaryAnalytics() {
        // checkNotNull throws with this message if createFallback returns null.
        return Preconditions.checkNotNull(AnalyticsModule.createFallback(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Analytics get() {
        return provideSecondaryAnalytics();
    }

    // Holds the shared factory instance.
    public static final class SecondaryInstanceHolder {
        /**
         * Created on first initialization of this holder, which getInstance triggers.
         */
        public static final SecondaryAnalyticsFactory INSTANCE = new SecondaryAnalyticsFactory();

        public static SecondaryAnalyticsFactory getInstance() {
            return SecondaryInstanceHolder.INSTANCE;
        }
    }
}
