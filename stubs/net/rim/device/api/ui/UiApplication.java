package net.rim.device.api.ui;

import java.util.Vector;

/**
 * Stand-in for the device's UI application, the one running application. enterEventDispatcher
 * makes the calling thread the event thread: it holds the event lock while it dispatches and
 * releases it while it waits. When the event queue is idle it applies the device console's
 * commands to the top screen. Each screen that comes up prints the texts it shows.
 */
public abstract class UiApplication {

	private static final Object EVENT_LOCK = new Object();
	private static UiApplication running;

	private final Vector events = new Vector();
	private final Vector screens = new Vector();
	private Thread eventThread;
	private DeviceConsole console;

	protected UiApplication() {
		running = this;
	}

	public static UiApplication getUiApplication() {
		return running;
	}

	public static Object getEventLock() {
		return EVENT_LOCK;
	}

	public boolean isEventThread() {
		return Thread.currentThread() == eventThread;
	}

	/** Runs the event loop on the calling thread; it does not return. */
	public void enterEventDispatcher() {
		synchronized (EVENT_LOCK) {
			eventThread = Thread.currentThread();
			console = new DeviceConsole(System.in);
			dispatchWhile(null);
		}
	}

	public void invokeLater(Runnable runnable) {
		synchronized (EVENT_LOCK) {
			events.addElement(runnable);
			EVENT_LOCK.notifyAll();
		}
	}

	/** Runs the runnable on the event thread and waits for it; on the event thread, at once. */
	public void invokeAndWait(final Runnable runnable) {
		if (isEventThread()) {
			runnable.run();
			return;
		}
		final boolean[] done = new boolean[1];
		synchronized (EVENT_LOCK) {
			invokeLater(new Runnable() {
				public void run() {
					try {
						runnable.run();
					} finally {
						done[0] = true;
					}
				}
			});
			while (!done[0]) {
				try {
					EVENT_LOCK.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public void pushScreen(Screen screen) {
		synchronized (EVENT_LOCK) {
			screens.addElement(screen);
			screen.layoutOnDisplay();
			Vector texts = new Vector();
			Vector shown = new Vector();
			shown.addElement(screen);
			Screen.paintDisplay(shown, texts);
			StringBuffer line = new StringBuffer("[screen] ").append(screen.getClass().getName().substring(
					screen.getClass().getName().lastIndexOf('.') + 1)).append(':');
			for (int i = 0; i < texts.size(); i++) {
				line.append(i == 0 ? " " : " | ").append(texts.elementAt(i));
			}
			System.out.println(line);
			EVENT_LOCK.notifyAll();
		}
	}

	/** Pushes the screen and dispatches events until it is gone. */
	public void pushModalScreen(Screen screen) {
		synchronized (EVENT_LOCK) {
			pushScreen(screen);
			dispatchWhile(screen);
		}
	}

	public void popScreen(Screen screen) {
		synchronized (EVENT_LOCK) {
			screens.removeElement(screen);
			EVENT_LOCK.notifyAll();
		}
	}

	public int getScreenCount() {
		return screens.size();
	}

	/** Dispatches until the screen is gone; forever when it is null. Called holding the event lock. */
	private void dispatchWhile(Screen modal) {
		while (modal == null || screens.contains(modal)) {
			if (!events.isEmpty()) {
				Runnable event = (Runnable) events.elementAt(0);
				events.removeElementAt(0);
				try {
					event.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				EVENT_LOCK.notifyAll();
				continue;
			}
			long wait = console.applyNext(screens);
			if (wait != 0) {
				try {
					EVENT_LOCK.wait(Math.max(wait, 0));
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
