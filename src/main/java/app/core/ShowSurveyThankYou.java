/*
 * Configures a DialogConfigBuilder for the survey thank-you dialog by setting its message string
 * and a raw layout resource, then returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class ShowSurveyThankYou extends Lambda implements Function1 {
    public static final ShowSurveyThankYou INSTANCE = new ShowSurveyThankYou();

    public ShowSurveyThankYou() {
        super(1);
    }

    @Override
    public Object invoke(Object builderObject) {
        // An argument that is not a builder fails with ClassCastException before any setter runs.
        DialogConfigBuilder builder = (DialogConfigBuilder)builderObject;
        builder.setMessageRes(R.string.survey_thank_you);
        DialogConfigBuilder.setLayout(builder, R.raw.wellbeing_update, false, false, 6);
        return Unit.INSTANCE;
    }
}
