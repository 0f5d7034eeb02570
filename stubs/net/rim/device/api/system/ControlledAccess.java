package net.rim.device.api.system;

/**
 * Stand-in for an object wrapped with a code signing key: only the holder of that key reads it.
 */
public final class ControlledAccess {

	private final Object object;
	private final CodeSigningKey key;

	public ControlledAccess(Object object, CodeSigningKey key) {
		this.object = object;
		this.key = key;
	}

	/** Throws ControlledAccessException unless the key is the one the object was wrapped with. */
	public Object getObject(CodeSigningKey key) {
		if (this.key == null || this.key != key) {
			throw new ControlledAccessException();
		}
		return object;
	}
}
