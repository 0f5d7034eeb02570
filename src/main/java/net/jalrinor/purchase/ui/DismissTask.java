package net.jalrinor.purchase.ui;

/**
 * Closes the screen held by the given task.
 */
class DismissTask implements Runnable {
    private final CompletionTask target;
    
    DismissTask(CompletionTask target) {
        this.target = target;
    }

    public void run() {
    	// The screen is looked up from the task each time run is called.
    	CompletionTask.getScreen(target).close();
    }
    
}
