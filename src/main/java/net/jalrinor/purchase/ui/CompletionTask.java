package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.Status;
import net.jalrinor.locale.LocalizedStrings;

class CompletionTask implements Runnable {
    
    private final LoginScreen owner;
    
    CompletionTask(LoginScreen owner) {
        this.owner = owner;
    }

    /**
     * Shows a status message for 1500 ms, runs the login callback, then waits for DismissTask to
     * run on the event thread.
     */
    public void run() {
        Status.show(LocalizedStrings.getString(6), 1500);
        LoginScreen.getOnLogin(owner).run();
        UiApplication.getUiApplication().invokeAndWait(new DismissTask(this));
    }
    
    static LoginScreen getScreen(CompletionTask task) {
        return task.owner;
    }
}
