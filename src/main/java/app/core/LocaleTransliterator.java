/*
 * Builds an ICU transliterator ID from the device locales once, in the constructor, and then
 * reduces any text to its first character after conversion to uppercase ASCII Latin. The
 * constructor picks either Japanese kana or Chinese Han conversion, depending on which language
 * appears first. It then adds Arabic, Korean and Cyrillic conversion when any locale matches. If
 * no script matched, or ICU could not be loaded, the transliterator stays null and every input
 * maps to "#".
 */
package app.core;

import android.icu.text.Transliterator;
import android.os.LocaleList;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleTransliterator implements ScriptConverter {
    public TextTransliterator transliterator;

    public LocaleTransliterator() {
        TextTransliterator textTransliterator;
        boolean z = true;
        LanguageChecks.Companion.getClass();
        LocaleList defaultLocaleList = LocaleList.getDefault();
        ArrayList localeList = new ArrayList(2);
        // The language checks are static helpers that take the companion instance.
        // The first locale that is either Japanese or Chinese decides.
        if (!LanguageChecks.Companion.isJapanese(LanguageChecks.Companion, Locale.getDefault())) {
            // z stays true only if the default locale is Japanese, or if a Japanese locale comes
            // before any Chinese one in the list. A Chinese locale found first sets it to false.
            int size = defaultLocaleList.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    z = false;
                    break;
                }
                Locale locale = defaultLocaleList.get(i);
                if (LanguageChecks.Companion.isJapanese(LanguageChecks.Companion, locale)) {
                    break;
                }
                if (LanguageChecks.Companion.isChinese(LanguageChecks.Companion, locale)) {
                    z = false;
                    break;
                }
                i++;
            }
        }
        // The else branch repeats the scan with the two languages swapped, so Japanese and Chinese
        // IDs are never both added.
        if (z) {
            localeList.add("Hiragana-Latin");
            localeList.add("Katakana-Latin");
        } else {
            boolean z2 = true;
            if (!LanguageChecks.Companion.isChinese(LanguageChecks.Companion, Locale.getDefault())) {
                int size2 = defaultLocaleList.size();
                int i2 = 0;
                while (true) {
                    if (i2 >= size2) {
                        z2 = false;
                        break;
                    }
                    Locale locale = defaultLocaleList.get(i2);
                    if (LanguageChecks.Companion.isChinese(LanguageChecks.Companion, locale)) {
                        break;
                    }
                    if (LanguageChecks.Companion.isJapanese(LanguageChecks.Companion, locale)) {
                        z2 = false;
                        break;
                    }
                    i2++;
                }
            }
            if (z2) {
                localeList.add("Han-Latin");
            }
        }
        // Each of the next three scans adds at most one ID, stopping at the first matching locale
        // wherever it sits in the list.
        List<Locale> asLocaleList = CollectionsUtil2.copyOf(defaultLocaleList);
        if (!(asLocaleList.isEmpty())) {
            Iterator<Locale> it = asLocaleList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(CollectionsUtil2.getScript(it.next()), "Arab")) {
                    localeList.add("Arabic-Latin");
                    break;
                }
            }
        }
        if (!(asLocaleList.isEmpty())) {
            Iterator<Locale> it2 = asLocaleList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual("ko", it2.next().getLanguage())) {
                    localeList.add("Hangul-Latin");
                    break;
                }
            }
        }
        if (!(asLocaleList.isEmpty())) {
            Iterator<Locale> it3 = asLocaleList.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(CollectionsUtil2.getScript(it3.next()), "Cyrl")) {
                    localeList.add("Cyrillic-Latin");
                    break;
                }
            }
        }
        // If no script-specific ID was added, no transliterator is built at all.
        if (!(!localeList.isEmpty())) {
            textTransliterator = null;
        } else {
            localeList.add("Latin-Ascii");
            localeList.add("Any-Upper");
            TextTransliterator.Companion companion = TextTransliterator.Companion;
            // The IDs are joined into one compound ICU ID, applied left to right: for example
            // "Han-Latin; Latin-Ascii; Any-Upper".
            String join = CollectionsKt.joinToString(localeList, "; ", "", "", -1, "...", null);
            companion.getClass();
            try {
                // ICU is called directly when the flag allows it. Otherwise the class and both
                // methods are looked up by reflection, and the instance is created through the
                // static getInstance.
                if (BuildFlags.icuDirect) {
                    textTransliterator = new IcuTextTransliterator(Transliterator.getInstance(join));
                } else {
                    Class<?> forName = Class.forName("android.icu.text.Transliterator");
                    Method method = forName.getMethod("getInstance", String.class);
                    Method transMethod = forName.getMethod("transliterate", String.class);
                    if (method == null || transMethod == null) {
                        textTransliterator = null;
                    } else {
                        Object icuInstance = method.invoke(null, join);
                        if (icuInstance != null) {
                            textTransliterator = new ReflectiveTextTransliterator(icuInstance, transMethod);
                        } else {
                            textTransliterator = null;
                        }
                    }
                }
            } catch (Throwable th) {
                // Any failure, including an unknown class or a bad ID, is logged and leaves the
                // converter without a transliterator.
                ErrorReporter.logError(th, null);
                textTransliterator = null;
            }
        }
        this.transliterator = textTransliterator;
    }

    @Override // app.core.ScriptConverter
    public String transliterate(String text) {
        String charSequence;
        TextTransliterator textTransliterator = this.transliterator;
        String transliterate = textTransliterator != null ? textTransliterator.transliterate(text) : null;
        if (transliterate == null) {
            // Without a transliterator, or with a null result, the key falls back to "#".
            transliterate = "#";
        }
        if (transliterate.length() <= 1) {
            // Empty and one-character results are returned as they are.
            return transliterate;
        }
        if (2 > transliterate.length()) {
            charSequence = String.valueOf(transliterate.charAt(0));
        } else {
            // The first code point is taken instead of the first char. A character outside the BMP
            // is rebuilt from both surrogates, so the pair is never split.
            int codePointAt = Character.codePointAt(transliterate, 0);
            if (Character.isBmpCodePoint(codePointAt)) {
                charSequence = String.valueOf(transliterate.charAt(0));
            } else {
                StringBuilder sb = new StringBuilder(2);
                sb.append(Character.highSurrogate(codePointAt));
                sb.append(Character.lowSurrogate(codePointAt));
                charSequence = sb.toString();
            }
        }
        return charSequence;
    }
}
