/*
 * Reloads the label, icon and version data of every stored App row from the package manager and
 * writes each row back through the DAO. The Type picks the fields: ALL_LABELS sets only the label
 * and normalized label, ALL_ICONS only the icon, and APP_ALL_PROPERTIES sets both plus version
 * code, install time and last update time. With start true, the constructor launches update on an
 * IO coroutine and nothing waits for it. Otherwise the caller runs the suspending update itself.
 */
package app.core

import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.ByteArrayOutputStream

/**
 * Re-reads stored app properties (labels, icons, versions) from the package manager into the App
 * table. With [start] the update runs by itself in the background; else the caller runs [update].
 */
class ConfigUpdater(private val type: Type, start: Boolean) : KoinComponent {

    enum class Type { APP_ALL_PROPERTIES, ALL_ICONS, ALL_LABELS }

    init {
        if (start) {
            // Nothing keeps a reference to this scope, so the update started here can be neither
            // cancelled nor awaited.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { update() }
        }
    }

    suspend fun update() = withContext(Dispatchers.IO) {
        val dependencies = get<AppDependencies>()
        val packageManager = dependencies.appContext.packageManager
        val appDao = dependencies.database.appDao()
        val normalizer = TextNormalizer()
        for (app in appDao.getAll()) {
            val info = try {
                packageManager.getActivityInfo(ComponentName(app.packageName, app.className), 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Apps of other profiles or gone apps keep what is stored.
                continue
            }
            // Only ALL_ICONS skips labels. APP_ALL_PROPERTIES takes both this branch and the icon
            // branch below.
            if (type != Type.ALL_ICONS) {
                val label = info.loadLabel(packageManager).toString()
                app.label = label
                app.normalizedLabel = normalizer.normalize(label)
            }
            if (type != Type.ALL_LABELS) {
                app.icon = iconBytes(info.loadIcon(packageManager))
            }
            if (type == Type.APP_ALL_PROPERTIES) {
                // If this lookup fails, the stored version and dates stay as they were, but the
                // new label and icon are still saved.
                try {
                    val packageInfo = packageManager.getPackageInfo(app.packageName, 0)
                    @Suppress("DEPRECATION")
                    app.versionCode = packageInfo.versionCode.toLong()
                    app.installDate = packageInfo.firstInstallTime
                    app.lastUpdatedDate = packageInfo.lastUpdateTime
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            appDao.insert(app)
        }
    }

    /** The icon as stored in the App table: drawn at its own size, PNG-encoded. */
    private fun iconBytes(icon: Drawable): ByteArray {
        // A drawable with no intrinsic size reports -1. Coercing to 1 keeps createBitmap from
        // getting a size below 1, which yields a 1x1 image.
        val width = icon.intrinsicWidth.coerceAtLeast(1)
        val height = icon.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, width, height)
        icon.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
