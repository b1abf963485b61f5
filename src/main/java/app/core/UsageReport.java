package app.core;

import dralalio.launcher.savesystem.Database;
import java.util.List;
import org.koin.java.KoinJavaComponent;

/**
 * One run of the usage ranking (UsageAnalyticsManager.buildUsageReport): the openings of the last
 * 30 days, each weighed by its age, give every app and shortcut a score; the items with at least
 * {@link #usageScoreValue} make the report. The analytics manager, the workspace and the database
 * come from Koin. Not the backend's UsageReport (dralalio.launcher.backend.model.common).
 */
public final class UsageReport {
    /** The manager that builds this report. */
    public final UsageAnalyticsManager context;
    public final Workspace workspace;
    public final Database database;
    public final Model model = Model.DEFAULT;
    /** Start of the window the openings are read from. */
    public long lastTime;
    /** Sum of the weights of every counted opening. */
    public float total;
    /** The least score an item needs to make the report. */
    public float usageScoreValue;

    public UsageReport() {
        this(KoinJavaComponent.get(UsageAnalyticsManager.class), KoinJavaComponent.get(WorkspaceModel.class),
                KoinJavaComponent.get(Database.class));
    }

    public UsageReport(UsageAnalyticsManager context, WorkspaceModel workspace, Database database) {
        this.context = context;
        this.workspace = new Workspace(workspace);
        this.database = database;
    }

    /** An item makes the report when it was used and holds at least usageScoreValue. */
    public boolean accept(UsageItemHolder holder) {
        return holder.count > 0 && holder.score >= usageScoreValue;
    }

    /** The weight of an opening by its age: the window is cut in 32 parts, the newest counts 1. */
    public static final class Model {
        static final Model DEFAULT = new Model(32);

        public final double[] items;

        Model(int parts) {
            items = new double[parts];
            for (int i = 0; i < parts; i++) {
                items[i] = (i + 1) / (double) parts;
            }
        }
    }

    /** The workspace's apps (by row id) and shortcuts, read under the model's lock. */
    public static final class Workspace {
        private final WorkspaceModel model;

        public Workspace(WorkspaceModel model) {
            this.model = model;
        }

        /** A copy of the model's apps, each at the index of its row id; empty slots are null. */
        public IconRecord[] getScreens() {
            synchronized (model) {
                IconRecord[] screens = model.getScreens();
                return screens == null ? new IconRecord[0] : screens.clone();
            }
        }

        public List<ActiveStateItem> getItems() {
            return model.getWorkspaceItems();
        }
    }

    /** The score of one app or shortcut while the report is built. */
    public static final class UsageItemHolder {
        public final UsageReport report;
        public final LauncherItem record;
        public float score;
        public int count;
        /** The earliest time the next opening of this item counts. */
        public long flags;
        /** The value stored in the item's usage column (refresh sets it from the score). */
        public int usage;

        public UsageItemHolder(UsageReport report, LauncherItem record) {
            this.report = report;
            this.record = record;
        }

        public int getId() {
            return record.itemKey.getId();
        }

        /** Turns the score into the stored usage value, in 1/128 of a full-weight opening. */
        public void refresh() {
            usage = (int) (score * 128.0f);
        }
    }

    /** The report: the ranked items and the total weight in 1/128 units. */
    public static final class UsageReportResult {
        public final List<LauncherItem> list;
        public final int count;

        public UsageReportResult(List<LauncherItem> list, int count) {
            this.list = list;
            this.count = count;
        }
    }
}
