/*
 * Fills the OptionsBuilder it receives with the overuse survey. It sets the prepared title and
 * message, then three answers tagged 5, 6 and 7, then a decline answer with no tag, and a
 * subheader. setOptions finally attaches an OveruseSurveyListener carrying the same presenter and
 * duration the dialog was built for.
 */
package app.core;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OveruseSurveyDialogLambda extends Lambda implements Function1 {
    public final String message;
    public final TopAppsPresenter presenter;
    public final String title;
    public final long duration;

    public OveruseSurveyDialogLambda(String title, String message, TopAppsPresenter topAppsPresenter, long duration) {
        super(1);
        this.title = title;
        this.message = message;
        this.presenter = topAppsPresenter;
        this.duration = duration;
    }

    @Override
    public Object invoke(Object obj) {
        OptionsBuilder optionsBuilder = (OptionsBuilder) obj;
        optionsBuilder.title = this.title;
        OptionsBuilder.addMessage$default(optionsBuilder, this.message, false, 2, null);
        // The last int is the Kotlin default-argument mask: 252 is binary 11111100, so only the
        // tag and string resource are used and the six trailing placeholders take their defaults.
        OptionsBuilder.addItem$default(optionsBuilder, 5, R.string.survey_phone_overuse_answer_more_than_expected, null, 0, null, null, null, false, 252, null);
        OptionsBuilder.addItem$default(optionsBuilder, 6, R.string.survey_phone_overuse_answer_about_what_expected, null, 0, null, null, null, false, 252, null);
        OptionsBuilder.addItem$default(optionsBuilder, 7, R.string.survey_phone_overuse_less_than_expected, null, 0, null, null, null, false, 252, null);
        // The null tag sets the decline answer apart from the three tagged answers.
        OptionsBuilder.addItem$default(optionsBuilder, null, R.string.survey_answer_decline, null, 0, null, null, null, false, 252, null);
        OptionsBuilder.addSubheader$default(optionsBuilder, R.string.survey_part_of_wellbeing_initiative, false, 2, null);
        // Mask 1 lets the first flag take its default, while true and the listener are passed
        // through.
        OptionsBuilder.setOptions$default(optionsBuilder, false, true, new OveruseSurveyListener(this.presenter, this.duration), 1, null);
        return Unit.INSTANCE;
    }
}
