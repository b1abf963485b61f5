package app.core

/** The payload of a promotion: when the promoted offer started, in milliseconds since 1970. */
class PayloadTimestamp(@JvmField val timestamp: Long) : EventPayload
