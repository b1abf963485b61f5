/*
 * Works out a launcher color theme from the current system wallpaper and caches just enough in
 * SharedPreferences to skip the work when nothing changed. The constructor reads the stored
 * wallpaper ID and reference accent color next to their current values. loadPalette compares them,
 * then on a background dispatcher takes colors from the platform WallpaperColors API, or else
 * extracts them from a wallpaper image. It biases the primary color toward the system accent and
 * builds a ColorSwatch. The prefs are written only when a theme is produced, so a failed run is
 * retried on the next call.
 */
package app.core

import android.annotation.SuppressLint
import android.app.WallpaperColors.HINT_SUPPORTS_DARK_TEXT
import android.app.WallpaperColors.HINT_SUPPORTS_DARK_THEME
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One instance holds a single snapshot of stored and current state taken at construction, so a
 * later wallpaper change needs a new loader.
 */
class WallpaperPaletteLoader(
    private val prefs: SharedPreferences,
    private val context: Context,
    private val wallpaperManager: WallpaperManager,
    private val forceRefresh: Boolean,
) {
    companion object {
        private const val PREFS_WALLPAPER_ID = "dralalio.launcher.key.WALLPAPER_ID"
        private const val PREFS_PALETTE_REFERENCE_COLOR =
            "dralalio.launcher.key.MATERIAL_YOU_PALETTE_REFERENCE_COLOR"
    }

    /**
     * A value of -1 means nothing has been stored yet; the skip check in loadPalette also refuses
     * to trust -1.
     */
    private val storedWallpaperId: Int = prefs.getInt(PREFS_WALLPAPER_ID, -1)

    /**
     * Without wallpaper ID support this stays -1, so loadPalette never takes its early return and
     * recomputes on every call.
     */
    private val currentWallpaperId: Int =
        if (SdkFeatures.hasWallpaperId) {
            wallpaperManager.getWallpaperId(FLAG_SYSTEM)
        } else {
            -1
        }

    /**
     * Both reference values are 0 on SDKs without Material You, so their equality check always
     * passes there and only the wallpaper ID decides.
     */
    private val storedPaletteColor: Int =
        if (SdkFeatures.hasMaterialYou) prefs.getInt(PREFS_PALETTE_REFERENCE_COLOR, 0) else 0

    private val paletteReferenceColor: Int =
        if (SdkFeatures.hasMaterialYou) context.getColor(android.R.color.system_accent1_500) else 0

    suspend fun loadPalette(): WallpaperTheme? {
        // Returns null when nothing changed, and also when extraction fails, so callers cannot
        // tell the two apart from the result.
        if (!forceRefresh &&
            currentWallpaperId == storedWallpaperId &&
            currentWallpaperId != -1 &&
            storedPaletteColor == paletteReferenceColor
        ) {
            return null
        }

        val newWallpaperTheme = withContext(Dispatchers.Default) {
            var wallpaperColors: ExtractedWallpaperColors? = null

            if (SdkFeatures.hasWallpaperColors) {
                try {
                    // A SecurityException here is reported and leaves wallpaperColors null, so the
                    // image-based extraction below runs instead.
                    wallpaperManager.getWallpaperColors(FLAG_SYSTEM)?.let { colors ->
                        wallpaperColors =
                            ExtractedWallpaperColors(
                                primaryColor = colors.primaryColor.toArgb(),
                                secondaryColor = colors.secondaryColor?.toArgb(),
                                tertiaryColor = colors.tertiaryColor?.toArgb(),
                                colorHints =
                                    try {
                                        // If the hints cannot be read they fall back to 0, which
                                        // later makes both supportsDarkText and supportsDarkTheme
                                        // false.
                                        colors.colorHints
                                    } catch (e: Exception) {
                                        ErrorReporter.log(e, "getColorHints not available")
                                        0
                                    },
                            )
                    }
                } catch (e: SecurityException) {
                    ErrorReporter.report(e)
                }
            }

            if (wallpaperColors == null) {
                // no colors from the system: extract them from the wallpaper image instead
                val wallpaperInfo = wallpaperManager.wallpaperInfo

                val drawable: Drawable =
                    (if (wallpaperInfo == null) {
                        // For a static wallpaper the drawable is only read on SDKs without
                        // WallpaperColors; on newer SDKs a null result from the system ends with a
                        // null theme.
                        if (!SdkFeatures.hasWallpaperColors) {
                            try {
                                @SuppressLint("MissingPermission") wallpaperManager.drawable
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                    } else if (wallpaperInfo.packageName != "net.nurik.roman.muzei") {
                        wallpaperInfo.loadThumbnail(context.packageManager)
                    } else {
                        try {
                            val artworkUri = WallpaperUris.currentArtworkUri
                            // The failed check throws IllegalStateException, which the Throwable
                            // catch below turns into a null drawable.
                            check(Looper.myLooper() != Looper.getMainLooper()) {
                                "getCurrentArtworkBitmap cannot be called on the main thread"
                            }
                            val artwork =
                                context.contentResolver.openInputStream(
                                    WallpaperUris.currentArtworkUri,
                                )?.use { stream ->
                                    BitmapFactory.decodeStream(stream)
                                }
                            artwork?.let {
                                BitmapDrawable(null as Resources?, it)
                            }
                        } catch (t: Throwable) {
                            null
                        }
                    }) ?: return@withContext null

                val wallpaperPalette: PaletteColors? =
                    if (drawable !is BitmapDrawable) {
                        var intrinsicWidth = drawable.intrinsicWidth
                        var intrinsicHeight = drawable.intrinsicHeight
                        // Drawables with no intrinsic size, such as solid colors that report -1,
                        // are rendered at a fixed 112 by 112 size instead.
                        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                            intrinsicWidth = 112
                            intrinsicHeight = 112
                        }

                        val size = PaletteColors.sizeFor(intrinsicWidth, intrinsicHeight)

                        val bitmap =
                            Bitmap.createBitmap(
                                size.width,
                                size.height,
                                Bitmap.Config.ARGB_8888,
                            )
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                        drawable.draw(canvas)
                        // The temporary bitmap is created here, so it is recycled as soon as
                        // extraction returns.
                        PaletteColors.fromBitmap(bitmap).also {
                            bitmap.recycle()
                        }
                    } else {
                        // A recycled bitmap cannot be read, so the theme is null instead of an
                        // extraction attempt.
                        if (drawable.bitmap.isRecycled) {
                            return@withContext null
                        }

                        try {
                            // Only this branch catches extraction errors; a failure renders the
                            // palette null, and the theme ends up null too.
                            PaletteColors.fromBitmap(drawable.bitmap)
                        } catch (e: Exception) {
                            null
                        }
                    }

                wallpaperColors =
                    wallpaperPalette?.let {
                        // Expects at least one extracted color; the secondary and tertiary colors
                        // become null when the palette has fewer than two or three.
                        ExtractedWallpaperColors(
                            primaryColor = it.colors[0],
                            secondaryColor = if (it.colors.size < 2) { null } else { it.colors[1] },
                            tertiaryColor = if (it.colors.size < 3) { null } else { it.colors[2] },
                            colorHints = it.colorHints,
                        )
                    }
            }

            wallpaperColors?.let { colors ->
                var primaryColor = colors.primaryColor

                if (SdkFeatures.hasMaterialYou) {
                    // when the primary color's hue is far from the system accent, prefer the
                    // wallpaper color whose hue is nearest to it, if that one is close enough
                    val hsl = floatArrayOf(0f, 0f, 0f)
                    // The one hsl array is reused for every conversion, so each read of hsl[0]
                    // applies only to the most recent colorToHSL call.
                    ColorUtils.colorToHSL(paletteReferenceColor, hsl)
                    val refHue = hsl[0]
                    ColorUtils.colorToHSL(primaryColor, hsl)

                    // The swap is considered only when the primary hue is more than 12.25 degrees
                    // from the accent hue and the saturation is at least 0.1. For example, an
                    // accent hue of 200 and a primary hue of 30 give a distance of 170, and a
                    // secondary color at hue 215 (distance 15) then wins.
                    if (!(hueDistance(hsl[0], refHue) <= 12.25) && !(hsl[1] < 0.1)) {
                        val nearestToReference =
                            listOfNotNull(
                                colors.primaryColor,
                                colors.secondaryColor,
                                colors.tertiaryColor,
                            ).minByOrNull { color ->
                                ColorUtils.colorToHSL(color, hsl)
                                hueDistance(hsl[0], refHue)
                            }
                                ?: primaryColor
                        // This must be recomputed because hsl still holds whichever candidate
                        // minByOrNull converted last, not necessarily the one it chose.
                        ColorUtils.colorToHSL(nearestToReference, hsl)
                        // The nearest candidate replaces the primary color only within 22.5
                        // degrees; otherwise the original primary is kept.
                        if (hueDistance(hsl[0], refHue) <= 22.5) {
                            primaryColor = nearestToReference
                        }
                    }
                }

                // A primary color of 0 yields no theme. Any other value is made fully opaque
                // before ColorSwatch is built.
                return@let if (primaryColor != 0) {
                    primaryColor = ColorUtils.setAlphaComponent(primaryColor, 255)

                    ColorSwatch.create(
                        context,
                        primaryColor,
                        colors.colorHints,
                    )?.let {
                        // Each flag is true only when its bit is set in colorHints, because the
                        // infix and binds tighter than ==.
                        WallpaperTheme(
                            palette = it,
                            supportsDarkText =
                                colors.colorHints and HINT_SUPPORTS_DARK_TEXT == HINT_SUPPORTS_DARK_TEXT,
                            supportsDarkTheme =
                                colors.colorHints and HINT_SUPPORTS_DARK_THEME == HINT_SUPPORTS_DARK_THEME,
                        )
                    }
                } else {
                    null
                }
            }
        }

        // Persisting only on success keeps the skip check from hiding a wallpaper whose extraction
        // failed.
        if (newWallpaperTheme != null) {
            prefs.edit {
                putInt(PREFS_WALLPAPER_ID, currentWallpaperId)
                putInt(
                    PREFS_PALETTE_REFERENCE_COLOR,
                    paletteReferenceColor,
                )
            }
        }

        return newWallpaperTheme
    }

    /**
     * Distance between two hues (degrees) accounting for the circular wrap, in `[0, 180]` where 0
     * means identical hues.
     */
    fun hueDistance(
        hue1: Float,
        hue2: Float,
    ): Float {
        // For example, hues 350 and 10 give diff 340, and min(20, 340) returns 20.
        val diff = abs(hue1 - hue2)
        return min(360f - diff, diff)
    }

    /**
     * Has the same shape whether the colors came from the system or from bitmap extraction, so the
     * later steps handle both sources identically.
     */
    private data class ExtractedWallpaperColors(
        val primaryColor: Int,
        val secondaryColor: Int?,
        val tertiaryColor: Int?,
        val colorHints: Int,
    )

    /**
     * This is the result that loadPalette hands back whenever a new palette was built.
     */
    class WallpaperTheme(
        val palette: ColorSwatch,
        val supportsDarkText: Boolean,
        val supportsDarkTheme: Boolean,
    )
}
