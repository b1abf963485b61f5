/*
 * Manages the launcher's home-screen app widgets: it lists installable providers, binds and
 * optionally configures a new widget id, stores it in the workspace model, and later updates or
 * removes it. addWidget drives the flow in order: it confirms with the user, calls bindWidget,
 * then configureWidget, then createWidget, and hands the result to the target. Binding and
 * configuration start activities from the home activity and suspend until awaitHomeResult returns
 * their result. Every appWidgetId this code allocates is released through deleteAppWidgetId when a
 * later step fails, so the host keeps no orphaned ids.
 */
package dralalio.launcher.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.TransactionTooLargeException

import dralalio.launcher.R
import dralalio.launcher.dialog.DialogInstance as DialogResult
import dralalio.launcher.util.EntityException

import app.core.BuildFlags
import app.core.ConfigWarning
import app.core.HostParams
import app.core.LauncherItem
import app.core.ResizableWidgetHost
import app.core.ServiceComponent
import app.core.UserKey
import app.core.WidgetBindingContext
import app.core.WidgetItem
import app.core.WidgetResultListener
import app.core.getPixelOffset
import app.core.ErrorReporter.report
import app.core.showErrorToast

import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.roundToInt

/**
 * Long-lived per-service object; appWidgetHost is the single host whose ids are allocated, bound
 * and deleted here.
 */
class WidgetManager(val app: ServiceComponent) : KoinComponent {
    val context = app.context
    val userCache = app.userCache
    val settings = app.settings
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    val appWidgetHost = LauncherAppWidgetHost(context)

    /**
     * Added to the home activity's lifecycle: the widget host hears widget updates only while the
     * home screen is started.
     */
    val activityCallbacks: androidx.lifecycle.LifecycleObserver = object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
            appWidgetHost.startListening()
        }

        override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
            appWidgetHost.stopListening()
        }
    }

    /**
     * -1 means no id was allocated, so it is skipped instead of being passed to the host.
     */
    fun deleteAppWidgetId(id: Int) {
        if (id != -1) {
            appWidgetHost.deleteAppWidgetId(id)
        }
    }

    /**
     * Runs asynchronously on app's scope; the host id is released before the model transaction, so
     * the widget stops receiving updates even if the model work is delayed.
     */
    fun removeWidget(widget: ResizableWidgetHost) {
        app.launch {
            // Release the app widget id held by the host
            deleteAppWidgetId(widget.widgetId)

            // Update the workspace model
            app.resultCache.loadItems { transaction ->
                val entity = widget.entity
                transaction.addItem(widget.itemKey, false)
                app.navigator.state().remove(entity.id)
            }
        }
    }

    /**
     * Each null argument leaves the stored value untouched (see updateItem); the write happens
     * later on app's scope, so callers don't see it applied on return.
     */
    fun updateWidget(
        widget: ResizableWidgetHost,
        rank: Int? = null,
        width: Int? = null,
        rows: Int? = null,
        flags: Int? = null,
        extraFlags: Int? = null,
    ) {
        app.launch {
            app.resultCache.loadItems { transaction ->
                transaction.updateItem(widget.entity, rank, width, rows, flags, extraFlags)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    fun getInstalledProviders(user: UserKey?, perUserProfiles: Boolean): List<AppWidgetProviderInfo> {
        // With a null user, providers from every profile in userCache are merged; with a user,
        // only that user's package in that profile is kept, through a direct query on API 26+ or
        // by filtering the whole profile list on older releases.
        val matchingProviders: List<AppWidgetProviderInfo> = try {
            if (user == null) {
                ArrayList<AppWidgetProviderInfo>().apply {
                    userCache.getUserList().forEach { handle ->
                        addAll(appWidgetManager.getInstalledProvidersForProfile(handle))
                    }
                }
            } else if (BuildFlags.isAtLeastO) {
                appWidgetManager.getInstalledProvidersForPackage(user.name, user.user)
            } else {
                ArrayList(appWidgetManager.getInstalledProvidersForProfile(user.user)).apply {
                    removeAll { it.provider.packageName != user.name }
                }
            }
        } catch (e: TransactionTooLargeException) {
            // A provider list too large for one binder transaction yields no providers instead of
            // an exception.
            emptyList()
        }

        // EMUI devices list system widgets that should not be offered
        val huaweiDevice = if (Build.MANUFACTURER.contains("huawei", ignoreCase = true)) {
            // Null means the reflective read failed; an empty string means the property was
            // absent. Only the second case clears the flag, so a failed read still counts as a
            // matching device.
            var sysProp: String? = null
            try {
                @SuppressLint("PrivateApi")
                val value = Class
                    .forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String::class.java)
                    .invoke(null, "ro.build.version.emui") as String?
                sysProp = if (value.isNullOrEmpty()) "" else value
            } catch (ex: Exception) {
                report(ex)
            }
            // Example: manufacturer matches and the property reads "" gives false; a read that
            // throws gives true.
            sysProp == null || sysProp.isNotEmpty()
        } else {
            false
        }

        return if (!huaweiDevice && !perUserProfiles) {
            matchingProviders
        } else {
            // With perUserProfiles on API 28+, providers flagged hide-from-picker are dropped; on
            // a matching device, providers whose package contains the vendor name or starts with
            // "com.android." are dropped too. Both rules can apply to the same list.
            matchingProviders.filter { pi ->
                !(perUserProfiles && BuildFlags.isAtLeastP && (pi.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) == AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) &&
                    !(huaweiDevice && (pi.provider.packageName.contains("huawei", ignoreCase = true) ||
                        pi.provider.packageName.startsWith("com.android.")))
            }
        }
    }

    /**
     * Ranks run on from the given start in provider order: with rank 10 and three providers they
     * get 10, 11 and 12.
     */
    fun getWidgetInfos(
        user: UserKey?,
        perUserProfiles: Boolean,
        rank: Int,
    ): List<WidgetItem> =
        getInstalledProviders(user, perUserProfiles).mapIndexed { index, widget ->
            WidgetItem(app, index + rank, widget)
        }

    /**
     * False while the device is in safe mode.
     */
    val isNormalMode: Boolean
        get() = !context.packageManager.isSafeMode

    /**
     * Checked after binding and configuration, just before the model entry is made; returning
     * false aborts the add and frees the id.
     */
    fun interface ReplaceCondition {
        fun isPinRequestValid(): Boolean
    }

    @Throws(WidgetCreationException::class)
    suspend fun createWidget(
        id: Int,
        info: AppWidgetProviderInfo,
        silent: Boolean,
    ): ResizableWidgetHost {
        // A -1 id fails with IllegalArgumentException, which the catch below does not wrap.
        require(id != -1) { "id invalid" }

        val bindingContext: WidgetBindingContext = get()
        return try {
            app.resultCache.loadItems { transaction ->
                val flags = if (silent) 2 else 0
                val extraFlags = if (silent) 128 else 0
                // A null provider, like a missing model id further down, ends as
                // WidgetCreationException through the catch at the end.
                val componentName = info.provider ?: throw EntityException("provider null")
                val providerInfo = info.loadLabel(bindingContext.packageManager)
                val modelLabel = bindingContext.labeler.labelFor(providerInfo, info.profile)
                val packageName = componentName.packageName
                val className = componentName.className
                val profileId = bindingContext.labeler.profileIdOf(info.profile)

                val widgetSettings = bindingContext.settings
                val minHeight = info.minHeight
                // Height starts at one virtual cell in pixels; a taller minimum is rounded up to
                // two cells, or kept as is beyond two. With a 100 px cell: minHeight 80 gives 100,
                // 150 gives 200, 250 gives 250.
                var height = widgetSettings.context.getPixelOffset(R.dimen.widget_virtual_cell_height)
                if (minHeight > height) {
                    height = if (minHeight < height * 2) height * 2 else minHeight
                }

                // The height in dp (as the widget item reads it), rounded, so 2.5 gives 3.
                val rows = (height / bindingContext.settings.layoutInfo).roundToInt()

                val modelTitle2 = bindingContext.normalizer.normalize(modelLabel)
                // Built with id 0; the real id is only known after addItem, so it is read back
                // from the model and written into the entity before the host view is created.
                val modelItem = WidgetEntity(
                    0,
                    packageName,
                    className,
                    profileId,
                    System.currentTimeMillis(),
                    id,
                    modelLabel,
                    modelTitle2,
                    100,
                    rows,
                    flags,
                    extraFlags,
                )

                bindingContext.model.addItem(modelItem)
                modelItem.id = bindingContext.model.findId(modelItem.label)
                    ?: throw EntityException("No id allocated")

                // The host view is committed in the same transaction that created its row.
                ResizableWidgetHost(app, HostParams(context, modelItem)).also { newItem ->
                    transaction.commit(newItem)
                }
            }
        } catch (e: EntityException) {
            throw WidgetCreationException(e)
        }
    }

    class WidgetCreationException(cause: Throwable? = null) : Exception(cause)

    suspend fun addWidget(
        item: WidgetItem,
        target: WidgetResultListener,
        options: Bundle? = Bundle(),
        configure: Boolean = true,
        condition: ReplaceCondition? = null,
    ): ResizableWidgetHost? {
        /**
         * A popup target switches on the popup preference check, the alternate dialog text, silent
         * flags in createWidget and recording in the navigator state.
         */
        val popup = target == settings.popupWidgetTarget
        if (popup && !app.preferences.current().popupWidgetsEnabled) {
            ConfigWarning().show()
            return null
        }

        if (!confirmReplace(target, popup)) {
            return null
        }

        val info = item.providerInfo
        /**
         * A null id means binding was refused or cancelled; bindWidget has already freed any id it
         * allocated.
         */
        val appWidgetId = bindWidget(info, options) ?: return null

        return try {
            if (configure) {
                // Configuration is skipped only when the provider is reconfigurable (API 28+) and
                // also marks configuration optional (API 31+); otherwise any provider with a
                // configure activity is configured.
                val reconfigurable = BuildFlags.isAtLeastP &&
                    (info.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) == AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE
                // Configuration may be skipped when the provider marks it optional
                val configurationOptional = BuildFlags.isAtLeastS && reconfigurable &&
                    (info.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL) == AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL
                if (info.configure != null && !configurationOptional) {
                    configureWidget(appWidgetId)
                }
            }

            if (condition != null && !condition.isPinRequestValid()) {
                throw WidgetCreationException()
            }

            createWidget(appWidgetId, info, popup).also { widget ->
                target.add(widget)
                if (popup) {
                    app.navigator.state().add(widget.entity.id)
                }
            }
        } catch (e: WidgetCreationException) {
            // Only WidgetCreationException frees the id and shows a toast; the null result tells
            // the caller nothing was added.
            deleteAppWidgetId(appWidgetId)
            e.showErrorToast(context)
            null
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    suspend fun bindWidget(
        info: AppWidgetProviderInfo,
        options: Bundle?,
    ): Int? {
        val home = app.homeRestarter
        // The activity reference is fetched before binding, because the permission dialog must be
        // started from the home activity.
        val ref = home.fetchHomeActivityRef()

        val provider = info.provider
        val profile = info.profile
        val appWidgetId = appWidgetHost.allocateAppWidgetId()
        // Succeeds without any user interaction when the launcher is already allowed to bind this
        // provider.
        if (appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, profile, provider, options)) {
            return appWidgetId
        }

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, profile)

        val result = try {
            // With no live home activity, the id is freed and binding is abandoned.
            val activity = ref.get() ?: run {
                deleteAppWidgetId(appWidgetId)
                return null
            }
            activity.startActivityForResult(intent, REQUEST_CREATE_APPWIDGET)
            // Suspends until the home activity reports the result for this request code.
            home.awaitHomeResult(REQUEST_CREATE_APPWIDGET)
        } catch (e: ActivityNotFoundException) {
            deleteAppWidgetId(appWidgetId)
            return null
        }

        // A missing result or any code other than RESULT_OK counts as the user refusing, and the
        // id is freed.
        if (result == null || result.resultCode != Activity.RESULT_OK) {
            deleteAppWidgetId(appWidgetId)
            return null
        }
        return appWidgetId
    }

    /**
     * The replace flag only selects the dialog message; addWidget passes whether the target is the
     * popup.
     */
    suspend fun confirmReplace(target: WidgetResultListener, replace: Boolean): Boolean {
        if (!target.shouldConfirm()) {
            return true
        }

        val result = app.dialogManager.showAndAwait {
            setTitleRes(R.string.dialog_widgets_favorites_replace_title)
            setMessageRes(if (replace) R.string.dialog_popup_widget_replace_text else R.string.dialog_widgets_favorites_replace_text)
            setPositiveButton(R.string.dialog_widgets_favorites_replace_positive)
            setNegativeButton(R.string.dialog_widgets_favorites_replace_negative)
        }

        // Any outcome other than the positive button, including a dismissed dialog, returns false.
        return result == DialogResult.POSITIVE
    }

    @Throws(WidgetCreationException::class)
    suspend fun configureWidget(widgetId: Int) {
        val home = app.homeRestarter
        val ref = home.fetchHomeActivityRef()

        try {
            // Every failure here, including the missing activity and any launch error, leaves as
            // WidgetCreationException, which addWidget turns into freeing the id.
            val activity = ref.get() ?: throw WidgetCreationException()

            appWidgetHost.startAppWidgetConfigureActivityForResult(activity, widgetId, 0, REQUEST_CONFIGURE_APPWIDGET, null)
            home.awaitHomeResult(REQUEST_CONFIGURE_APPWIDGET)
        } catch (e: Exception) {
            throw WidgetCreationException(e)
        }
    }

    companion object {
        /**
         * The two request codes must differ, so awaitHomeResult can route each activity result to
         * the step waiting for it.
         */
        private const val REQUEST_CONFIGURE_APPWIDGET = 5397
        private const val REQUEST_CREATE_APPWIDGET = 5398
    }
}

/**
 * Writes the values given into the widget's row (a null keeps the stored one; flags is the row's
 * alignment and extraFlags its flags, as createWidget stores them) and records the widget as
 * changed. The row holds no rank: the model orders its widgets itself.
 */
private fun app.core.WorkspaceModel.ItemChangeSet.updateItem(
    entity: WidgetEntity,
    @Suppress("UNUSED_PARAMETER") rank: Int?,
    width: Int?,
    rows: Int?,
    flags: Int?,
    extraFlags: Int?,
) {
    width?.let { entity.width = it }
    rows?.let { entity.height = it }
    flags?.let { entity.alignment = it }
    extraFlags?.let { entity.flags = it }
    // The entity's fields are changed before this lookup, but the change is committed only when
    // the model finds the widget; otherwise it returns silently.
    val widget = model.findItem(app.core.AddedItem(entity.id.toInt(), 1), false) ?: return
    commit(widget)
}
