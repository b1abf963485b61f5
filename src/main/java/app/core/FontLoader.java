/*
 * Returns a typeface for a font name, taken from a shared cache when present. Otherwise it fetches
 * the font family from the provider, turns the fetch status and each font's status into a result
 * code, and builds a typeface only when that code is 0. Only a successfully built typeface is
 * cached. All of this runs on the caller's thread.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches fonts from a font provider and caches the built typefaces by name.
 */
public class FontLoader {
    public static final ExecutorService executor;
    public static final LruCache<String, Typeface> typefaceCache;
    public static final Object lock;
    public static final PendingRequestMap<String, ArrayList<ResultCallback<FontResult>>> pendingRequests;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("fonts-androidx", 10);
        // With a core size of 0, a maximum of 1 and an unbounded queue, at most one worker runs
        // queued tasks in order, and it ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                0,
                1,
                10000L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        // Holds up to 16 typefaces, keyed by font name.
        typefaceCache = new LruCache<>(16);
        lock = new Object();
        pendingRequests = new PendingRequestMap<>();
    }

    public static FontResult requestFont(String fontName, Context context, FontRequest fontRequest, int weight) {
        Object obj = typefaceCache.get(fontName);
        if (obj != null) {
            return new FontResult((Typeface) obj);
        }
        try {
            FontFamilyResult fontFamilyResult = FontProvider.fetchFamily(context, fontRequest, null);
            int statusCode = fontFamilyResult.statusCode;
            // Turn the fetch status into a result code; 0 means every font is ready.
            int resultCode = -3;
            // A fetch status of 1 maps to -2; any other nonzero status keeps -3.
            if (statusCode != 0) {
                if (statusCode == 1) {
                    resultCode = -2;
                }
            } else {
                FontInfo[] fontInfoArr = fontFamilyResult.fonts;
                // A successful fetch that returns no fonts gives code 1.
                if (fontInfoArr == null || fontInfoArr.length == 0) {
                    resultCode = 1;
                } else {
                    int length = fontInfoArr.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            resultCode = 0;
                            break;
                        }
                        // The first font with a nonzero status decides the code: a positive status
                        // is returned as is and a negative one becomes -3, so statuses {0, 2} give
                        // 2.
                        int fontStatus = fontInfoArr[index].status;
                        if (fontStatus != 0) {
                            if (fontStatus >= 0) {
                                resultCode = fontStatus;
                                break;
                            }
                            resultCode = -3;
                            break;
                        }
                        index++;
                    }
                }
            }
            if (resultCode != 0) {
                return new FontResult(resultCode);
            }
            // If the builder returns null, the result is -3 and nothing is cached.
            Typeface buildTypeface = TypefaceBuilder.impl.buildTypeface(context, null, fontFamilyResult.fonts, weight);
            if (buildTypeface != null) {
                typefaceCache.put(fontName, buildTypeface);
                return new FontResult(buildTypeface);
            }
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
    }
}
