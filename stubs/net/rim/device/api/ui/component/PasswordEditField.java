package net.rim.device.api.ui.component;

/**
 * Stand-in for an edit field that shows its text as asterisks.
 */
public class PasswordEditField extends BasicEditField {

	public PasswordEditField(String label, String initialValue, int maxNumChars, long style) {
		super(label, initialValue, maxNumChars, style);
	}

	protected String shownText() {
		return getText().replaceAll(".", "*");
	}
}
