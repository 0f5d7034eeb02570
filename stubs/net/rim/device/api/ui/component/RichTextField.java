package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Font;

/**
 * Stand-in for a text field with formatted regions; the stand-in shows the text in the field's own
 * font.
 */
public class RichTextField extends LabelField {

	public RichTextField(String text, long style) {
		super(text, style);
	}

	public RichTextField(String text, int[] offsets, byte[] attributes, Font[] fonts, long style) {
		super(text, style);
	}
}
