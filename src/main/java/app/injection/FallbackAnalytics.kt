/*
 * Memberless Analytics; SecondaryAnalyticsFactory.get builds a new one on every call.
 */
package app.injection

class FallbackAnalytics : Analytics
