/*
 * Creates the two Analytics implementations, returning a new object on every call.
 */
package app.injection;

public abstract class AnalyticsModule {
    public static Analytics createDefault() {
        return new DefaultAnalytics();
    }

    public static Analytics createFallback() {
        return new FallbackAnalytics();
    }
}
