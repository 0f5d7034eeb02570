package net.rim.device.api.ui;

/**
 * Stand-in for an item of a screen's menu: its text, and what it runs.
 */
public abstract class MenuItem implements Runnable {

	private final String text;

	public MenuItem(String text, int ordinal, int priority) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
