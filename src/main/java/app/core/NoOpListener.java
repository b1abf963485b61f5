/*
 * Notifier callback whose attach, detach, change and update hooks all do nothing.
 */
package app.core;

public class NoOpListener implements Notifier.Callback {
    @Override
    public void onDetach(Notifier source) {
    }

    @Override
    public void onUpdate(Notifier source) {
    }

    @Override
    public void onChange(Notifier source) {
    }

    @Override
    public void onAttach(Notifier source) {
    }
}
