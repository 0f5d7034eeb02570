package net.rim.device.api.system;

/**
 * Stand-in: thrown when code lacks the signature that an access needs.
 */
public class ControlledAccessException extends RuntimeException {

	public ControlledAccessException() {
		super();
	}
}
