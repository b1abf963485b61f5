/*
 * Activity with no members of its own, so all of its behavior comes from BaseActivity.
 */
package dralalio.launcher.ui;

import app.core.BaseActivity;

public final class FakeActivity extends BaseActivity {}
