package net.rim.device.api.ui;

/**
 * Stand-in: hears a field's changes; context is 0 for the user's, PROGRAMMATIC for the code's.
 */
public interface FieldChangeListener {

	int PROGRAMMATIC = 2;

	void fieldChanged(Field field, int context);
}
