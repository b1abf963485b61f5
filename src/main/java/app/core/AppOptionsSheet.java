/*
 * Builds the option sheet shown for one launcher item and carries out the option the user taps.
 * The constructor chooses tiles by the target's type (app icon, shortcut, widget, shortcut feed
 * entry), adds tiles for the parent holder and a footer with settings and an optional promotion
 * tile, then holds back tiles whose type ordinal is 32 to 36 behind a lazily made "more" tile. The
 * static onOptionClick logs an analytics event, dispatches on the tile's type ordinal, and then
 * clears the dialog queue and refreshes the updater unless its branch returns early.
 * visibleOptions and lazyMoreOption are shared by the constructor and the expand branch (ordinal
 * 31), which adds the held-back tiles and removes the "more" tile. Display order comes from
 * SheetItem.compareTo through the sorted list, not from insertion order.
 */
package app.core;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;

import kotlin.Lazy;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over the base class's SortedList of SheetItem; identity, content equality, order and
 * layout are all delegated to SheetItem in the overrides below.
 */
public final class AppOptionsSheet extends BaseAdapter<SheetItem>
{
	public final LauncherInitializer host;
	public final Context context;
	public final LauncherItem target;
	public final ItemProvider parentTarget;
	public final ItemUpdater updater;
	public final ParentState parentState;
	/**
	 * Promotion info is created only when getHolder is first called: by the constructor only when
	 * showAdvanced is set, and by onOptionClick's ordinal-39 branch.
	 */
	public final Lazy lazyHolder;
	/**
	 * One lazily made "more" tile, so the instance added by the constructor is the same one
	 * removed when the sheet expands; it is never created if no tile is held back and the sheet
	 * never expands.
	 */
	public final Lazy lazyMoreOption;
	/**
	 * Tiles with type ordinal 32 to 36 that are kept out of the first list and added only by the
	 * expand branch in onOptionClick.
	 */
	public final List<SheetItem> visibleOptions;
	
	public AppOptionsSheet(final LauncherInitializer host, final ItemUpdater updater, final ParentState parentState) {
		super(SheetItem.class, null, 2);
		this.context = host.context;
		this.host = host;
		this.updater = updater;
		this.parentState = parentState;
		this.lazyMoreOption = LazyKt.lazy(() -> new TileItem(AppOptionsSheet.this, LauncherEventType.MORE,
				R.drawable.ic_expand_more_24dp, null, R.string.pref_advanced, null, 0, null, 0L, 0, false, 1012));
		// target is the holder seen as an item and parentTarget is the holder itself; the type
		// branches below test target, and the parent branch further down tests parentTarget.
		this.target = parentState.holder.asItem();
		this.parentTarget = parentState.holder;
		this.lazyHolder = LazyKt.lazy(() -> host.promotion.createInfo(true, 5));
		List<SheetItem> options2;
		// An app icon gets the full app option set from addAppOptions and nothing else in this
		// branch.
		if (this.target instanceof IconRecord) {
			final ArrayList<SheetItem> list = new ArrayList<SheetItem>();
			this.addAppOptions(this.target, list);
			options2 = list;
		}
		else if (this.target instanceof ActiveStateItem) {
			final ActiveStateItem shortcut = (ActiveStateItem)this.target;
			final LauncherEventType title = LauncherEventType.SHORTCUT_PIN_AND_ADD_TO_APP_LIST;
			final ArrayList<SheetItem> list2 = new ArrayList<SheetItem>();
			// The prominent pop-up edit tile is skipped inside a pop-up parent, because the parent
			// branch below already adds an edit tile for the pop-up's own item.
			if (shortcut.canEditPopUp() && !(this.parentTarget instanceof ParentPopUp)) {
				list2.add(this.createEditPopUpOption(LauncherEventType.EDIT_POP_UP_PROMINENT, shortcut));
			}
			// A listed shortcut gets the app options plus either removal from the app list (when
			// it lives only there) or pin-to-app-list and removal from feeds; an unlisted one gets
			// only the two pin tiles.
			if (shortcut.isListed()) {
				this.addAppOptions(this.target, list2);
				if (shortcut.isInAppListOnly()) {
					list2.add(this.createOption(LauncherEventType.SHORTCUT_REMOVE_FROM_APP_LIST));
				}
				else {
					list2.add(this.createOption(title));
					list2.add(this.createOption(LauncherEventType.SHORTCUT_REMOVE_FROM_FEEDS));
				}
			}
			else {
				list2.add(this.createOption(LauncherEventType.SHORTCUT_PIN_AND_ADD_TO_FAVORITES));
				list2.add(this.createOption(title));
			}
			options2 = list2;
		}
		else if (this.target instanceof ResizableWidgetHost) {
			final ArrayList<SheetItem> list3 = new ArrayList<SheetItem>();
			if (!(this.target instanceof ResizableWidgetHost)) {
				throw new IllegalArgumentException("Failed requirement.".toString());
			}
			// Every widget gets resize, replace and remove; edit and the fill-screen and
			// replace-clock pair depend on the checks below.
			list3.add(this.createOption(LauncherEventType.WIDGET_RESIZE));
			final WidgetManager widgetManager = host.getWidgetManager();
			final ResizableWidgetHost widget = (ResizableWidgetHost)this.target;
			final AppWidgetProviderInfo widgetInfo = widgetManager.getAppWidgetManager().getAppWidgetInfo(widget.widgetId);
			// only widgets that declare themselves reconfigurable can be edited
			if (widgetInfo != null && BuildFlags.isAtLeastP && (widgetInfo.widgetFeatures & 1) == 1) {
				list3.add(this.createOption(LauncherEventType.WIDGET_EDIT));
			}
			// Fill-screen and replace-clock are offered only while flag 128 is clear on the
			// widget.
			if (!widget.hasFlag(128)) {
				list3.add(this.createOption(LauncherEventType.WIDGET_FILL_SCREEN));
				list3.add(this.createOption(LauncherEventType.WIDGET_REPLACE_CLOCK));
			}
			list3.add(this.createOption(LauncherEventType.WIDGET_REPLACE));
			list3.add(this.createOption(LauncherEventType.WIDGET_REMOVE));
			options2 = list3;
		}
		else if (this.target instanceof ShortcutItem) {
			// Both shortcut item kinds get the same two pin tiles from createShortcutPinOptions.
			options2 = this.createShortcutPinOptions();
		}
		else if (this.target instanceof ShortcutFeedItem) {
			options2 = this.createShortcutPinOptions();
		}
		else {
			// An unrecognized target adds no tiles of its own, but the parent tiles and footer
			// below are still added.
			options2 = CollectionsKt.emptyList();
		}
		final List<SheetItem> emptyList;
		// Parent tiles: a pop-up parent adds one edit tile for the pop-up's item, a NiagaraTarget
		// parent adds its tap, swipe-up and icon-type tiles, and any other parent adds nothing.
		if (this.parentTarget instanceof ParentPopUp) {
			emptyList = Collections.singletonList(this.createEditPopUpOption(LauncherEventType.EDIT_PARENT_POP_UP, ((ParentPopUp)this.parentTarget).item));
		}
		else if (this.parentTarget instanceof NiagaraTarget) {
			final ArrayList<SheetItem> list4 = new ArrayList<SheetItem>();
			list4.add(new TileItem(this, LauncherEventType.NIAGARA_BUTTON_TAP_ACTION, R.drawable.ic_gesture_touch, null, R.string.app_option_fab_tap_action, null, 0, null, 0L, 0, false, 1012));
			emptyList = list4;
			list4.add(new TileItem(this, LauncherEventType.NIAGARA_BUTTON_SWIPE_UP_ACTION, R.drawable.ic_gesture_swipe_up, null, R.string.app_option_fab_swipe_up_action, null, 0, null, 0L, 0, false, 1012));
			list4.add(new TileItem(this, LauncherEventType.NIAGARA_BUTTON_ICON_TYPE, R.drawable.ic_niagara_outlined, null, R.string.app_option_fab_use_niagara_icon, null, 0, null, 0L, 0, false, 1012));
		}
		else {
			emptyList = CollectionsKt.emptyList();
		}
		final ArrayList<SheetItem> list5 = new ArrayList<SheetItem>();
		// The footer starts with a divider that takes a fresh id from IdGenerator, so it never
		// matches another divider in the sorted list.
		list5.add(new SheetItem(this, LauncherEventType.LAUNCHER_DIVIDER, IdGenerator.INSTANCE.nextId(), 3));
		list5.add(this.createOption(LauncherEventType.LAUNCHER_SETTINGS));
		// The promotion tile's title and subtitle come from getHolder, so this is the only
		// constructor path that creates the promotion info.
		if (host.promotion.getSettings().showAdvanced) {
			list5.add(new TileItem(this, LauncherEventType.LAUNCHER_PRO_SCREEN,
					R.drawable.ic_niagara_outlined_with_spark, null, 0,
					this.getHolder().title, 0,
					this.getHolder().subtitle, 0L, 0, false, 940));
		}
		// Target tiles, then parent tiles, then footer; this order only feeds the filters below,
		// because the sorted list reorders everything with compareTo.
		final List<SheetItem> concat = CollectionsKt.plus(CollectionsKt.plus(options2, emptyList), list5);
		// options in this ordinal range stay hidden until the "more" entry is tapped
		final ArrayList<SheetItem> list6 = new ArrayList<SheetItem>();
		for (final SheetItem element : concat) {
			final int ordinal = element.orderIndex.ordinal();
			if (32 <= ordinal && ordinal < 37) {
				list6.add(element);
			}
		}
		this.visibleOptions = list6;
		final SortedList<SheetItem> items = this.items;
		// With nothing held back, every tile is shown and the "more" tile is never created.
		// Otherwise ordinals 31 to 36 are dropped from the first list and the "more" tile is
		// added; for example, tiles with ordinals 10, 14, 35 and 38 show 10, 14, 38 and "more",
		// and 35 waits in visibleOptions.
		if (this.visibleOptions.isEmpty()) {
			items.addAll(concat);
		}
		else {
			final List<SheetItem> filtered = new ArrayList<>();
			for (final SheetItem item : concat) {
				final int ordinal = item.orderIndex.ordinal();
				if (!(ordinal >= 31 && ordinal < 37)) {
					filtered.add(item);
				}
			}
			filtered.add((SheetItem)this.lazyMoreOption.getValue());
			items.addAll(filtered);
		}
	}
	
	/**
	 * Static tap handler: tag is the tapped row's view holder and anchor the tapped view, used for
	 * launch bounds and animation options. A disabled tile returns at once, without logging,
	 * clearing the queue or refreshing.
	 */
	public static final void onOptionClick(final AppOptionsSheet appOptionsSheet, final SheetItem sheetItem, final Object tag, final View anchor) {
		if (!sheetItem.isEnabled()) {
			return;
		}
		Boolean launched = null;
		boolean b = true;
		// A switch row is handled apart from the two dispatch switches below; b2 is the state
		// after the tap, the opposite of what the toggle shows now, and only the two music switch
		// ordinals are accepted.
		if (tag instanceof SwitchViewHolder) {
			final boolean b2 = !((SwitchViewHolder)tag).toggle.isChecked();
			final int ordinal = sheetItem.orderIndex.ordinal();
			if (ordinal != 16 && ordinal != 34) {
				throw new SwitchCaseException(sheetItem.orderIndex);
			}
			// Without the canPin setting the upgrade prompt appears, the store is not changed and
			// the click is not forwarded to the item; the queue is still cleared and the updater
			// refreshed at the end.
			if (!appOptionsSheet.host.promotion.getSettings().canPin) {
				appOptionsSheet.host.promotion.showUpgrade(null, 1);
				b = false;
			}
			else if (b2) {
				appOptionsSheet.host.listStore.parentTarget.add(appOptionsSheet.target);
			}
			else {
				appOptionsSheet.host.listStore.parentTarget.remove(appOptionsSheet.target);
			}
			if (b) {
				sheetItem.onClick((RecyclerView.ViewHolder)tag, anchor);
			}
		}
		else {
			// The first switch only picks an analytics event name; ordinals with no name log
			// nothing, and several ordinals share one name.
			final AnalyticsLogger analytics = appOptionsSheet.host.analyticsLogger;
			final String eventMediaRemove;
			switch (sheetItem.orderIndex.ordinal()) {
				case 4: {
					eventMediaRemove = "details_mu_bl_add";
					break;
				}
				case 5: {
					eventMediaRemove = "details_mu_bl_remove";
					break;
				}
				case 6: {
					eventMediaRemove = "details_blacklist_remove";
					break;
				}
				case 7:
				case 9: {
					eventMediaRemove = "details_favorites_add";
					break;
				}
				case 14: {
					eventMediaRemove = "details_uninstall";
					break;
				}
				case 16:
				case 34: {
					eventMediaRemove = "details_media_expanded";
					break;
				}
				case 11: {
					eventMediaRemove = "details_usage_stats";
					break;
				}
				case 12: {
					eventMediaRemove = "details_blacklist_add";
					break;
				}
				case 23:
				case 24: {
					eventMediaRemove = "details_shortcut_add";
					break;
				}
				default: {
					eventMediaRemove = null;
					break;
				}
			}
			if (eventMediaRemove != null) {
				AnalyticsLogger.log(analytics, eventMediaRemove, null, 2);
			}
			// The second switch performs the action. Branches that return skip the final queue
			// clear and refresh, which the branches that open a dialog or sheet, or expand this
			// one, rely on; branches that break fall through to them.
			switch (sheetItem.orderIndex.ordinal()) {
				case 33:
				case 2:
				case 3: {
					// The parent pop-up tile edits the pop-up's own item, while the other two
					// pop-up tiles edit the parent holder's item; the edit runs as a coroutine in
					// the host's scope.
					final LauncherItem popUpItem = sheetItem.orderIndex == LauncherEventType.EDIT_PARENT_POP_UP
							? ((ParentPopUp)appOptionsSheet.parentTarget).item
							: appOptionsSheet.parentTarget.asItem();
					BuildersKt.launch(appOptionsSheet.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditPopUpJob(appOptionsSheet, popUpItem, null));
					break;
				}
				case 1: {
					// Opens the install intent for the target's package name, with the anchor's
					// bounds as source bounds when there is an anchor; if makeOptions gives no
					// bundle, the default options are used instead.
					final Intent topIntent = StoreIntents.create(appOptionsSheet.context, appOptionsSheet.target.holder.name);
					final Context context = appOptionsSheet.context;
					IntentFlags.apply(topIntent, false, 1);
					topIntent.setSourceBounds(anchor == null ? null : ViewAnimUtils.getBounds(anchor));
					final AnimationPresets instance = AnimationPresets.INSTANCE;
					final Bundle options = instance.makeOptions(anchor);
					Bundle defaultOptions;
					if ((defaultOptions = options) == null) {
						defaultOptions = instance.defaultOptions(context);
					}
					try {
						context.startActivity(topIntent, defaultOptions);
					}
					catch (ActivityNotFoundException ex) {
						// A missing activity shows the not-available toast; any other failure
						// shows the generic error toast with the exception.
						ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
					}
					catch (Exception e2) {
						ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e2, null);
					}
					break;
				}
				case 8: {
					BuildersKt.launch(appOptionsSheet.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditFavoritesJob(appOptionsSheet, null));
					break;
				}
				case 39: {
					appOptionsSheet.getHolder().getAction().invoke(anchor);
					break;
				}
				case 4: {
					appOptionsSheet.host.listStore.suggestionRegistry.add(appOptionsSheet.target);
					break;
				}
				case 5: {
					appOptionsSheet.host.listStore.suggestionRegistry.remove(appOptionsSheet.target);
					break;
				}
				case 6: {
					appOptionsSheet.host.listStore.blacklistRegistry.remove(appOptionsSheet.target);
					appOptionsSheet.host.refresher.refresh();
					break;
				}
				case 7:
				case 9: {
					// The target joins the favourites registry synchronously before the follow-up
					// coroutine starts.
					appOptionsSheet.host.listStore.favoritesRegistry.add(appOptionsSheet.target);
					BuildersKt.launch(appOptionsSheet.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppOptionsSheetCoroutine(appOptionsSheet, null));
					break;
				}
				case 10: {
					// Hands the anchor's bounds and animation options to the target, which does
					// the rest in onPrepareView.
					appOptionsSheet.target.onPrepareView(appOptionsSheet.host, ViewAnimUtils.getBounds(anchor), AnimationPresets.makeOptions(anchor));
					break;
				}
				case 11: {
					// launched stays null when the record has no launch intent, which leads to the
					// unknown-error toast below; after a failed start it is false, so the failure
					// toast already shown is not followed by a second one.
					final LauncherItem target = appOptionsSheet.target;
					if (!(target instanceof IconRecord)) {
						throw new IllegalArgumentException("Failed requirement.".toString());
					}
					final IconRecord record = (IconRecord)target;
					final Intent intent = (Intent)record.launchIntent.getValue();
					if (intent != null) {
						final Context context2 = record.context;
						IntentConfigurator.configureIntent(intent, false, 1, anchor);
						final AnimationPresets instance2 = AnimationPresets.INSTANCE;
						final Bundle options2 = instance2.makeOptions(anchor);
						Bundle defaultOptions2;
						if ((defaultOptions2 = options2) == null) {
							defaultOptions2 = instance2.defaultOptions(context2);
						}
						try {
							context2.startActivity(intent, defaultOptions2);
						}
						catch (ActivityNotFoundException ex2) {
							ToastUtils.showToast(context2, R.string.error_app_not_available, context2, 0);
							b = false;
						}
						catch (Exception e3) {
							ErrorToaster.showErrorToast(context2, R.string.error_unknown, context2, 0, e3, null);
							b = false;
						}
						launched = b;
					}
					if (launched == null) {
						final Context context3 = record.context;
						ToastUtils.showToast(context3, R.string.error_unknown, context3, 0);
					}
					break;
				}
				case 12:
				case 36: {
					final LauncherInitializer host = appOptionsSheet.host;
					final LauncherItem target = appOptionsSheet.target;
					// Adding to the blacklist goes through a confirmation dialog; both
					// blacklist-add ordinals share this branch.
					DialogManager.show(host.dialogManager, false, false, 0, new BlacklistAddAction(target, host), 7);
					break;
				}
				case 15: {
					// Builds one VersionedKey from the package name and the user's serial number
					// from the user cache, and passes it in a one-item list to FileRemovalJob.
					final UserKey holder = appOptionsSheet.target.holder;
					final String packageName = holder.name;
					final long serialNumber = appOptionsSheet.host.getUserCache().getSerialNumber(holder.user);
					final VersionedKey key = new VersionedKey(packageName, serialNumber);
					final LauncherInitializer host = appOptionsSheet.host;
					final List<VersionedKey> keys = Collections.singletonList(key);
					new FileRemovalJob(host, keys, 1);
					break;
				}
				case 17: {
					final LauncherItem target2 = appOptionsSheet.target;
					if (!(target2 instanceof ResizableWidgetHost)) {
						throw new IllegalArgumentException("Failed requirement.".toString());
					}
					// With flag 128 set, resize requires the top of the dialog queue to be a
					// SelectionController; the widget becomes its selected widget and only the
					// updater is refreshed, so the queue is kept.
					if (((ResizableWidgetHost)target2).hasFlag(128)) {
						final SheetBase value = appOptionsSheet.host.dialogManager.queue.peek();
						if (!(value instanceof SelectionController)) {
							throw new IllegalArgumentException("Failed requirement.".toString());
						}
						((SelectionController)value).selectedWidget = (ResizableWidgetHost)appOptionsSheet.target;
						appOptionsSheet.updater.refresh();
						return;
					}
					DialogManager.showSheet(appOptionsSheet.host.dialogManager, new WidgetSizeSheet(), false, 0, 6);
					return;
				}
				case 18: {
					if (!(appOptionsSheet.target instanceof ResizableWidgetHost)) {
						throw new IllegalArgumentException("Failed requirement.".toString());
					}
					BuildersKt.launch(appOptionsSheet.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconfigureWidgetJob(appOptionsSheet, null));
					break;
				}
				case 19: {
					final LauncherInitializer host = appOptionsSheet.host;
					// The dialog starts from the stored swap-clock setting, false when it has
					// never been written.
					final boolean getBoolean = host.prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
					DialogManager.show(host.dialogManager, false, false, 0, new ClockWidgetDialogConfigurer(getBoolean, host), 7);
					return;
				}
				case 20: {
					final LauncherInitializer host = appOptionsSheet.host;
					final ResizableWidgetHost widget = (ResizableWidgetHost)appOptionsSheet.target;
					// Alignment 1 counts as already filling the screen; this branch casts the
					// target to ResizableWidgetHost without the check the other widget branches
					// make.
					final boolean fillsScreen = widget.alignment == 1;
					DialogManager.show(host.dialogManager, false, false, 0, new WidgetFillAction(fillsScreen, widget), 7);
					return;
				}
				case 21: {
					BuildersKt.launch(appOptionsSheet.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceWidgetJob(appOptionsSheet, null));
					break;
				}
				case 14:
				case 26: {
					// Both removal groups hand the work to the target's onAttach with the host.
					appOptionsSheet.target.onAttach(appOptionsSheet.host);
					break;
				}
				case 22: {
					appOptionsSheet.target.onAttach(appOptionsSheet.host);
					break;
				}
				case 23: {
					// Pinning is posted to the host's handler, so it runs after this handler and
					// the queue clear and refresh below have finished.
					appOptionsSheet.host.handler.post(new PinToFavoritesTask(appOptionsSheet));
					break;
				}
				case 24:
				case 25: {
					appOptionsSheet.host.handler.post(new PinToAppListTask(appOptionsSheet, sheetItem));
					break;
				}
				case 27: {
					DialogManager.showSheet(appOptionsSheet.host.dialogManager, new WidgetSizeSheet(), false, 0, 6);
					return;
				}
				case 28: {
					// Both list-store actions go through handleAction, which may stop at the
					// upgrade prompt.
					appOptionsSheet.handleAction(appOptionsSheet.host.listStore.showAction);
					break;
				}
				case 29: {
					appOptionsSheet.handleAction(appOptionsSheet.host.listStore.addAction);
					break;
				}
				case 35: {
					DialogManager.show(appOptionsSheet.host.dialogManager, false, false, 0, new EditIconAction(appOptionsSheet), 7);
					return;
				}
				case 31: {
					// Expansion: the listener is notified with null, then an expanded divider with
					// a fresh id and the held-back tiles are added to the sorted list, which
					// places them by compareTo.
					ItemNotifier.notifyItem(appOptionsSheet.updater.listener, null);
					final SortedList<SheetItem> items = appOptionsSheet.items;
					items.add(new SheetItem(appOptionsSheet, LauncherEventType.EXPANDED_DIVIDER, IdGenerator.INSTANCE.nextId(), 3));
					items.addAll(appOptionsSheet.visibleOptions);
					// take the "more" entry out of the list now that everything is shown
					final SheetItem moreOption = (SheetItem)appOptionsSheet.lazyMoreOption.getValue();
					// Observers see exactly one removal.
					items.remove(moreOption);
					return;
				}
				case 30: {
					// An icon-type preference of 2 means the Niagara icon is in use; it defaults
					// to 1 when unset.
					final boolean useNiagaraIcon = appOptionsSheet.host.prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2;
					final NiagaraFabOptionScreen niagaraFabOptionScreen = new NiagaraFabOptionScreen(appOptionsSheet, useNiagaraIcon);
					DialogManager.show(appOptionsSheet.host.dialogManager, false, false, 0, niagaraFabOptionScreen, 7);
					return;
				}
				case 38: {
					SettingsActivity.Companion.launch(appOptionsSheet.host.context, anchor);
					break;
				}
				default: {
					// Any ordinal without a branch throws SwitchCaseException, so a new tile type
					// needs a case here as well as in createOption.
					throw new SwitchCaseException(sheetItem.orderIndex);
				}
			}
		}
		// Shared ending for the switch row and for every branch that breaks: drop all queued
		// dialogs, then refresh the updater.
		appOptionsSheet.host.dialogManager.queue.clear();
		appOptionsSheet.updater.refresh();
	}
	
	@Override
	public int layoutOf(final SheetItem item) {
		return item.getLayoutResId();
	}
	
	@Override
	public boolean sameItem(final SheetItem oldItem, final SheetItem newItem) {
		return oldItem.areItemsTheSame(newItem);
	}
	
	@Override
	public boolean sameContent(final SheetItem oldItem, final SheetItem newItem) {
		return oldItem.areContentsTheSame(newItem);
	}
	
	/**
	 * The sorted list orders tiles only by SheetItem.compareTo.
	 */
	@Override
	public int compare(final SheetItem a, final SheetItem b) {
		return a.compareTo(b);
	}
	
	/**
	 * Forces the lazy promotion info on first call; later calls return the same object.
	 */
	public final HomePromotion.PromoItem getHolder() {
		return (HomePromotion.PromoItem)this.lazyHolder.getValue();
	}
	
	/**
	 * Appends the app tiles for one item to list. An item that is not persistable gets only
	 * install and remove-uninstalled; the rest depends on the sheet context (home or feed editing)
	 * and on the item's membership in the list store's registries.
	 */
	public final void addAppOptions(final LauncherItem launcherItem, final List<SheetItem> list) {
		if (!launcherItem.isPersistable()) {
			list.add(this.createOption(LauncherEventType.INSTALL));
			list.add(this.createOption(LauncherEventType.REMOVE_UNINSTALLED));
		}
		else {
			final ItemKey itemKey = this.parentState.itemKey;
			final ListStore store = this.host.listStore;
			final boolean b = itemKey == ItemKey.HOME;
			final boolean containsMatch = CollectionsKt.contains(store.favoritesRegistry.listId, launcherItem);
			final boolean containsMatch2 = CollectionsKt.contains(store.blacklistRegistry.listId, launcherItem);
			final boolean containsMatch3 = CollectionsKt.contains(store.suggestionRegistry.listId, launcherItem);
			final boolean b2 = launcherItem instanceof IconRecord;
			final boolean b3 = b2 && ((IconRecord)launcherItem).isSystemApp();
			final boolean b4 = itemKey == ItemKey.EDIT_FEED;
			// Every app icon gets an info tile; a system app gets an explanation tile in place of
			// uninstall.
			if (b2) {
				list.add(this.createOption(LauncherEventType.APP_INFO));
				if (b3) {
					list.add(new TileItem(this, LauncherEventType.NO_UNINSTALL, 0, null, 0, null, R.string.app_options_system_app_explanation, null, 0L, 4, false, 222));
				}
				else {
					list.add(this.createOption(LauncherEventType.UNINSTALL));
				}
				// A calendar launch tip tile is added when bit 0x4000 of the record's flags is
				// set.
				if ((((IconRecord)launcherItem).flags & 0x4000L) == 16384L) {
					list.add(new TileItem(this, LauncherEventType.CALENDAR_LAUNCH_TIP, 0, null, 0, null, R.string.pref_calendar_agenda_launch_tip_long, null, 0L, 4, false, 222));
				}
			}
			// In feed editing the sheet stops after the info and uninstall tiles.
			if (b4) {
				return;
			}
			list.add(this.createOption(LauncherEventType.EDIT_ICON_OR_NAME));
			// Already blacklisted apps get the remove tile; otherwise the plain add tile is used
			// outside home and the expanded add tile on home.
			if (b2) {
				if (containsMatch2) {
					list.add(this.createOption(LauncherEventType.BLACKLIST_REMOVE));
				}
				else if (!b) {
					list.add(this.createOption(LauncherEventType.BLACKLIST_ADD));
				}
				else {
					list.add(this.createOption(LauncherEventType.EXPANDED_BLACKLIST_ADD));
				}
			}
			// Usage stats need a launch intent, the same intent the ordinal-11 branch starts.
			if (b2 && (Intent)((IconRecord)launcherItem).launchIntent.getValue() != null) {
				list.add(this.createOption(LauncherEventType.USAGE_STATS));
			}
			// Membership in suggestionRegistry gives SUGGESTIONS_ADD; otherwise SUGGESTIONS_REMOVE
			// appears only on home for a non-favourite that is in promotionRegistry.
			if (containsMatch3) {
				list.add(this.createOption(LauncherEventType.SUGGESTIONS_ADD));
			}
			else if (b && !containsMatch
					&& CollectionsKt.contains(this.host.listStore.promotionRegistry.listId, launcherItem)) {
				list.add(this.createOption(LauncherEventType.SUGGESTIONS_REMOVE));
			}
			// Exactly one favourites tile: edit when already a favourite, add-from-blacklist when
			// blacklisted, plain add otherwise.
			if (containsMatch) {
				list.add(this.createOption(LauncherEventType.FAVORITES_EDIT));
			}
			else if (containsMatch2) {
				list.add(this.createOption(LauncherEventType.FAVORITES_ADD_FROM_BLACKLIST));
			}
			else {
				list.add(this.createOption(LauncherEventType.FAVORITES_ADD));
			}
			// The expanded pop-up edit tile is skipped when the constructor's prominent variant
			// applies (an ActiveStateItem that can edit its pop-up) and inside a pop-up parent.
			if ((!(launcherItem instanceof ActiveStateItem) || !((ActiveStateItem)launcherItem).canEditPopUp()) && !(this.parentTarget instanceof ParentPopUp)) {
				list.add(this.createEditPopUpOption(LauncherEventType.EDIT_POP_UP_EXPANDED, launcherItem));
			}
			// Counts as pinned only when the item is in the store's parentTarget list and pinning
			// is allowed by the settings.
			final boolean containsMatch4 = CollectionsKt.contains(store.parentTarget.listId, launcherItem)
					&& this.host.promotion.getSettings().canPin;
			final long flags = b2 ? ((IconRecord)launcherItem).flags : 0L;
			// Pinned items or bit 0x10 in the flags give the collapsed music switch, checked only
			// when pinned; for example, bit 0x10 set but not pinned gives the collapsed switch
			// unchecked.
			if (!containsMatch4 && (flags & 0x10L) != 16L) {
				list.add(this.createMusicOption2(LauncherEventType.MEDIA_EXPANDED, false));
			}
			else {
				list.add(this.createMusicOption2(LauncherEventType.MEDIA_COLLAPSED, containsMatch4));
			}
		}
	}
	
	/**
	 * View type here is the layout id from layoutOf; both secondary-tile and no-indicator layouts
	 * use HeaderTileViewHolder, and any other layout throws.
	 */
	@Override
	public BaseViewHolder onCreateViewHolder(final View view, final int n) {
		switch (n) {
			case R.layout.details_sheet_tile_secondary:
				return new HeaderTileViewHolder(this, view);
			case R.layout.dialog_sheet_tile_divider:
				return new ClickableViewHolder(this, view);
			case R.layout.dialog_sheet_tile_no_selection_indicator:
				return new HeaderTileViewHolder(this, view);
			case R.layout.dialog_sheet_tile_switch:
				return new SwitchViewHolder(this, view);
			default:
				throw new SwitchCaseException(n);
		}
	}
	
	/**
	 * A recycled row must not carry a running animation into its next binding.
	 */
	@Override
	public void onViewDetachedFromWindow(final BaseViewHolder viewHolder) {
		((BaseViewHolder)viewHolder).itemView.clearAnimation();
	}
	
	/**
	 * Actions of type 11 need the canPin setting; without it only the upgrade prompt is shown and
	 * nothing runs, otherwise an ItemActionTask is handed to the launcher controller.
	 */
	public final void handleAction(final ItemAction itemAction) {
		if (itemAction.type == 11 && !this.host.promotion.getSettings().canPin) {
			final HomePromotion promotion = this.host.promotion;
			promotion.showUpgrade(null, 1);
			return;
		}
		final LauncherInitializer host = this.host;
		host.launcherController.execute(new ItemActionTask(host, itemAction));
	}
	
	/**
	 * Builds the music switch with the given start state and a fresh id; it accepts only the two
	 * music ordinals and throws on any other type.
	 */
	public final SwitchItem createMusicOption2(final LauncherEventType launcherEventType, final boolean checked) {
		final int ordinal = launcherEventType.ordinal();
		if (ordinal != 16 && ordinal != 34) {
			throw new SwitchCaseException(launcherEventType);
		}
		final long nextId = IdGenerator.INSTANCE.nextId();
		final Context context = this.context;
		final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_music_note_24dp);
		final CharSequence text = this.context.getText(R.string.app_options_music);
		final CharSequence summary = this.context.getText(R.string.app_options_music_summary);
		return new SwitchItem(this, launcherEventType, nextId, 1, drawable, text, summary, checked);
	}
	
	public final List<SheetItem> createShortcutPinOptions() {
		return CollectionsKt.listOf(new SheetItem[] { this.createOption(LauncherEventType.SHORTCUT_PIN_AND_ADD_TO_FAVORITES), this.createOption(LauncherEventType.SHORTCUT_PIN_AND_ADD_TO_APP_LIST) });
	}
	
	/**
	 * Accepts only the three pop-up edit types; the tile title is the pop-up edit string formatted
	 * with the item's title.
	 */
	public final SheetItem createEditPopUpOption(final LauncherEventType launcherEventType, final LauncherItem launcherItem) {
		if (!CollectionsKt.listOf(new LauncherEventType[] { LauncherEventType.EDIT_POP_UP_PROMINENT, LauncherEventType.EDIT_POP_UP_EXPANDED, LauncherEventType.EDIT_PARENT_POP_UP }).contains(launcherEventType)) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		final String string = this.context.getString(R.string.pop_up_edit, new Object[] { launcherItem.title });
		return new TileItem(this, launcherEventType, R.drawable.ic_pop_up, null, 0, string, 0, null, 0L, 0, false, 1004);
	}
	
	/**
	 * Maps a type ordinal to a tile's icon, text and optional summary; pairs such as 12 and 36, 16
	 * and 34, or 22 and 26 share a look, and unmapped ordinals throw SwitchCaseException.
	 */
	public final SheetItem createOption(final LauncherEventType launcherEventType) {
		switch (launcherEventType.ordinal()) {
			case 38: {
				return new TileItem(this, launcherEventType, R.drawable.settings_gear, null, R.string.pref_title, null, 0, null, 0L, 0, false, 1012);
			}
			case 36:
			case 12: {
				return new TileItem(this, launcherEventType, R.drawable.ic_eye_crossed_24dp, null, R.string.app_options_app_list_blacklist_add, null, 0, null, 0L, 0, false, 1012);
			}
			case 35: {
				return new TileItem(this, launcherEventType, R.drawable.ic_brush_24dp, null, R.string.app_options_edit_icon_or_name, null, 0, null, 0L, 0, false, 1012);
			}
			case 34:
			case 16: {
				return new TileItem(this, launcherEventType, R.drawable.ic_music_note_24dp, null, R.string.app_options_music, null, 0, null, 0L, 0, false, 1012);
			}
			case 27: {
				return new TileItem(this, launcherEventType, R.drawable.ic_unfold_more_24dp, null, R.string.pref_move_home_widget, null, 0, null, 0L, 0, false, 1012);
			}
			case 26:
			case 22: {
				return new TileItem(this, launcherEventType, R.drawable.ic_delete_24dp, null, R.string.app_options_remove, null, 0, null, 0L, 0, false, 1012);
			}
			case 25: {
				return new TileItem(this, launcherEventType, R.drawable.ic_delete_24dp, null, R.string.app_options_app_list_blacklist_add_shortcut, null, 0, null, 0L, 0, false, 1012);
			}
			case 24: {
				return new TileItem(this, launcherEventType, R.drawable.ic_alphabet_24dp, null, R.string.app_options_shortcut_add, null, 0, null, 0L, 0, false, 1012);
			}
			case 23: {
				return new TileItem(this, launcherEventType, R.drawable.ic_star, null, R.string.app_options_favorite, null, 0, null, 0L, 0, false, 1012);
			}
			case 21: {
				return new TileItem(this, launcherEventType, R.drawable.ic_widget_24dp, null, R.string.pref_custom_widget_replace, null, 0, null, 0L, 0, false, 1012);
			}
			case 20: {
				return new TileItem(this, launcherEventType, R.drawable.ic_double_arrow_horizontal_24dp, null, R.string.app_options_widget_fill_screen, null, 0, null, 0L, 0, false, 1012);
			}
			case 19: {
				return new TileItem(this, launcherEventType, R.drawable.ic_autorenew_24dp, null, R.string.widget_replace_clock, null, 0, null, 0L, 0, false, 1012);
			}
			case 18: {
				return new TileItem(this, launcherEventType, R.drawable.ic_edit_24dp, null, R.string.pref_custom_widget_reconfigure, null, 0, null, 0L, 0, false, 1012);
			}
			case 17: {
				return new TileItem(this, launcherEventType, R.drawable.ic_crop_24dp, null, R.string.app_options_widget_resize, null, 0, null, 0L, 0, false, 1012);
			}
			case 15: {
				return new TileItem(this, launcherEventType, R.drawable.ic_clear_24dp, null, R.string.app_options_remove, null, 0, null, 0L, 0, false, 1012);
			}
			case 14: {
				return new TileItem(this, launcherEventType, R.drawable.ic_delete_24dp, null, R.string.app_options_uninstall, null, 0, null, 0L, 0, false, 1012);
			}
			case 11: {
				return new TileItem(this, launcherEventType, R.drawable.ic_hourglass_24dp, null, R.string.app_options_show_usage_stats, null, 0, null, 0L, 0, false, 1012);
			}
			case 10: {
				return new TileItem(this, launcherEventType, R.drawable.ic_info_24dp, null, R.string.app_options_info, null, 0, null, 0L, 0, false, 1012);
			}
			case 9: {
				return new TileItem(this, launcherEventType, R.drawable.ic_star, null, R.string.app_options_favorite, null, R.string.app_options_favorite_from_blacklist_summary, null, 0L, 0, false, 980);
			}
			case 7: {
				return new TileItem(this, launcherEventType, R.drawable.ic_star, null, R.string.app_options_favorite, null, 0, null, 0L, 0, false, 1012);
			}
			case 8: {
				return new TileItem(this, launcherEventType, R.drawable.ic_star, null, R.string.app_options_edit_favorites, null, 0, null, 0L, 0, false, 1012);
			}
			case 6: {
				return new TileItem(this, launcherEventType, R.drawable.ic_visibility_24dp, null, R.string.app_options_blacklist_remove, null, R.string.app_options_shortcut_add, null, 0L, 0, false, 980);
			}
			case 5: {
				return new TileItem(this, launcherEventType, R.drawable.ic_done_24dp, null, R.string.app_options_suggestions_add, null, R.string.app_options_suggestions_add_summary_v2, null, 0L, 0, false, 980);
			}
			case 4: {
				return new TileItem(this, launcherEventType, R.drawable.ic_block_white_24dp, null, R.string.app_options_suggestion_remove, null, R.string.app_options_suggestion_remove_summary, null, 0L, 0, false, 980);
			}
			case 1: {
				return new TileItem(this, launcherEventType, R.drawable.ic_get_app_24dp, null, R.string.app_options_install, null, 0, null, 0L, 0, false, 1012);
			}
			default: {
				throw new SwitchCaseException(launcherEventType);
			}
		}
	}
}
