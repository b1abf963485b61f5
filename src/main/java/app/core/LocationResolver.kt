package app.core

/** Koin type HostScope asks for beside its own location code; HostScope calls no member of it. */
class LocationResolver
