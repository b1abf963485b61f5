/*
 * Builds the look settings screen and keeps it in step with shared preferences. buildScreen
 * assembles a nested PreferenceScreen of icon, font, wallpaper, status bar, label, tint and color
 * mode entries, and keeps five of them in fields so their summaries can be rewritten later. Click
 * and toggle handlers are private static methods reached through anonymous adapters that pass this
 * screen in; they open dialogs, start activities or write launcher state directly.
 * onSharedPreferenceChanged rewrites the stored entries' summaries when related keys change and
 * pushes some keys into refreshChannel. buildScreen must run before onSharedPreferenceChanged or
 * the two update methods, which dereference the fields it assigns.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import de.Maxr1998.modernpreferences.PreferencesAdapter;
import app.core.BasePreference.ClickHandler;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LookScreen extends PreferenceScreenBase {
    // Emits the keys of changed preferences that need a refresh elsewhere
    public final MutableSharedFlow<String> refreshChannel;
    /**
     * Read-only view of refreshChannel for collectors.
     */
    public final SharedFlow<String> refreshFlow;
    /**
     * Assigned in buildScreen; onSharedPreferenceChanged and the summary updaters read these
     * fields to rewrite summaries in place.
     */
    public BasePreference iconPackPref;
    /**
     * Stays null when BuildFlags.supportsIconShape is false, so every use must check for null.
     */
    public BasePreference iconShapePref;
    public BasePreference fontPref;
    public BasePreference backgroundColorPref;
    public BasePreference textColorPref;

    public LookScreen(LauncherInitializer initializer) {
        super(initializer, "KEY_SCREEN_LOOK");
        // With DROP_OLDEST, a new key pushes out the oldest pending one when the buffer is full,
        // so tryEmit never blocks the preference callbacks.
        this.refreshChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        // With a replay of 0, a collector that subscribes late never receives keys emitted before
        // it started collecting.
        this.refreshFlow = FlowKt.asSharedFlow(this.refreshChannel);
    }

    @Override
    public String getScreenKey() {
        return "pref_screen_look";
    }

    @Override
    public SettingsScreen2 createChild(ScreenHost context, SettingsScreen2.ChildAttach attachListener) {
        return new LookSettingsScreen(context, attachListener);
    }

    @Override
    public PreferenceScreen buildScreen(LocationHost locationHost, PreferenceScreen.Builder builder) {
        // A separate builder is used so the look entries form their own nested screen, which is
        // added to the caller's builder at the end and also returned.
        PreferenceScreen.Builder screenBuilder = new PreferenceScreen.Builder(builder.context, this.key);
        screenBuilder.titleRes = R.string.pref_category_look;
        screenBuilder.summaryRes = R.string.pref_category_look_summary_v2;
        screenBuilder.iconRes = R.drawable.ic_brush_24dp;
        // The screen entry itself stores no value; only its children persist settings.
        screenBuilder.persistent = false;

        BasePreference iconPackPref = new BasePreference("KEY_ICON_PACK");
        iconPackPref.titleRes = R.string.pref_icon_pack;
        iconPackPref.iconRes = R.drawable.ic_package_24dp;
        // Each handler forwards to a private static method and passes this screen explicitly, so
        // the static method can reach the launcher and refreshChannel.
        iconPackPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onIconPackClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(iconPackPref);
        this.iconPackPref = iconPackPref;

        // Without this flag the icon shape entry is never added and iconShapePref keeps its null
        // value.
        if (BuildFlags.supportsIconShape) {
            BasePreference iconShapePref = new BasePreference("KEY_ICON_SHAPE");
            iconShapePref.titleRes = R.string.icon_shape;
            CachedIcon iconCache = AppComponent.lookup(CachedIcon.class);
            // The summary is derived from the shape currently held by CachedIcon;
            // onSharedPreferenceChanged recomputes it the same way when the ICON_SHAPE key
            // changes.
            iconShapePref.summaryRes = iconCache.shapeSummaryRes(iconCache.currentShape());
            iconShapePref.iconRes = R.drawable.ic_squircle_24dp;
            iconShapePref.clickHandler = new ClickHandler() {
                @Override
                public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                    return onIconShapeClick(LookScreen.this, preference, holder);
                }
            };
            screenBuilder.addPreference(iconShapePref);
            this.iconShapePref = iconShapePref;
        }

        // The slider runs from 70 to 130 in steps of 10, giving seven positions (70, 80, 90, 100,
        // 110, 120, 130) with 100 as the default; EmptyStringFunction makes every position's value
        // label empty.
        SeekBarPref seekBarPreference = new SeekBarPref("dralalio.launcher.key.ICON_SIZE_PERCENTAGE");
        seekBarPreference.titleRes = R.string.pref_icon_size;
        seekBarPreference.iconRes = R.drawable.ic_scale_24dp;
        seekBarPreference.minValue = 70;
        seekBarPreference.maxValue = 130;
        seekBarPreference.stepValue = 10;
        seekBarPreference.defaultValue = 100;
        seekBarPreference.valueFormatter = EmptyStringFunction.INSTANCE;
        seekBarPreference.changeListener = new IconSizeListener(this);
        screenBuilder.addPreference(seekBarPreference);

        BasePreference fontPref = new BasePreference("KEY_CHANGE_FONT");
        fontPref.titleRes = R.string.pref_font;
        fontPref.iconRes = R.drawable.ic_font_24dp;
        // The font name is read once here; later changes to the three font keys refresh it in
        // onSharedPreferenceChanged.
        fontPref.summary = AppComponent.lookup(FontSettings.class).fontName();
        fontPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onFontClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(fontPref);
        this.fontPref = fontPref;

        BasePreference wallpaperPref = new BasePreference("KEY_CHANGE_WALLPAPER");
        wallpaperPref.titleRes = R.string.pref_wallpapers;
        wallpaperPref.iconRes = R.drawable.ic_wallpaper_24dp;
        wallpaperPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onWallpaperClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(wallpaperPref);

        BasePreference wallpaperCollectionPref = new BasePreference("KEY_WALLPAPER_FOLDER");
        wallpaperCollectionPref.titleRes = R.string.pref_wallpaper_collection;
        wallpaperCollectionPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onWallpaperCollectionClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(wallpaperCollectionPref);

        // No listener is attached; onWallpaperClick reads this key itself, with false as its
        // default, when it builds the picker intent.
        SwitchPreference shiftingPref = new SwitchPreference("dralalio.launcher.key.SHIFT_WALLPAPER");
        shiftingPref.titleRes = R.string.pref_offset_wallpaper;
        shiftingPref.summaryRes = R.string.pref_offset_wallpaper_summary;
        screenBuilder.addPreference(shiftingPref);

        SwitchPreference hideStatusBarPref = new SwitchPreference("dralalio.launcher.key.HIDE_STATUS_BAR");
        hideStatusBarPref.titleRes = R.string.pref_hide_status_bar;
        hideStatusBarPref.checkedChangeListener = new LockScreenChangeListener(this, R.string.pref_hide_status_bar, 0, StatusBarStyle.INSTANCE);
        screenBuilder.addPreference(hideStatusBarPref);

        SwitchPreference scrollbarPref = new SwitchPreference("dralalio.launcher.key.HIDE_SCROLLBAR_IN_HOME");
        scrollbarPref.titleRes = R.string.pref_hide_scrollbar;
        scrollbarPref.summaryRes = R.string.pref_hide_scrollbar_description;
        scrollbarPref.checkedChangeListener = new TogglePreference.CheckedChangeListener() {
            @Override
            public final boolean onCheckedChanged(TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
                return onScrollbarToggle(LookScreen.this, preference, holder, checked);
            }
        };
        screenBuilder.addPreference(scrollbarPref);

        SwitchPreference desktopLabelsPref = new SwitchPreference("dralalio.launcher.key.HIDE_DESKTOP_LABELS");
        desktopLabelsPref.titleRes = R.string.pref_hide_favorites_labels_v2;
        desktopLabelsPref.summaryRes = R.string.pref_hide_favorites_labels_summary_v2;
        // This switch reacts through a click handler instead of a checked-change listener, unlike
        // the scrollbar and tint switches.
        desktopLabelsPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onDesktopLabelsClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(desktopLabelsPref);

        SwitchPreference tintWallpaperPref = new SwitchPreference("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND");
        tintWallpaperPref.titleRes = R.string.pref_tint_wallpaper;
        tintWallpaperPref.summaryRes = R.string.pref_tint_wallpaper_summary;
        // The only switch on this screen given an explicit default, and it defaults to on.
        tintWallpaperPref.defaultValue = true;
        tintWallpaperPref.checkedChangeListener = new TogglePreference.CheckedChangeListener() {
            @Override
            public final boolean onCheckedChanged(TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
                return onTintToggle(LookScreen.this, preference, holder, checked);
            }
        };
        screenBuilder.addPreference(tintWallpaperPref);

        BasePreference backgroundColorPref = new BasePreference("KEY_BACKGROUND_COLOR_MODE");
        backgroundColorPref.titleRes = R.string.pref_background_color_mode;
        backgroundColorPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onBackgroundColorClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(backgroundColorPref);
        this.backgroundColorPref = backgroundColorPref;

        BasePreference textColorPref = new BasePreference("KEY_TEXT_COLOR_MODE");
        textColorPref.titleRes = R.string.pref_on_wallpaper_color_mode;
        textColorPref.clickHandler = new ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
                return onTextColorClick(LookScreen.this, preference, holder);
            }
        };
        screenBuilder.addPreference(textColorPref);
        this.textColorPref = textColorPref;

        // The icon pack label is filled in after the entry is built, and notifyChanged makes the
        // new summary show.
        iconPackPref.summary = this.launcher.dragController.iconPackLabel();
        iconPackPref.notifyChanged();

        // Both updaters dereference backgroundColorPref and textColorPref, so they have to run
        // after those fields are assigned above.
        updateBackgroundColorSummary();
        updateTextColorSummary();

        PreferenceScreen screen = screenBuilder.build();
        builder.addPreference(screen);
        return screen;
    }

    /**
     * Clears the drag controller's drag source by passing null; no dialog or activity is opened
     * here.
     */
    private static final boolean onIconPackClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        screen.launcher.dragController.setDragSource(null);
        return false;
    }

    private static final boolean onIconShapeClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        LauncherInitializer launcher = screen.launcher;
        CachedIcon iconCache = AppComponent.lookup(CachedIcon.class);
        // The dialog is shown through the launcher's dialogManager, while the color mode handlers
        // use the theme's dialogContext.
        DialogManager.show(launcher.dialogManager, false, new IconShapeAction(iconCache, launcher), 1);
        return false;
    }

    private static final boolean onFontClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        FontSettings fontSettings = AppComponent.lookup(FontSettings.class);
        // The font task is launched in the FontSettings scope with default start, so this handler
        // returns without waiting for it to finish.
        BuildersKt.launch(fontSettings.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FontStateTask(fontSettings, null));
        return false;
    }

    private static final boolean onWallpaperClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        View view = holder.itemView;
        // The event is logged before the permission check, so it is recorded even when setting a
        // wallpaper is refused.
        AnalyticsLogger.logEvent(screen.launcher.analytics, "menu_open_wallpaper", null, 2);
        ThemeManager theme = screen.launcher.themeManager;
        // The permission check runs only when restrictWallpaper is set; with the flag off, the
        // picker is always launched.
        if (BuildFlags.restrictWallpaper ? !theme.wallpaperManager.isSetWallpaperAllowed() : false) {
            Context context = theme.context;
            ToastUtils.showToast(context, R.string.error_unknown, context, 0);
        } else {
            // The offset extra is 1 when the shift-wallpaper switch is on and 0 otherwise, for
            // example 1 after the user enables SHIFT_WALLPAPER.
            Intent intent = new Intent("android.intent.action.SET_WALLPAPER")
                .putExtra("com.android.launcher3.WALLPAPER_OFFSET", screen.launcher.preferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false) ? 1 : 0)
                .putExtra("com.android.launcher3.WALLPAPER_FLAVOR", "focus_wallpaper");
            Context context2 = theme.context;
            String wallpaperPickerPackage = context2.getString(R.string.wallpaper_picker_package);

            // The intent is pinned to the configured picker package only when that resource is
            // non-empty and the package is installed and enabled; otherwise it stays implicit and
            // the system resolves it.
            if (wallpaperPickerPackage.length() > 0) {
                PackageManager packageManager = context2.getPackageManager();
                boolean enabled = false;
                try {
                    enabled = packageManager.getApplicationInfo(wallpaperPickerPackage, 0).enabled;
                } catch (PackageManager.NameNotFoundException e) {
                    enabled = false;
                }
                if (enabled) {
                    intent.setPackage(wallpaperPickerPackage);
                }
            }

            Context context3 = theme.context;
            IntentConfigurator.configureIntent(intent, false, 1, view);
            AnimationPresets animationPresets = AnimationPresets.INSTANCE;
            // Options derived from the clicked view take priority; defaultOptions from the theme
            // context are used only when makeOptions returns null.
            Bundle options = animationPresets.makeOptions(view);
            if (options == null) {
                options = animationPresets.defaultOptions(context3);
            }
            try {
                context3.startActivity(intent, options);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showToast(context3, R.string.error_app_not_available, context3, 0);
            } catch (Exception ex) {
                ErrorToaster.showErrorToast(context3, R.string.error_unknown, context3, 0, ex, null);
            }
        }
        return false;
    }

    private static final boolean onWallpaperCollectionClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        View view = holder.itemView;

        Context context = screen.context;
        // The collection link comes from a string resource and is opened with a VIEW intent, using
        // the same options and error handling as the wallpaper picker but the screen's own
        // context.
        String url = context.getString(R.string.wallpaper_collection_link);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        IntentConfigurator.configureIntent(intent, false, 1, view);
        AnimationPresets animationPresets = AnimationPresets.INSTANCE;
        Bundle options = animationPresets.makeOptions(view);
        if (options == null) {
            options = animationPresets.defaultOptions(context);
        }
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
        } catch (Exception ex) {
            ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, ex, null);
        }

        // Logged after the launch attempt, so the event is recorded whether or not an activity was
        // found.
        AnalyticsLogger.logEvent(screen.launcher.analytics, "pref_wp_folder", null, 2);
        return false;
    }

    private static final boolean onScrollbarToggle(LookScreen screen, TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
        ScrollbarStyle iconPackManager = screen.launcher.styleSettings;
        // The stored value is the inverse of the switch: checking hide scrollbar (checked true)
        // sets the secondary value to false.
        iconPackManager.getSecondaryValue().setValue(!checked);
        return true;
    }

    private static final boolean onDesktopLabelsClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        // Labels are applied on the launcher screen first; the key is then emitted so collectors
        // of refreshFlow can react to the change.
        screen.launcher.launcherController.getScreen().applyHideLabels(true);
        screen.refreshChannel.tryEmit("dralalio.launcher.key.HIDE_DESKTOP_LABELS");
        return false;
    }

    private static final boolean onTintToggle(LookScreen screen, TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
        // The adapter flag is written directly from the switch state; no preference key is read
        // here.
        screen.launcher.launcherController.getItemAdapter().tintBackground = checked;
        return true;
    }

    private static final boolean onBackgroundColorClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        // Instead of opening the dialog directly, a ColorModeCallback is registered on the
        // reference state; it opens the background mode dialog when it is later invoked with a
        // WeakReference.
        FontRegistry homeRestarter = screen.launcher.homeRestarter;
        ColorModeCallback callback = new ColorModeCallback(screen);
        ReferenceState referenceState = homeRestarter.referenceState;
        // The state is marked active before the callback is registered.
        referenceState.active.set(true);
        referenceState.register(callback);
        return false;
    }

    private static final boolean onTextColorClick(LookScreen screen, BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        ThemeManager theme = screen.launcher.themeManager;
        // The current text color mode is read at click time and passed to the dialog action.
        int mode = theme.textColorMode();
        DialogManager.show(theme.dialogContext, false, new TextColorAction(mode, theme), 1);
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key is ignored; Android delivers null when preferences are cleared.
        if (key != null) {
            switch (key) {
                // Any of the three font keys triggers the same summary refresh from FontSettings.
                case "dralalio.launcher.key.FONT_TYPE":
                case "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME":
                case "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE":
                    BasePreference fontPref = this.fontPref;
                    fontPref.summary = AppComponent.lookup(FontSettings.class).fontName();
                    fontPref.notifyChanged();
                    break;
                // These keys only refresh the background summary and emit nothing on
                // refreshChannel.
                case "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS":
                case "dralalio.launcher.key.DARK_BACKGROUND_MODE":
                case "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME":
                    updateBackgroundColorSummary();
                    break;
                // The dark text key refreshes the summary and also notifies collectors, since text
                // color affects content outside this screen.
                case "dralalio.launcher.key.DARK_TEXT_MODE":
                    updateTextColorSummary();
                    this.refreshChannel.tryEmit("dralalio.launcher.key.DARK_TEXT_MODE");
                    break;
                case "dralalio.launcher.key.ICON_SHAPE":
                    BasePreference iconShapePref = this.iconShapePref;
                    // The shape summary is updated only when the entry exists, but the key is
                    // emitted either way.
                    if (iconShapePref != null) {
                        CachedIcon iconCache = AppComponent.lookup(CachedIcon.class);
                        iconShapePref.summaryRes = iconCache.shapeSummaryRes(iconCache.currentShape());
                        iconShapePref.notifyChanged();
                    }
                    this.refreshChannel.tryEmit("dralalio.launcher.key.ICON_SHAPE");
                    break;
                // A package change only notifies collectors; the visible label changes through the
                // ICON_PACK_LABEL key below. Keys not listed here are ignored.
                case "dralalio.launcher.key.ICON_PACK_PACKAGE":
                    this.refreshChannel.tryEmit("dralalio.launcher.key.ICON_PACK_PACKAGE");
                    break;
                case "dralalio.launcher.key.ICON_PACK_LABEL":
                    BasePreference iconPackPref = this.iconPackPref;
                    iconPackPref.summary = this.launcher.dragController.iconPackLabel();
                    iconPackPref.notifyChanged();
                    break;
            }
        }
    }

    public final void updateBackgroundColorSummary() {
        BasePreference pref = this.backgroundColorPref;
        ThemeManager theme = this.launcher.themeManager;
        // concatenation_dot is formatted with the mode summary as its first argument and the
        // black-theme label as its second, and is used only when useBlackAsDark is set.
        CharSequence summary = theme.backgroundSummary(theme.backgroundMode());
        if (theme.useBlackAsDark) {
            Context context = theme.context;
            summary = context.getString(R.string.concatenation_dot, summary, context.getText(R.string.pref_use_black_as_dark_theme));
        }
        pref.summary = summary;
        pref.notifyChanged();
    }

    public final void updateTextColorSummary() {
        BasePreference pref = this.textColorPref;
        ThemeManager theme = this.launcher.themeManager;
        int mode = theme.textColorMode();
        CharSequence summary = theme.textColorSummary(mode);
        // Only mode 0 gets the extra light or dark label, chosen from darkTextMode; any other mode
        // shows textColorSummary unchanged.
        if (mode == 0) {
            int labelRes;
            if (theme.darkTextMode) {
                labelRes = R.string.text_color_dark;
            } else {
                labelRes = R.string.text_color_light;
            }
            String colorName = theme.context.getString(labelRes);
            summary = theme.context.getString(R.string.concatenation_dot, summary, colorName);
        }
        pref.summary = summary;
        pref.notifyChanged();
    }
}
