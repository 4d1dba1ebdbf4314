/*
 * Supplies Analytics objects for dependency injection: get() and provideAnalytics() each return a
 * new default instance from AnalyticsModule, rejected if null, while getInstance() hands out one
 * shared factory.
 */
package app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsFactory implements Provider<Analytics> {
    public static AnalyticsFactory getInstance() {
        return AnalyticsFactory.InstanceHolder.getInstance();
    }

    public static Analytics provideAnalytics() {
        return Preconditions.checkNotNull(AnalyticsModule.createDefault(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Analytics get() {
        return provideAnalytics();
    }

    // Holds the shared factory instance.
    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, so the factory is created only once
         * getInstance runs.
         */
        public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

        public static AnalyticsFactory getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
