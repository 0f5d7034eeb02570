package net.rim.device.api.system;

/**
 * Stand-in for the device's display: 360 by 480 pixels.
 */
public final class Display {

	private Display() {
	}

	public static int getWidth() {
		return 360;
	}

	public static int getHeight() {
		return 480;
	}
}
