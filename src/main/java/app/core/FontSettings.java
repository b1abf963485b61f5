/*
 * Chooses, loads and stores the launcher's typefaces. A font type kept in SharedPreferences (0
 * system, 1 custom file, 2 and 3 bundled sets) is read by fontType, turned into a FontSet by
 * reloadFonts, cached in fontSet and emitted on fontEvents. A picked font arrives through
 * onActivityResult and is copied into fontsDir or noBackupDir, then checked and trimmed against
 * size limits. saveCustomFont then writes the preferences, and restartApp either restarts the
 * process or reloads the fonts and recreates the home screen.
 */
package app.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.util.SwitchCaseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class FontSettings implements KoinComponent, HomeRestarter.ActivityResultListener {
    public static final Companion Companion = new Companion();

    public final Context context;
    public final SharedPreferences prefs;
    public final HomeRestarter registry;
    public final AppComponent host;
    public final Lazy settingsLazy;
    public final Lazy dialogManagerLazy;
    public final Lazy fileStoreLazy;
    /**
     * A replay of one with DROP_OLDEST means tryEmit never fails, and a new collector immediately
     * receives the latest FontSet.
     */
    public final MutableSharedFlow<FontSet> fontEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    public final SharedFlow<FontSet> fontState = FlowKt.asSharedFlow(fontEvents);
    /**
     * Picked fonts up to OVERFLOW_WATERMARK bytes live here and are the ones evictOldFiles trims.
     * The no-backup subdirectory holds larger fonts and is skipped by eviction because it is not a
     * regular file.
     */
    public final File fontsDir;
    public final File noBackupDir;
    /**
     * Null only until the constructor's reloadFonts call; each successful reload replaces it with
     * a non-null set.
     */
    public FontSet fontSet;

    /**
     * Fonts above 8,000,000 bytes go to noBackupDir. Eviction keeps at most 9 other files, with
     * their total plus the new font within 4,000,000 bytes. A stored custom font above 1,000,000
     * bytes is deleted before eviction starts.
     */
    private static final int OVERFLOW_WATERMARK = 8_000_000;
    private static final int COUNT_THRESHOLD = 9;
    private static final long SIZE_THRESHOLD = 4_000_000L;
    private static final long FULL_SIZE_LIMIT = 1_000_000L;
    private static final int CONTENT_COPY_BUFFER = 8192;

    public FontSettings(AppComponent host, Context context, SharedPreferences prefs,
        HomeRestarter registry
    ) {
        this.context = context;
        this.prefs = prefs;
        this.registry = registry;
        this.host = host;
        // The component is built before this object, so it learns its font provider here.
        host.fontProvider = this;
        // Dependencies are resolved on first use, so fontType and saveFontType trigger the
        // HomePromotion lookup even during construction.
        settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FontSettingsLazy(this, null, null));
        dialogManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DialogManagerLazy(this, null, null));
        fileStoreLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FileStoreLazy(this, null, null));
        fontsDir = new File(context.getFilesDir(), "fonts");
        noBackupDir = new File(fontsDir, "no-backup");
        // The legacy key is removed at the end whether or not the copy worked, so this migration
        // is not attempted again.
        if (prefs.contains("dralalio.launcher.key.CUSTOM_FONT_NAME")) {
            // Moves the font file stored under the legacy key into the fonts directory
            File oldFile = new File(context.getFilesDir(), "launcher_font.ttf");
            String savedName = prefs.getString("dralalio.launcher.key.CUSTOM_FONT_NAME", null);
            if (savedName == null) {
                // Example: a null stored name gives customFont.ttf, while a stored "Roboto" gives
                // Roboto.ttf.
                savedName = "customFont";
            }
            String targetName = Intrinsics.stringPlus(savedName, ".ttf");
            File customFontFile = new File(fontsDir, targetName);
            try {
                if (oldFile.exists()) {
                    // Overwrite is false, so an existing file of that name makes copyTo throw; the
                    // catch logs it and the old file stays in place.
                    FilesKt.copyTo(oldFile, customFontFile, false, 8192);
                    oldFile.delete();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", targetName);
                    // saveFontType throws IllegalArgumentException when custom fonts are disabled.
                    // The catch logs it, and the file-name edit is then never applied even though
                    // the file was already moved.
                    saveFontType(1);
                    editor.apply();
                }
            } catch (Exception e) {
                ContextUtilsKt.logException(e, null);
            }
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.remove("dralalio.launcher.key.CUSTOM_FONT_NAME");
            editor2.apply();
        }
        reloadFonts();
        if (!registry.getPendingListeners().contains(this)) {
            registry.getPendingListeners().add(this);
        }
    }

    public final String customFontFileName() {
        return prefs.getString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", null);
    }

    public final Typeface josefinSans() {
        return loadFont(R.font.josefin_sans);
    }

    public final HomePromotion fontSettings() {
        return (HomePromotion) settingsLazy.getValue();
    }

    public final DialogManager dialogManager() {
        return (DialogManager) dialogManagerLazy.getValue();
    }

    public final FontSet getFontSet() {
        return fontSet != null ? fontSet : null;
    }

    /** The current font set, under the name the buttons use. */
    public final FontSet getFontFamily() {
        return getFontSet();
    }

    /** pickStyledTypeface under the name the text views use. */
    public final Typeface applyExtravagant(Typeface existing, TypedArray typedArray) {
        return pickStyledTypeface(existing, typedArray);
    }

    public final Typeface pickStyledTypeface(Typeface existing, TypedArray typedArray) {
        // Attribute index 0 selects the accent variant and the existing typeface's bold flag
        // selects bold. For example, true with a bold typeface gives accentBold, and a null
        // TypedArray with a non-bold typeface gives regular.
        boolean isItalic = typedArray != null && typedArray.getBoolean(0, false);
        boolean isBold = existing != null && existing.isBold();
        return getFontSet().pick(isItalic, isBold);
    }

    public final String fontName() {
        String name;
        // Any stored type outside 0 to 3 reaches the default branch and throws.
        switch (fontType()) {
            case 0:
                name = context.getString(R.string.font_name_system);
                break;
            case 1:
                String fileName = customFontFileName();
                name = fileName == null || fileName.length() == 0
                        ? context.getString(R.string.font_name_fallback) : baseName(fileName);
                break;
            case 2:
                name = context.getString(R.string.font_name_default_v2);
                break;
            case 3:
                name = context.getString(R.string.font_family_niagara_pro);
                break;
            default:
                throw new SwitchCaseException(fontType());
        }
        return name;
    }

    public final Typeface loadFont(int resId) {
        return androidx.core.content.res.ResourcesCompat.getFont(context, resId);
    }

    // Types 1 and 3 fall back to type 2 unless customEnabled is set
    public final int fontType() {
        int rawType = prefs.getInt("dralalio.launcher.key.FONT_TYPE", 2);
        // The stored value is not rewritten. For example, a stored 3 reads as 2 while
        // customEnabled is false and as 3 again once it is true.
        return fontSettings().getSettings().customEnabled || (rawType != 1 && rawType != 3) ? rawType : 2;
    }

    // Keeps the other files in fontsDir within COUNT_THRESHOLD files and SIZE_THRESHOLD bytes, deleting the oldest first
    public final boolean evictOldFiles(File target) {
        File customFont;
        String customFontFileName = customFontFileName();
        boolean effectiveCustomDeleted = true;
        // Only a custom font stored directly in fontsDir counts here. If it exceeds
        // FULL_SIZE_LIMIT it is removed first, and a failed delete makes the method return false.
        if (customFontFileName != null && (customFont = new File(fontsDir, customFontFileName)).exists() && customFont.length() > FULL_SIZE_LIMIT) {
            effectiveCustomDeleted = customFont.delete();
        }
        // A missing target also yields false, so the caller treats the save as failed.
        if (!effectiveCustomDeleted || !target.exists()) {
            return false;
        }
        long targetSize = target.length();
        while (true) {
            // The directory is listed again on every pass so each deletion is reflected; the
            // target and any subdirectory such as noBackupDir are left out.
            File[] listed = fontsDir.listFiles();
            List<File> arrayList = null;
            if (listed != null) {
                ArrayList destination = new ArrayList();
                for (Object item : Arrays.asList(listed)) {
                    if (!Intrinsics.areEqual((File) item, target) && ((File) item).isFile()) {
                        destination.add(item);
                    }
                }
                arrayList = destination;
            }
            List<File> existing = arrayList;
            if (existing == null || existing.isEmpty()) break;
            Iterator<File> sizeIter = existing.iterator();
            long existingSize = 0;
            while (sizeIter.hasNext()) {
                existingSize += sizeIter.next().length();
            }
            // Example: a 1,500,000-byte target with others totalling 3,000,000 gives 4,500,000,
            // over SIZE_THRESHOLD, so the oldest file is deleted and the loop checks again. Ten
            // other files exceed COUNT_THRESHOLD whatever their size.
            if (existing.size() <= COUNT_THRESHOLD && existingSize + targetSize <= SIZE_THRESHOLD) break;
            boolean deleted = false;
            try {
                // Picks the least recently modified file. On equal times the earlier listed one is
                // kept, since only a strictly smaller time replaces it.
                File oldest = null;
                Iterator<File> prevIter = existing.iterator();
                if (prevIter.hasNext()) {
                    oldest = prevIter.next();
                    if (prevIter.hasNext()) {
                        long minModified = oldest.lastModified();
                        while (true) {
                            File candidate = prevIter.next();
                            long candidateModified = candidate.lastModified();
                            if (minModified > candidateModified) {
                                oldest = candidate;
                                minModified = candidateModified;
                            }
                            if (!prevIter.hasNext()) break;
                        }
                    }
                }
                deleted = (oldest != null ? oldest.delete() : false);
            } catch (SecurityException ignored) {
            }
            // If the oldest file cannot be deleted the limits can never be met, so the new font is
            // discarded rather than looping without end.
            if (!deleted) {
                target.delete();
                return false;
            }
        }
        return true;
    }

    public final Typeface loadTypeface(File file) {
        Typeface typeface = null;
        if (file.exists()) {
            try {
                Typeface loaded = Typeface.createFromFile(file);
                // A result equal to Typeface.DEFAULT counts as an unreadable font; so do a missing
                // file and a RuntimeException, and all of them give null.
                if (!(loaded == Typeface.DEFAULT)) {
                    typeface = loaded;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return typeface;
    }

    public final Typeface workSans() {
        return loadFont(R.font.work_sans);
    }

    public final void restartApp() {
        // When restart is allowed the process is killed and HomeActivity is relaunched; otherwise
        // fonts are reloaded in place and the home screen is recreated.
        if (isProcessRestartAllowed()) {
            AlarmManager alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
            if (alarmManager != null) {
                // Type 1 is AlarmManager.RTC, which matches the wall-clock time passed.
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent under request code
                // 15476.
                int flags = BuildFlags.useImmutableFlags ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
                alarmManager.set(1, System.currentTimeMillis() + 100, PendingIntent.getActivity(context, 15476, new Intent(context, HomeActivity.class), flags));
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            // Without an AlarmManager nothing restarts and the fonts are not reloaded; the user
            // only sees a generic error.
            ToastUtils.showToast(context, R.string.error_unknown, context, 0);
            return;
        }
        reloadFonts();
        registry.requestHomeRecreate(host);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final FontSet buildFontSet() {
        FontSet result;
        try {
            // Builds the type 3 set, in which bold and accent are the same Josefin Sans typeface.
            // A missing resource drops the whole set to defaultFontSet.
            result = new FontSet(workSans(), josefinSans(), josefinSans(), loadFont(R.font.josefin_sans_bold), loadFont(R.font.josefin_sans_regular), loadFont(R.font.josefin_sans_light));
        } catch (Resources.NotFoundException ex) {
            ErrorReporter.report(ex, null);
            result = defaultFontSet();
        }
        return result;
    }

    public final String baseName(String fileName) {
        if (fileName == null || StringsKt.isBlank(fileName)) {
            return "";
        }
        int dotIdx = StringsKt.indexOf(fileName, ".", 0, false);
        String stripped = dotIdx != -1 ? fileName.substring(0, dotIdx) : fileName;
        return ExtensionStripper.INSTANCE.strip(stripped, true).toString();
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Other request codes return false so another listener can take the result; code 5404 is
        // always consumed.
        if (requestCode != 5404) {
            return false;
        }
        // -1 is Activity.RESULT_OK, so a cancelled picker is consumed silently without the error
        // toast.
        if (resultCode != -1) {
            return true;
        }
        boolean success = false;
        if (intent != null) {
            Uri data = intent.getData();
            // With custom fonts disabled the pick is ignored and the invalid-font toast is shown.
            if (data != null && fontSettings().getSettings().customEnabled) {
                PickedFile picked = null;
                // Reads the display name and size from the provider's first row. A
                // SecurityException is ignored silently and other failures are reported; both
                // leave picked null and end in the error toast.
                try (Cursor cursor = context.getContentResolver().query(data, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        long size = cursor.getLong(cursor.getColumnIndex("_size"));
                        picked = new PickedFile(displayName, size);
                    }
                } catch (SecurityException ignored) {
                } catch (Exception e) {
                    ErrorReporter.reportException(e, null);
                }
                if (picked != null) {
                    String displayName = picked.displayName;
                    if (displayName != null) {
                        InputStream stream;
                        try {
                            stream = context.getContentResolver().openInputStream(data);
                        } catch (FileNotFoundException e) {
                            // The FileNotFoundException is rethrown unchecked and leaves this
                            // method, bypassing the catch below and the toast.
                            throw sneakyThrow(e);
                        }
                        if (stream != null) {
                            long size = picked.size;
                            try {
                                // Fonts above OVERFLOW_WATERMARK bytes are kept out of the backed-up directory
                                boolean backedUp = size <= OVERFLOW_WATERMARK;
                                fontsDir.mkdir();
                                noBackupDir.mkdir();
                                // getName keeps only the last path segment, so "a/b.ttf" becomes
                                // "b.ttf" and the file sits directly in the chosen directory, as
                                // saveCustomFont requires. An existing file of that name is
                                // overwritten.
                                File file = new File(backedUp ? fontsDir : noBackupDir, new File(displayName).getName());
                                try (InputStream input = stream; FileOutputStream output = new FileOutputStream(file)) {
                                    ByteStreamsKt.copyTo(input, output, CONTENT_COPY_BUFFER);
                                }
                                // An unreadable font is deleted here. When eviction fails, the
                                // copied file may already be gone, and success stays false in both
                                // cases.
                                if (loadTypeface(file) == null) {
                                    file.delete();
                                } else if (!backedUp || evictOldFiles(file)) {
                                    // saveCustomFont stores the choice and calls restartApp, which
                                    // may end the process before the lines below run.
                                    saveCustomFont(file);
                                    success = true;
                                }
                            } catch (Exception e) {
                                ErrorReporter.reportException(e, null);
                            }
                        }
                    }
                }
            }
        }
        if (success) {
            registry.requestHomeRecreate(host);
        } else {
            Toast.makeText(activity, R.string.error_font_invalid, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public final void reloadFonts() {
        int type = fontType();
        FontSet result;
        // Type mapping: 0 system defaults, 1 custom file, 2 Work Sans with Josefin Sans accents, 3
        // buildFontSet; any other value throws.
        if (type != 0) {
            result = null;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        throw new SwitchCaseException(fontType());
                    }
                    result = buildFontSet();
                } else {
                    try {
                        result = new FontSet(workSans(), loadFont(R.font.work_sans_medium), josefinSans(), loadFont(R.font.josefin_sans_bold), workSans(), loadFont(R.font.josefin_sans_light));
                    } catch (Resources.NotFoundException ex) {
                        ErrorReporter.log(ex, null, 2);
                        result = defaultFontSet();
                    }
                }
            } else {
                String fileName = customFontFileName();
                if (fileName != null) {
                    // The stored name is looked up in fontsDir first, then in noBackupDir, where
                    // oversized picks are saved.
                    File fontFile = new File(fontsDir, fileName);
                    if (!fontFile.exists()) {
                        fontFile = new File(noBackupDir, fileName);
                        if (!fontFile.exists()) {
                            fontFile = null;
                        }
                    }
                    if (fontFile != null) {
                        Typeface customFont = loadTypeface(fontFile);
                        if (customFont != null) {
                            Typeface boldCustomFont = Typeface.create(customFont, 1);
                            Typeface typeface;
                            // Hybrid mode, on by default, keeps Work Sans for regular text and
                            // uses the custom font elsewhere; if Work Sans is missing, the custom
                            // font is used instead.
                            if (isHybridMode()) {
                                try {
                                    typeface = workSans();
                                } catch (Resources.NotFoundException ex2) {
                                    ErrorReporter.log(ex2, null, 2);
                                    typeface = customFont;
                                }
                            } else {
                                typeface = customFont;
                            }
                            // 32 is bit 0x20, so accentLight becomes customFont instead of null.
                            result = new FontSet(typeface, customFont, customFont, boldCustomFont, customFont, null, 32);
                        }
                    }
                }
                // A missing or unreadable custom font is replaced by the type 3 set, and type 3 is
                // stored. fontType returns 1 only while customEnabled is set, so saveFontType(3)
                // passes its check.
                if (result == null) {
                    saveFontType(3);
                    result = buildFontSet();
                }
            }
        } else {
            result = defaultFontSet();
        }
        fontSet = result;
        // Emitted on every reload so collectors of fontState can restyle with the new set.
        fontEvents.tryEmit(getFontSet());
    }

    public final boolean isHybridMode() {
        return prefs.getBoolean("dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE", true);
    }

    public final boolean isProcessRestartAllowed() {
        return BuildFlags.supportsRestart && !BuildFlags.isTestBuild;
    }

    public final void saveCustomFont(File fontFile) {
        // The file must sit directly in fontsDir or noBackupDir, because reloadFonts looks it up
        // by name in only those two places.
        if (!(Intrinsics.areEqual(fontFile.getParentFile(), fontsDir) || Intrinsics.areEqual(fontFile.getParentFile(), noBackupDir))) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!fontSettings().getSettings().customEnabled) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        try {
            // Touching the modification time makes this font the newest, so evictOldFiles removes
            // it last.
            fontFile.setLastModified(System.currentTimeMillis());
        } catch (RuntimeException ex) {
            ErrorReporter.log(ex, null, 2);
        }
        String fileNameToSave = fontFile.getName();
        // commit writes synchronously when restartApp may exit the process; apply is asynchronous,
        // and its write could be lost to System.exit.
        boolean commit = isProcessRestartAllowed();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", fileNameToSave);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
        saveFontType(1);
        restartApp();
    }

    public final FontSet defaultFontSet() {
        Typeface system = Typeface.DEFAULT;
        Typeface medium = Typeface.create("sans-serif-medium", 0);
        Typeface light = Typeface.create("sans-serif-light", 0);
        // 32 sets bit 0x20, so accentLight is the system typeface too; style 0 is Typeface.NORMAL.
        return new FontSet(system, system, system, medium, light, null, 32);
    }

    public final void saveFontType(int value) {
        // Types 1 and 3 may only be stored while customEnabled is set; 0 and 2 always pass.
        if (!(fontSettings().getSettings().customEnabled || (value != 1 && value != 3))) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        boolean commit = isProcessRestartAllowed();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("dralalio.launcher.key.FONT_TYPE", value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
