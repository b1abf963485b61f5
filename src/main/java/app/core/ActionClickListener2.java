/*
 * Turns a click on an action row into a coroutine launched in the owning controller's scope,
 * choosing the coroutine by the mode fixed at construction. Mode 0 first tells the controller an
 * action started, then runs RunActionCoroutine in the scope's own context. Every other mode skips
 * that notice and runs BackgroundActionCoroutine on the default dispatcher.
 */
package app.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ActionController.ItemHolder owner;

    public final ActionController.ActionItem callback;

    public ActionClickListener2(ActionController.ItemHolder owner, ActionController.ActionItem callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View p1) {
        // Any mode other than 0, such as 1 or -3, takes the default branch.
        switch (this.mode) {
            case 0: {
                ActionController.ItemHolder holder = this.owner;
                ActionController.ActionItem callback = this.callback;
                ActionController controller = holder.controller;
                controller.onActionStarted();
                // EmptyCoroutineContext adds nothing, so the coroutine uses whatever dispatcher
                // the controller's scope already carries.
                BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunActionCoroutine(controller, callback, null));
                break;
            }
            default: {
                ActionController.ItemHolder holder = this.owner;
                ActionController.ActionItem callback = this.callback;
                ActionController controller = holder.controller;
                BuildersKt.launch(controller.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BackgroundActionCoroutine(controller, callback, null));
                break;
            }
        }
    }
}
