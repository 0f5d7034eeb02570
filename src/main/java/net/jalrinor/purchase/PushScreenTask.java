/*
 * Runnable that, when run, pushes the given purchase screen as a modal screen on the current
 * UiApplication.
 */
package net.jalrinor.purchase;

import net.rim.device.api.ui.UiApplication;

class PushScreenTask
  implements Runnable
{
  private final Runnable task;
  private final LocalPurchaseProcessor.PurchaseScreen screen;

  PushScreenTask(Runnable task, LocalPurchaseProcessor.PurchaseScreen screen)
  {
    this.task = task;
    this.screen = screen;
  }

  public void run()
  {
    // pushModalScreen does not return until the screen is popped.
    UiApplication.getUiApplication().pushModalScreen(this.screen);
  }
}
