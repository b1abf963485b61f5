package app.core;

import java.util.TimeZone;

import dralalio.launcher.savesystem.Database;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hears the answer to the phone-overuse survey (the id of the chosen item: 5 more, 6 about, 7 less
 * than expected; null when declined). The answer goes to the Survey table, keyed by the screen time
 * the question named, for the usage report to send; then the survey is no longer offered.
 */
public final class OveruseSurveyListener extends Lambda implements Function1 {
    /** The Survey table's question type of the phone-overuse question. */
    public static final int QUESTION_TYPE = 1;

    public final TopAppsPresenter presenter;
    public final long duration;

    public OveruseSurveyListener(TopAppsPresenter presenter, long duration) {
        super(1);
        this.presenter = presenter;
        this.duration = duration;
    }

    @Override
    public Object invoke(Object id) {
        // A declined survey is stored as answer 0.
        int answer = id instanceof Integer ? (Integer) id : 0;
        long now = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(now);
        Database database = presenter.host.database;
        database.getQueryExecutor().execute(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `Survey` (`question_type`, `question_reference`, `answer`, `timestamp`, `time_zone_offset`, `flags`) VALUES (?, ?, ?, ?, ?, 0)",
                new Object[]{QUESTION_TYPE, String.valueOf(duration), answer, now, offset}));
        SurveyPrompt.setShowSurvey(presenter.host.usageAnalytics, presenter.context, false);
        return Unit.INSTANCE;
    }
}
