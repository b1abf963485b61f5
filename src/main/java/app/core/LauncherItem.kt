/*
 * Provides the shared base for launcher entries. Identity and equality come from itemKey, and
 * ordering comes from one of three comparators picked by a SharedPreferences flag. Context,
 * dialogs, logger and icon cache are pulled from Koin when the item is constructed. Icons are
 * built lazily on the IO dispatcher and cached on the instance, and pinnable items register weakly
 * with the icon cache. Subclasses supply createDefaultIcon and bindView, and override the open
 * flags to describe widget, removal and persistence behaviour.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogInstance
import dralalio.launcher.dialog.DialogManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
abstract class LauncherItem(
    @JvmField val screen: AppComponent,
    @JvmField val holder: UserKey,
    @JvmField val itemKey: AddedItem,
    @JvmField val title: String,
    val sortKey: String,
    var cachedIcon: Drawable? = null,
    val titleRes: Int = 0,
    val category: ItemCategory,
    refCount: Int = 0,
    val rank: Int = 0,
) : ItemProvider, KoinComponent, ListEntry {

    companion object {
        /**
         * Orders by higher refCount first, then higher rank, then sortKey ascending, then larger
         * subId first; for refCounts 5 (a) and 2 (b), diff is 2 - 5 = -3, so a sorts first.
         */
        @JvmField
        val smartComparator = Comparator { a: LauncherItem, b: LauncherItem ->
            var diff = b.getRefCount() - a.getRefCount()
            if (diff != 0) return@Comparator diff
            diff = b.rank - a.rank
            if (diff != 0) return@Comparator diff
            diff = a.sortKey.compareTo(b.sortKey)
            if (diff != 0) return@Comparator diff
            b.itemKey.subId - a.itemKey.subId
        }

        /**
         * Groups items by category in ascending order, then applies the smart ordering inside each
         * group.
         */
        @JvmField
        val smartSortComparator = Comparator { a: LauncherItem, b: LauncherItem ->
            val diff = a.category.compareTo(b.category)
            if (diff != 0) return@Comparator diff

            smartComparator.compare(a, b)
        }

        /**
         * Ignores refCount and rank, so usage never changes this order; ties on category and
         * sortKey fall back to larger subId first.
         */
        @JvmField
        val defaultComparator = Comparator { a: LauncherItem, b: LauncherItem ->
            var diff = a.category.compareTo(b.category)
            if (diff != 0) return@Comparator diff
            diff = a.sortKey.compareTo(b.sortKey)
            if (diff != 0) return@Comparator diff
            b.itemKey.subId - a.itemKey.subId
        }

        /**
         * A missing key reads as true, so smart sorting applies unless the preference was
         * explicitly stored as false.
         */
        fun comparatorFor(pref: SharedPreferences): Comparator<LauncherItem> {
            return if (pref.getBoolean("dralalio.launcher.key.SMART_SORT", true))
                smartSortComparator else defaultComparator
        }

        /**
         * Shared by every instance, so each item gets a distinct uniqueId in creation order.
         */
        private val instanceCounter = AtomicInteger()
    }

    var timestamp = 0L

    /** The title, for callers that read it through a getter. */
    fun getTitle(): String = title

    /**
     * Items that are KoinScopeComponents resolve their dependencies from their own scope; all others
     * use the Koin root scope.
     */
    @JvmField val context: Context = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get()
    val dialogManager: DialogManager = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get()
    val presenter: AnalyticsLogger = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get()
    val iconCache: IconCache = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get()

    /**
     * Tells instances apart even when equals reports them equal because their itemKeys match.
     */
    private val uniqueId = instanceCounter.getAndIncrement()
    private val refCount = AtomicInteger(refCount)

    /**
     * Each check throws IllegalStateException on failure; for example, a subId of 0x1000000 gives
     * ushr(24) == 1 and is rejected, so subId must lie in 1..0xFFFFFF and type in 0..255. Returns
     * this so calls can be chained.
     */
    fun validatePersistable(): LauncherItem {
        // subId must fit in 24 bits and type in 8 bits
        check(itemKey.subId != 0) { "SubId of $itemKey is 0" }
        check(itemKey.subId.ushr(24) == 0) { "SubId of $itemKey exceeds bit range" }
        check(itemKey.type.ushr(8) == 0) { "Type of $itemKey type exceeds bit range" }
        check(isPersistable) { "$this is not persistable because isPersistable is false." }

        return this
    }

    open val isWidget: Boolean
        get() = this is IconRecord

    open val isRemovable: Boolean
        get() = true

    open fun isLocked(): Boolean = false

    open fun isFixed(): Boolean = false

    final override fun asItem(): LauncherItem = this

    abstract fun createDefaultIcon(context: Context): Drawable?

    suspend fun loadDrawable(context: Context): Drawable {
        // A cached icon returns at once without switching dispatchers.
        cachedIcon?.let { return it }

        val drawable = withContext(Dispatchers.IO) {
            // The ColorDrawable fallback keeps the result non-null when the subclass yields no
            // icon.
            createDefaultIcon(context) ?: ColorDrawable(0)
        }
        cachedIcon = drawable
        if (isPinnable) {
            // The weak reference lets the icon cache reach this item without keeping it alive.
            iconCache.refs.add(WeakReference(this))
        }
        return drawable
    }

    abstract fun bindView(
        appContext: LauncherInitializer,
        view: View? = null,
        listItem: ListItem? = null,
        bundle: Bundle? = AnimationPresets.optionsFor(view)
    )

    open fun onPrepareView(appContext: LauncherInitializer, rect: Rect?, bundle: Bundle?) {
    }

    suspend fun confirmRemoval(
        titleId: Int,
        message: String
    ): Boolean {
        // Suspends until the dialog closes; touching outside cannot dismiss it, so the user has to
        // pick a button.
        val r = dialogManager.showAndAwait {
            this.title = this@LauncherItem.title
            iconLoader = IconLoader(this@LauncherItem, null)
            dismissOnTouchOutside = false
            this.message = message
            dismissible = false
            setPositiveButton(R.string.button_okay)
            setNegativeButton(R.string.button_cancel, null)
        }
        // Only the positive button counts as confirmation; any other result returns false.
        return r == DialogInstance.POSITIVE
    }

    fun getRefCount(): Int = refCount.get()

    fun isSameUniqueId(other: LauncherItem): Boolean = uniqueId == other.uniqueId

    open fun onAttach(appContext: LauncherInitializer) {
        // Subclasses that support attaching must override this, because the base always throws.
        throw UnsupportedOperationException()
    }

    /**
     * Equality depends only on itemKey, matching hashCode below, so separate instances with the
     * same key collapse in sets and maps.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LauncherItem -> false
        else -> itemKey == other.itemKey
    }

    override fun hashCode(): Int = itemKey.toInt()

    override fun toString(): String = "$title($itemKey)"

    open val isPinnable: Boolean
        get() = false

    /** Widget items: whether the widget can be resized, show a title bar, be edited or reloaded. */
    open val canResizeWidget: Boolean
        get() = false

    open val canShowTitleBar: Boolean
        get() = false

    open val canEditWidget: Boolean
        get() = false

    open val canReloadWidget: Boolean
        get() = false

    /**
     * By default, only IconRecord items pass the persistability check in validatePersistable.
     */
    open val isPersistable: Boolean
        get() = this is IconRecord

    open val isSelectable: Boolean
        get() = false

    open fun isEnabled(): Boolean = true

    /** Whether the item's data went stale; the item's popup then refreshes it with update(). */
    open fun needsUpdate(): Boolean = false

    open fun update() {}
}
