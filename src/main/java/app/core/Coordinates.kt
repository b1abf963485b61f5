package app.core

/** A saved weather location in degrees, as stored in the preferences (Float precision). */
data class Coordinates(val latitude: Float, val longitude: Float)
