package net.rim.device.api.ui.component;

/**
 * Stand-in for the device's status pop-up: prints the message.
 */
public final class Status {

	private Status() {
	}

	public static void show(String message, int time) {
		System.out.println("[status] " + message);
	}
}
