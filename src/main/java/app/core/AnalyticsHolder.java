package app.core;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * The analytics connector that AnalyticsEventLatch logs its events through.
 */
public class AnalyticsHolder {
    public AnalyticsConnector connector;
}
