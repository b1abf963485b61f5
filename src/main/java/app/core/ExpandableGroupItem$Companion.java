package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** ExpandableGroupItem's companion: it has no members. */
public final class ExpandableGroupItem$Companion {
    public ExpandableGroupItem$Companion(DefaultConstructorMarker marker) {
    }
}
