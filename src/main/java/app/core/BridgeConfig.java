/*
 * Holds shared static settings: an on switch that starts true, a sorted set of blocked event
 * names, and a completion callback that stays null until assigned.
 */
package app.core;

import java.util.Set;
import java.util.TreeSet;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;

public class BridgeConfig {
    public static boolean enabled = true;
    public static final Set<String> blockedEvents = new TreeSet<>();
    public static IntegrationOnComplete onComplete = null;
}
