package net.rim.device.api.system;

import net.rim.device.api.ui.UiApplication;

/**
 * Stand-in for the running application's descriptor: its name is the simple class name of the
 * running UiApplication, its module the application's own, its icon a blank 32 by 32 bitmap.
 */
public final class ApplicationDescriptor {

	private static ApplicationDescriptor current;

	private final String name;
	private final Bitmap icon = new Bitmap(32, 32);

	private ApplicationDescriptor(String name) {
		this.name = name;
	}

	public static synchronized ApplicationDescriptor currentApplicationDescriptor() {
		UiApplication app = UiApplication.getUiApplication();
		String name = app == null ? "Application" : app.getClass().getSimpleName();
		if (current == null || !current.name.equals(name)) {
			current = new ApplicationDescriptor(name);
		}
		return current;
	}

	public String getName() {
		return name;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public int getModuleHandle() {
		return CodeModuleManager.APP_MODULE;
	}
}
