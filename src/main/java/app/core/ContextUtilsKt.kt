/*
 * Gathers shared helpers for colour blending in linear light, theme and dimension lookups,
 * lifecycle and view-tree lookups, error reporting, JWT signature checks and calendar arithmetic.
 * The functions keep no state of their own. interpolateColor chains srgbToLinear, interpolate and
 * linearToSrgb, and resolveBoolean and the mask-taking resolveInt both go through
 * Context.resolveInt. The file-level suppression lets getLifecycleScope reach the lifecycle's
 * internal scope reference and LifecycleCoroutineScopeImpl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ContextUtilsKt")

package app.core

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.location.Address
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.getSystemService
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import dralalio.launcher.R
import dralalio.launcher.util.DIDException
import dralalio.launcher.util.SIException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Blends two ARGB colours, where a fraction of 0 gives startValue and 1 gives endValue. RGB is
 * mixed in linear light and alpha is mixed directly. For example, halfway from black to white
 * gives linear 0.5, which maps back to about 0.735 in sRGB and so to channel 188, not 128.
 */
fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
    return if (startValue == endValue) startValue else {
        val startA = (startValue shr 24 and 0xFF) / 255f
        var startR = (startValue shr 16 and 0xFF) / 255f
        var startG = (startValue shr 8 and 0xFF) / 255f
        var startB = (startValue and 0xFF) / 255f

        val endA = (endValue shr 24 and 0xFF) / 255f
        var endR = (endValue shr 16 and 0xFF) / 255f
        var endG = (endValue shr 8 and 0xFF) / 255f
        var endB = (endValue and 0xFF) / 255f

        // convert from sRGB to linear
        startR = srgbToLinear(startR)
        startG = srgbToLinear(startG)
        startB = srgbToLinear(startB)

        // convert from sRGB to linear
        endR = srgbToLinear(endR)
        endG = srgbToLinear(endG)
        endB = srgbToLinear(endB)

        // The start value is passed as the base, so each channel comes out as start + (end -
        // start) * fraction.
        val a = interpolate(endA, startA, fraction, startA)
        var r = interpolate(endR, startR, fraction, startR)
        var g = interpolate(endG, startG, fraction, startG)
        var b = interpolate(endB, startB, fraction, startB)

        // convert from linear to sRGB
        r = linearToSrgb(r) * 255.0f
        g = linearToSrgb(g) * 255.0f
        b = linearToSrgb(b) * 255.0f

        // Each channel is rounded back to 0..255 and packed into the alpha, red, green and blue
        // bytes in that order.
        Math.round(255.0f * a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
    }
}

/**
 * The typed array is recycled in the finally block even if the block throws, so the block must not
 * return the array or keep a reference to it.
 */
inline fun <T> Context.withStyledAttributes(attrs: IntArray, block: TypedArray.() -> T): T {
    val value = obtainStyledAttributes(attrs)
    try {
        return value.block()
    } finally {
        value.recycle()
    }
}

/**
 * Returns the dimension as raw pixels in a float, without rounding.
 */
fun Context.getDimension2(@DimenRes id: Int) = resources.getDimension(id)

fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScope {
    val lifecycle = this.lifecycle

    while (true) {
        // Reuses a scope that an earlier call, or another thread, has already stored on the
        // lifecycle.
        var scope = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (scope != null) {
            return scope
        }

        scope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
        // Only the caller whose compareAndSet succeeds registers its scope. If another thread
        // stored one first, the loop runs again and returns that stored scope, so a lifecycle only
        // ever gets one scope.
        if (lifecycle.internalScopeRef.compareAndSet(null, scope)) {
            scope.register()
            return scope
        }
    }
}

fun Context.getFloatDimension(@DimenRes id: Int) = resources.getDimension(id)

/**
 * Returns the dimension in pixels, truncated to an Int.
 */
fun Context.getDimensionOffset(@DimenRes id: Int) = resources.getDimensionPixelOffset(id)

val Context.vibrator: Vibrator
    get() = if (BuildFlags.isAtLeastS)
        /**
         * From Android S on, the vibrator comes from VibratorManager, and the !! throws if that
         * service is unavailable.
         */
        getSystemService<VibratorManager>()!!.defaultVibrator
    else
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

fun Throwable.logException(message: String? = null) {
    // Writes the message, the exception's string form and each stack frame on its own line into
    // one log entry.
    AppLog.log("logException: message: $message cause: $this\nstackTrace: ${stackTrace.joinToString("\n")}")
}

fun InputConnection?.applyHintText(editorInfo: EditorInfo, textView: View): InputConnection? {
    // Only fills in a hint when there is a connection and the editor has none yet, so a hint the
    // editor already has is kept.
    if (this != null && editorInfo.hintText == null) {
        // Look for an ancestor that provides a hint
        var searchView = textView.parent
        while (true) {
            // The walk ends at the first ancestor that is a HintProvider, or as soon as a parent
            // is not a View, such as the view root or null.
            if (searchView is View) {
                if (searchView is HintProvider) {
                    editorInfo.hintText = searchView.hint
                    break
                } else {
                    searchView = searchView.parent
                }
            } else {
                break
            }
        }
    }
    // Returns the receiver unchanged, so the call can be chained onto onCreateInputConnection.
    return this
}

fun Context.getPixelOffset(@DimenRes id: Int) = resources.getDimensionPixelOffset(id)

fun Throwable.showErrorToast(context: Context, tag: String? = null) {
    // Always shows the same generic error text to the user, while the real exception goes only to
    // ErrorReporter.
    Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
    ErrorReporter.report(this, tag)
}

// Walks up the view hierarchy until a view tagged with a lifecycle owner is found
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var owner = getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
    if (owner != null) {
        return owner
    }
    var viewParent: ViewParent? = parent
    // The view itself is checked first. The loop then stops at the nearest tagged ancestor or at
    // the first parent that is not a View, and returns null if no owner is found.
    while (owner == null && viewParent is View) {
        owner = viewParent.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
        viewParent = viewParent.parent
    }
    return owner
}

fun Throwable.logError(tag: String? = null) {
    ErrorReporter.report(this, tag)
}

fun linearToSrgb(number: Float): Float {
    // This is the inverse of srgbToLinear. Values up to 0.0031308 use the linear segment, and
    // larger values use the 1/2.4 power curve.
    return if (number <= 0.0031308f) 12.92f * number else (1.055f * Math.pow(number.toDouble(), (1.0f / 2.4f).toDouble()) - 0.055f).toFloat()
}

@Throws(DIDException::class, SIException::class)
fun verifyJwt(jwt: JwtToken, publicKey: PublicKeyHolder): JwtToken {
    // The did claim must match the key's did, and the issuer must match exactly, before the
    // signature is checked at all.
    val value = (jwt.claims.byName["did"] ?: EmptyClaim()).value
    if (value != publicKey.did) {
        throw DIDException()
    }
    if (jwt.claims.issuer != "launcher-backend") {
        throw SIException("issuer invalid.")
    }

    // The signed input is everything before the last dot, which is the header and payload.
    val signatureIndex = jwt.encoded.lastIndexOf('.')
    if (signatureIndex < 0) {
        throw SIException("JWT invalid.")
    }

    val signatureBytes = try {
        val signatureBytes = jwt.signature
        // Decodes the signature part as URL-safe Base64 with no padding and no line wrapping.
        Base64.decode(signatureBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } catch (e: IllegalArgumentException) {
        throw SIException("Received bytes didn't correspond to a valid Base64 encoded string.", e)
    }

    val result = try {
        val signature = Signature.getInstance("SHA512withRSA")
        signature.initVerify(publicKey.publicKey)
        signature.update(jwt.encoded.substring(0, signatureIndex).toByteArray(Charsets.UTF_8))
        signature.verify(signatureBytes)
    } catch (e: NoSuchAlgorithmException) {
        // A missing algorithm is rethrown unchecked, while key and signature failures become
        // SIException.
        throw RuntimeException(e)
    } catch (e: InvalidKeyException) {
        throw SIException("Invalid key specification.")
    } catch (e: SignatureException) {
        throw SIException("Signature exception.")
    }

    if (!result) {
        throw SIException("Signature verification failed.")
    }
    return jwt
}

/**
 * Each default text is computed only when the caller leaves that text out, so passing text
 * directly skips the lookup of the matching id.
 */
fun Context.getStringWithArgs(@StringRes id: Int,
                              @StringRes firstId: Int = 0,
                              @StringRes secondId: Int = 0,
                              firstText: CharSequence = getString(firstId),
                              secondText: CharSequence = getString(secondId)
): String =
        getString(id, firstText, secondText)

fun Resources.setAppLocale(locale: Locale) {
    val config = configuration
    @Suppress("DEPRECATION")
    val existingLocale = if (BuildFlags.hasLocaleList)
        // On devices with locale lists, only the first locale is compared.
        config.locales[0] else config.locale
    // The JVM default locale and the resource configuration are only updated when the locale
    // actually changes.
    if (locale != existingLocale) {
        Locale.setDefault(locale)
        config.setLocale(locale)
        updateConfiguration(config, displayMetrics)
    }
}

fun Context.resolveDimension(
        attr: Int,
        outValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
): Float {
    theme.resolveAttribute(attr, outValue, resolveRefs)
    // Converts the resolved value using its own unit and the display metrics, such as dp times the
    // density.
    return outValue.getDimension(resources.displayMetrics)
}

/**
 * Any nonzero data in the resolved attribute counts as true.
 */
fun Context.resolveBoolean(
        attr: Int,
        outValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
) = resolveInt(attr, outValue, resolveRefs) != 0

fun Address.getAddressLocality(): String? {
    // Falls back from the most specific locality fields to broader areas, and finally to the first
    // address line.
    return locality ?: subLocality ?: featureName ?: thoroughfare ?: subAdminArea ?: adminArea
    ?: getAddressLine(0)
}

fun srgbToLinear(srgb: Float): Float {
    // Values up to 0.04045 are scaled linearly. Above that, the 2.4 power curve applies, so 0.5 in
    // sRGB becomes about 0.214 linear.
    return if (srgb <= 0.04045f) srgb / 12.92f else ((srgb + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
}

val Calendar.julianDayNumber: Int
    get() {
        val year = get(Calendar.YEAR)
        val month = get(Calendar.MONTH) + 1
        val day = get(Calendar.DAY_OF_MONTH)

        // Integer division truncates toward zero, so January and February give -1 (for example,
        // -13/12) and other months give 0 (for example, -11/12 for March). This counts January and
        // February as the end of the previous year.
        val a = (month - 14) / 12

        val y = (year + 4800 + a) * 1461 / 4
        val m = (month - 2 - 12 * a) * 367 / 12
        // All the divisions are integer divisions. The result is the day number for the calendar's
        // own date fields in its time zone.
        return m + y - (year + 4900 + a) / 100 * 3 / 4 + day - 32075
    }

fun Context.resolveInt(
        attr: Int,
        outValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attr, outValue, resolveRefs)
    return outValue.data
}

inline fun Long.forEachSetBit(consumer: (Long) -> Unit) {
    var i = 0
    while (i < 64) {
        // v runs through 1, 2, 4 and so on, and the consumer receives each bit's value, not its
        // index.
        val v = 1L shl i++
        if (v > this) {
            break
        }
        if ((v and this) == v) {
            consumer(v)
        }
    }
}

/**
 * Moves the calendar to midnight and leaves the date fields unchanged.
 */
fun Calendar.clearTimeOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.dayOfYear(): Int = get(Calendar.DAY_OF_YEAR)

/** Linear interpolation: [base] plus [fraction] of the way from [start] to [end]. */
fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float =
    (end - start) * fraction + base

/** [resolveInt] in its default-argument form: bit 2 of [mask] leaves out outValue, bit 4 resolveRefs. */
fun resolveInt(context: Context, attr: Int, outValue: TypedValue?, resolveRefs: Boolean, mask: Int): Int =
    context.resolveInt(
        attr,
        if (mask and 2 != 0 || outValue == null) TypedValue() else outValue,
        if (mask and 4 != 0) true else resolveRefs
    )
