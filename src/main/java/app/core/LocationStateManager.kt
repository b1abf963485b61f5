package app.core

/** Koin type HostScope asks for beside its own location state; HostScope calls no member of it. */
class LocationStateManager
