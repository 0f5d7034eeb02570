package net.rim.device.api.ui;

/**
 * Stand-in for the device's colour constants (0xRRGGBB).
 */
public final class Color {

	public static final int BLACK = 0x000000;
	public static final int WHITE = 0xFFFFFF;

	private Color() {
	}
}
