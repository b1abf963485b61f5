package app.core;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

/**
 * Tests a locale's language code against Japanese ("ja") or Chinese ("zh"). The companion argument
 * must be non-null, or requireNonNull throws. A null locale gives false.
 */
public final class LanguageChecksCompanion {
    public LanguageChecksCompanion(DefaultConstructorMarker $constructor_marker) {
    }

    public static final boolean isJapanese(LanguageChecksCompanion companion, Locale locale) {
        Objects.requireNonNull(companion);
        return locale != null && Intrinsics.areEqual("ja", locale.getLanguage());
    }

    public static final boolean isChinese(LanguageChecksCompanion companion, Locale locale) {
        Objects.requireNonNull(companion);
        return locale != null && Intrinsics.areEqual("zh", locale.getLanguage());
    }

}
