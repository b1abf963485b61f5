package app.core;

/**
 * The features page's media entry, confirmed: the home page's media card is brought in line with
 * the player that plays now (a card for its session, or none), as the card's settings read now.
 */
public final class MusicBlock implements Runnable {
    public final LauncherInitializer launcher;

    public MusicBlock(LauncherInitializer launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        DesktopScreen home = launcher.launcherController.getScreen();
        if (home != null) {
            home.checkMediaAccess();
        }
    }
}
