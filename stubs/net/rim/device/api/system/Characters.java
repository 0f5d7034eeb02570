package net.rim.device.api.system;

/**
 * Stand-in for the device's key characters.
 */
public final class Characters {

	public static final char ESCAPE = '\u001b';

	private Characters() {
	}
}
