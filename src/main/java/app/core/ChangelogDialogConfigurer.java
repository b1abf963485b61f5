/*
 * Fills a dialog builder for a changelog pop-up with a title, a message, an animated raw-resource
 * layout, a learn-more button and a dismiss button. Both button listeners receive the same
 * ChangelogEntry given at construction, so each button acts on that entry.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.R;

public final class ChangelogDialogConfigurer extends Lambda implements Function1 {
    public final ChangelogEntry host;

    public ChangelogDialogConfigurer(ChangelogEntry host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver) {
        DialogConfigBuilder builder = (DialogConfigBuilder) receiver;
        builder.setTitleRes(R.string.changelog_pop_up_date_title);
        DialogConfigBuilder.setMessageRes(builder, R.string.changelog_pop_up_date_message, false, 2);
        DialogConfigBuilder.setLayout(builder, R.raw.pop_up_animation, false, false, 6);
        DialogConfigBuilder.setButton(builder, R.string.button_learn_more, 0, 0, false, new LearnMoreClickListener(this.host), 14);
        // Unlike the positive button, the dismiss button gets its own action instead of null, so
        // dismissing also reports back to the host entry.
        builder.setNegativeButton(R.string.button_dismiss, new MediaTrackerDismissAction(this.host));
        return Unit.INSTANCE;
    }
}
