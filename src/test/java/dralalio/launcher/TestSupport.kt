package dralalio.launcher

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import android.service.notification.StatusBarNotification
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService
import android.app.NotificationManager
import android.app.NotificationChannel
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.core.ParentView
import app.core.SheetBase
import app.core.SheetViewHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.fail
import org.koin.core.Koin
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger

/** Test only: runs the main looper every [pauseMillis] until [done] holds, failing with [what] after [millis]. */
fun waitFor(what: String, millis: Long = 10_000, pauseMillis: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() > end) fail(what)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(pauseMillis)
    }
}

/** Test only: runs the suspending block, letting the main looper run its callbacks until it ends. */
fun <T> await(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.DEFAULT) { block() }
    waitFor("no result") { result.isCompleted }
    @Suppress("OPT_IN_USAGE")
    return result.getCompleted()
}

/** Test only: [pkg]'s activity [name] labelled [label], as LauncherApps lists it. */
fun launcherActivityInfo(ctx: Context, pkg: String, name: String = "$pkg.Main", label: String = pkg): LauncherActivityInfo {
    val info = ActivityInfo().apply {
        packageName = pkg; this.name = name; nonLocalizedLabel = label
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    }
    val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
    return ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java, ClassParameter.from(Context::class.java, ctx),
        ClassParameter.from(LauncherActivityInfoInternal::class.java, internal))
}

/** Test only: adds [pkg]'s launcher activity ([pkg].Main, labelled [label]) to Robolectric's LauncherApps. */
fun addLauncherActivity(ctx: Context, pkg: String, label: String = pkg) {
    shadowOf(ctx.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
        launcherActivityInfo(ctx, pkg, label = label))
}

/**
 * Test only: a shortcut pin request for [info], as the system hands it over; accepting it pins the
 * shortcut (Robolectric's LauncherApps then lists it) and counts up [accepted].
 */
fun pinRequest(ctx: Context, info: ShortcutInfo, accepted: AtomicInteger): LauncherApps.PinItemRequest {
    val inner = Class.forName("android.content.pm.IPinItemRequest")
    val binder = Proxy.newProxyInstance(inner.classLoader, arrayOf(inner)) { _, m, _ ->
        when (m.name) {
            "getShortcutInfo" -> info
            "isValid" -> true
            "accept" -> {
                val apps = shadowOf(ctx.getSystemService(LauncherApps::class.java))
                apps.setHasShortcutHostPermission(true)
                ShortcutInfo::class.java.getMethod("addFlags", Int::class.javaPrimitiveType).invoke(info, 2) // FLAG_PINNED
                apps.addDynamicShortcut(info)
                accepted.incrementAndGet()
                true
            }
            else -> null
        }
    }
    return LauncherApps.PinItemRequest::class.java.getDeclaredConstructor(inner, Int::class.javaPrimitiveType)
        .newInstance(binder, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT)
}

/** Test only: the object [koin] binds to [type] (Java's form of `koin.get<T>()`). */
fun <T : Any> koinGet(koin: Koin, type: Class<T>): T = koin.get(type.kotlin, null, null)

/** Test only: measures and lays out [view] at exactly [width] x [height] pixels. */
fun layOut(view: View, width: Int, height: Int) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}

/** Test only: the first view under [view] (itself included) that is a TextView showing [text]. */
fun findText(view: View, text: CharSequence): View? {
    if (view is TextView && text.toString() == view.text.toString()) return view
    if (view is ViewGroup) (0 until view.childCount).forEach { findText(view.getChildAt(it), text)?.let { found -> return found } }
    return null
}

/** Test only: [listener] hears [sbn] posted on a high-importance "chat" channel, as the system ranks it. */
fun postNotification(listener: NotificationListenerService, sbn: StatusBarNotification) {
    val ranking = Ranking()
    Ranking::class.java.getDeclaredField("mKey").apply { isAccessible = true }.set(ranking, sbn.key)
    Ranking::class.java.getDeclaredField("mImportance").apply { isAccessible = true }.setInt(ranking, NotificationManager.IMPORTANCE_HIGH)
    shadowOf(ranking).setChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH))
    listener.onNotificationPosted(sbn, RankingMap::class.java.getDeclaredConstructor(Array<Ranking>::class.java)
        .apply { isAccessible = true }.newInstance(arrayOf(ranking)))
}

/** Test only: the sheet host of a plain activity, showing sheets in [container]. */
fun sheetParent(activity: Activity, container: ViewGroup): ParentView = object : ParentView {
    val reg = LifecycleRegistry(this)
    override fun getContainer(): ViewGroup = container
    override fun getInputMethodManager(): InputMethodManager = activity.getSystemService(InputMethodManager::class.java)
    override fun getSheetViewHolder(): SheetViewHolder<out SheetBase>? = null
    override fun setSheet(holder: SheetViewHolder<out SheetBase>?) {}
    override fun type(): Int = 1
    override val lifecycle: Lifecycle get() = reg
}

/** Test only: the backend stand-in (stubs/backend/server.py) on a free port of this machine. */
class BackendStub(log: String) {
    val baseUrl: String
    private val server: java.lang.Process

    init {
        val port = ServerSocket(0).use { it.localPort }
        baseUrl = "http://127.0.0.1:$port"
        server = ProcessBuilder("python3", "stubs/backend/server.py", "--port", port.toString())
            .redirectErrorStream(true)
            .redirectOutput(File("target/$log"))
            .apply { environment()["BACKEND_STUB_LOG"] = "1" }
            .start()
        if ((0 until 200).none { started() }) fail("the backend stand-in did not start")
    }

    private fun started(): Boolean = try {
        URL("$baseUrl/stub/health").openStream().close()
        true
    } catch (e: IOException) {
        Thread.sleep(50)
        false
    }

    fun stop() {
        server.destroy()
        System.clearProperty("launcher.backend.url")
    }
}
