/*
 * Memberless Analytics; AnalyticsFactory.get builds a new one on every call.
 */
package app.injection

class DefaultAnalytics : Analytics
