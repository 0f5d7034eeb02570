package net.rim.device.api.ui.component;

/**
 * Stand-in for an edit field for an email address.
 */
public class EmailAddressEditField extends BasicEditField {

	public EmailAddressEditField(String label, String initialValue, int maxNumChars, long style) {
		super(label, initialValue, maxNumChars, style);
	}
}
