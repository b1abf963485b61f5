package app.core;

// Shows a follow-up prompt the next time the home screen is hidden, then unregisters itself.
public final class ChangelogDismissListener implements UsageListener {

    public final LauncherUpdater updater;

    public ChangelogDismissListener(final LauncherUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onHidden() {
        FollowUpPrompter.show$default(updater.appComponent.followUpPrompter, null, false, 3);

        // Removing itself after showing means the follow-up appears once for each registration.
        updater.appComponent.homeRestarter.lifecycleCallbacks.listeners
            .remove(this);
    }
}
