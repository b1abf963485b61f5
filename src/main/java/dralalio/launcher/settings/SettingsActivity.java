/*
 * Hosts the launcher's settings pages, showing one page at a time in the root view. onCreate
 * applies the theme, builds the "root" page through the presenter's screen factory, stores it in
 * contentBinding and registers the activity as the presenter's host. Pages are swapped in
 * onContentLoaded, and back presses walk to the parent entry through the presenter until the root
 * is reached. onStart, back handling and onDestroy all read contentBinding, so they rely on
 * onCreate having run first. The Companion records the first open, logs an analytics event and
 * starts the activity with launch animation options.
 */
package dralalio.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;

import app.core.IntentFlags;
import app.core.AnalyticsLogger;
import app.core.AnimationPresets;
import app.core.BackHandler;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import app.core.ErrorToaster;
import app.core.HomePromotion;
import app.core.InflaterFactory;
import kotlin.Lazy;
import app.core.LocationHost;
import app.core.Logger;
import app.core.PreferenceStore;
import app.core.Presenter;
import androidx.lifecycle.ViewModelLazy;
import org.koin.core.component.KoinScopeComponent;
import app.core.ScreenController;
import app.core.PreferenceScreen;
import app.core.SettingsHost;
import app.core.ScreenHost;
import app.core.SettingsScreen2;
import app.core.ThemeManager;
import app.core.ToastUtils;
import app.core.SettingsScreen;
import app.core.ViewAnimUtils;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SettingsActivity extends app.core.BaseActivity implements SettingsHost, BackHandler {
    public static final Companion Companion = new Companion();

    /**
     * Always the page currently attached; each new page replaces it in onContentLoaded.
     */
    public SettingsScreen2 contentBinding;

    public SettingsActivity() {
        SettingsActivity$ComponentActivityProvider activityProvider = new SettingsActivity$ComponentActivityProvider(this);
        // The Presenter comes from this activity's ViewModelStore, built with the default factory
        // only when the store has none yet; nothing is resolved until getPresenter is first
        // called.
        presenterLazy = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(Presenter.class),
                new SettingsActivity$PresenterStoreProvider(this),
                activityProvider
        );
    }

    public ViewGroup rootView;

    @Override
    public int getLayoutMode() {
        return 2;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    /** Attaches a page the user opened once the current call has returned. */
    public final ScreenHost.Handler pageHandler = new ScreenHost.Handler() {
        private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

        @Override
        public void post(SettingsScreen2.ChildAttach entry) {
            // getPresenter is resolved when the posted message runs, not when post is called.
            main.post(() -> getPresenter().onContentLoaded(entry));
        }
    };

    @Override
    public app.core.LauncherInitializer getLauncherInitializer() {
        // Fetched from global Koin on every call; nothing is cached here.
        return org.koin.java.KoinJavaComponent.get(app.core.LauncherInitializer.class);
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView;
    }

    @Override
    public ScreenHost.Handler getHandler() {
        return pageHandler;
    }

    /** Back walks up the open pages first (handleBackPressed), then leaves. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // True means a parent page was shown; false means the root page was showing, so the
        // default behaviour finishes the activity.
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A result of an activity started for one from a page (the font file picker) goes to the home
     * bus, which hands it to the listener waiting for its request code (FontSettings for 5404).
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is forwarded unfiltered; matching is left to the
        // listeners.
        getLauncherInitializer().homeRestarter.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    public final Lazy presenterLazy;
    /**
     * Each Koin lookup is deferred until the first getValue and then reused for this activity
     * instance.
     */
    public final Lazy backHandlerLazy = LazyKt.lazy(new SettingsActivity$BackHandlerResolver(this, null, null));
    public final Lazy themeLazy = LazyKt.lazy(new SettingsActivity$ThemeResolver(this, null, null));
    public final Lazy trackerLazy = LazyKt.lazy(new SettingsActivity$TrackerResolver(this, null, null));

    @Override
    public Presenter getPresenter() {
        return (Presenter) presenterLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The factory is installed only when none exists; if some other factory is already set, a
        // log line is written and inflation goes on without InflaterFactory. This runs before
        // super.onCreate so it is in place before any view is inflated.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new InflaterFactory(this));
        } else if (!(inflater.getFactory2() instanceof InflaterFactory)) {
            Logger.INSTANCE.log("The Activity's LayoutInflater already has a Factory installed so we can not install Niagara's");
        }
        super.onCreate(bundle);
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes.
        setTheme(((ThemeManager) themeLazy.getValue()).getTheme());
        setContentView(R.layout.settings_activity);
        rootView = findViewById(R.id.root_view);
        View decorView = getWindow().getDecorView();
        // The existing visibility bits are kept and the two layout flags are added, so content is
        // laid out behind the system bars with stable insets.
        int vis = decorView.getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(vis);
        SettingsScreen screenFactory = getPresenter().presenterScope;
        PreferenceScreen rootPage = screenFactory.buildScreen(this, new PreferenceScreen.Builder(this, "root"));
        // mask 4: the third constructor argument takes its default value
        contentBinding = screenFactory.createChild(this,
                new SettingsScreen2.ChildAttach(screenFactory, rootPage, null));
        // The host is set only after contentBinding holds the root page.
        getPresenter().host = this;
    }

    @Override
    public void onContentLoaded(SettingsScreen2.ChildAttach entry) {
        // The old page is dismissed before the new one is created, and contentBinding then points
        // at the new page for later back presses and onStart.
        contentBinding.dismiss();
        contentBinding = entry.getChild().createChild(this, entry);
        ViewGroup rootView = contentBinding.getRootView();
        rootView.setAlpha(0f);
        // The new page starts invisible at about 93.5% size, then after a 175 ms delay grows to
        // full size and opacity over 175 ms, 350 ms in all.
        rootView.setScaleX(0.9345794f);
        rootView.setScaleY(0.9345794f);
        // No start() is needed; a ViewPropertyAnimator starts on its own, and withLayer draws the
        // view through a hardware layer while it runs.
        rootView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(175)
                .setDuration(175)
                .setInterpolator(AnimationPresets.INTERPOLATOR)
                .withLayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((HomePromotion) trackerLazy.getValue()).refresh(false);
        ((app.core.PreferenceScreenBase) contentBinding.getAttachTask().getChild()).onResumeRefresh();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide pair replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contentBinding.dismiss();
        Presenter presenter = getPresenter();
        // The host is cleared only if it is still this activity, so another activity that has
        // since become host keeps its place.
        if (Intrinsics.areEqual(presenter.host, this)) {
            presenter.host = null;
        }
    }

    @Override
    public boolean handleBackPressed() {
        SettingsScreen2 screen = contentBinding;
        SettingsScreen2.ChildAttach parent = screen.getAttachTask().getParent();
        if (parent != null) {
            // Going back uses the same presenter path as opening a page, so the parent is attached
            // through onContentLoaded.
            getPresenter().onContentLoaded(parent);
            return true;
        }
        ScreenController controller = (ScreenController) backHandlerLazy.getValue();
        // At the root the ScreenController is refreshed and false is returned, leaving the finish
        // to the caller.
        controller.refreshScreen();
        return false;
    }

    /** Opens the settings (Kotlin callers cannot reach the Companion instance by that name). */
    public static void start(Context context, View source) {
        // Static entry point that delegates to Companion.launch.
        Companion.launch(context, source);
    }

    public static final class Companion implements KoinComponent {
        @Override
        public Koin getKoin() {
            return KoinComponent.DefaultImpls.getKoin(this);
        }

        public final void launch(Context context, View source) {
            // Companion is final and does not implement KoinScopeComponent, so this is always false
            // and both lookups use the root scope.
            boolean scoped = (Object) this instanceof KoinScopeComponent;
            SharedPreferences preferences = (SharedPreferences) (scoped
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // The flag is written only on the first open; later opens skip the write.
            if (!preferences.getBoolean("dralalio.launcher.key.SETTINGS_OPENED", false)) {
                PreferenceStore.putBoolean(preferences, "dralalio.launcher.key.SETTINGS_OPENED", true);
            }
            AnalyticsLogger tracker = (AnalyticsLogger) (scoped
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
            // mask 2: the argument after the event name takes its default value.
            AnalyticsLogger.track$default(tracker, "hsi_open_settings", null, 2);
            Rect sourceBounds;
            Bundle options;
            Intent intent = new Intent(context, SettingsActivity.class);
            IntentFlags.apply(intent, false, 1);
            // A null source gives no source bounds, and makeOptions may then return null, which
            // falls back to the default options.
            if (source == null)
                sourceBounds = null;
            else
                sourceBounds = ViewAnimUtils.getBounds(source);
            intent.setSourceBounds(sourceBounds);
            options = AnimationPresets.INSTANCE.makeOptions(source);
            if (options == null)
                options = AnimationPresets.INSTANCE.defaultOptions(context);
            try {
                // Launch failures end in a toast instead of an exception: a missing activity gets
                // its own message, and anything else gets a generic error toast that is also
                // passed the exception.
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
            } catch (Exception e) {
                ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
            }
        }
    }
}
