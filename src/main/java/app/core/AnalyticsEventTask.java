/*
 * Carries one analytics event's name, origin, parameters and flags until dispatch, which hands
 * them to the config's logger. A non-null timestampMillis is used as the event time; when it is
 * null, dispatch uses the timestamp field inherited from BaseTask, so callers may pass null to get
 * that time. A null logger makes dispatch throw NullPointerException with the message "null
 * reference".
 */
package app.core;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsEventTask extends BaseTask {

    public final String eventName;
    public final Bundle params;
    public final String eventOrigin;
    public final AnalyticsConfig config;
    public final boolean realtime;
    public final boolean validated;
    public final Long timestampMillis;

    public AnalyticsEventTask(AnalyticsConfig config, Long timestampMillis, String eventName, String eventOrigin, Bundle params, boolean realtime, boolean validated) {
        super(config, true);
        this.config = config;
        this.timestampMillis = timestampMillis;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.params = params;
        this.realtime = realtime;
        this.validated = validated;
    }

    @Override
    public final void dispatch() {
        long l = timestampMillis == null ? timestamp : timestampMillis.longValue();

        AnalyticsLogger logger = config.logger;

        Objects.requireNonNull(logger, "null reference");
        logger.logEvent(eventName, eventOrigin, params, realtime, validated, l);
    }
}
