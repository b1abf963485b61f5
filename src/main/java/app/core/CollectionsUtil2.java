package app.core;

import android.icu.util.ULocale;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers: a colour as the hex string Kustom reads, a LocaleList as a list, and the script
 * a locale is written in.
 */
public final class CollectionsUtil2 {
    private CollectionsUtil2() {
    }

    /** The colour as "#AARRGGBB", e.g. opaque red is "#FFFF0000". */
    public static String toHexString(int color) {
        return String.format("#%08X", color);
    }

    public static List<Locale> copyOf(LocaleList locales) {
        List<Locale> list = new ArrayList<>(locales.size());
        for (int i = 0; i < locales.size(); i++) {
            list.add(locales.get(i));
        }
        return list;
    }

    /**
     * The ISO 15924 script of the locale: the one it names, else the likely one for its language
     * (Arabic gives "Arab", Russian "Cyrl").
     */
    public static String getScript(Locale locale) {
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return script;
        }
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
