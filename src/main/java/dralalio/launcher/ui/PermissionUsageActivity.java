/*
 * Activity for API 31 and later that shows a dialog describing a permission group and closes
 * itself when the dialog is dismissed. onCreate reads the group name from the launching intent and
 * loads the system label for that group. It then picks a detail string and asks the DialogManager
 * for a dialog whose dismiss listener is a FinishActivityAction. The theme and dialog managers are
 * fetched lazily from the Koin scope on first use.
 */
package dralalio.launcher.ui;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import app.core.BaseActivity;
import app.core.BuildFlags;
import app.core.DialogConfig;
import app.core.DialogConfigBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import app.core.ThemeManager;
import kotlin.Unit;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

@TargetApi(31)
public final class PermissionUsageActivity extends BaseActivity {

  public final Lazy themeLazy = LazyKt.lazy(new Function0() {
    @Override
    public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(PermissionUsageActivity.this).get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
    }
  });
  public final Lazy dialogManagerLazy = LazyKt.lazy(new Function0() {
    @Override
    public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(PermissionUsageActivity.this).get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null);
    }
  });

  public ViewGroup rootView;

  @Override
  public int getDialogFlags() {
    return 512;
  }

  @Override
  public int getDialogType() {
    return 4;
  }

  @Override
  public ViewGroup getRootView() {
    // Null until onCreate finds the root view, and it stays null when the build flag makes
    // onCreate finish early.
    ViewGroup viewGroup = this.rootView;
    if (viewGroup != null) {
      return viewGroup;
    }
    return null;
  }

  @Override
  public void onCreate(Bundle bundle) {
    final CharSequence label;
    super.onCreate(bundle);
    // With the flag off, the activity finishes before any theme, content or dialog is set up.
    if (!BuildFlags.enabled) {
      finish();
      return;
    }
    // The theme is applied before setContentView so the inflated layout picks it up.
    setTheme(((ThemeManager) themeLazy.getValue()).getThemeRes());
    setContentView(R.layout.empty_activity);
    rootView = (ViewGroup) findViewById(R.id.root_view);

    final String stringExtra = getIntent().getStringExtra("android.intent.extra.PERMISSION_GROUP_NAME");
    if (stringExtra != null) {
      try {
        // An unknown group name makes getPermissionGroupInfo throw NameNotFoundException, which is
        // rethrown unchecked and aborts onCreate.
        label = getPackageManager().getPermissionGroupInfo(stringExtra, 0).loadLabel(getPackageManager());
      } catch (PackageManager.NameNotFoundException e) {
        throw sneakyThrow(e);
      }
      // Calendar and location groups get their own detail text, and any other group gets the
      // generic text.
      final String string = getString(Intrinsics.areEqual(stringExtra, "android.permission-group.CALENDAR") ? R.string.permission_details_calendar : Intrinsics.areEqual(stringExtra, "android.permission-group.LOCATION") ? R.string.permission_details_location : R.string.permission_details_unknown);
      ((DialogManager) dialogManagerLazy.getValue()).show(true, false, 4,
        new Function1() {
          @Override
          public Object invoke(Object dialogConfig) {
            DialogConfigBuilder dialogConfigBuilder = (DialogConfigBuilder) dialogConfig;
            dialogConfigBuilder.title = label;
            dialogConfigBuilder.message = string;
            dialogConfigBuilder.dismissible = true;
            DialogConfigBuilder.setButton(dialogConfigBuilder, R.string.button_okay, 0, 0, false, OkayButtonAction.INSTANCE, 14);
            // Dismissal finishes the activity, so the activity lasts only as long as the dialog.
            dialogConfigBuilder.setDismissListener(new FinishActivityAction(PermissionUsageActivity.this));
            return Unit.INSTANCE;
          }
        });
      return;
    }
    // Reached only when the intent carries no permission group name.
    throw new IllegalArgumentException("Missing permission group in PermissionUsageActivity".toString());
  }

  // Rethrows a checked exception unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
