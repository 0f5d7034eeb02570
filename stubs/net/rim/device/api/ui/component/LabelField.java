package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for a read-only text field: one line for each line of its text, painted in the current
 * colour.
 */
public class LabelField extends Field {

	private final String text;

	public LabelField(String text) {
		this(text, 0);
	}

	public LabelField(String text, long style) {
		super(style);
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	protected void layout(int width, int height) {
		String[] lines = text.split("\n");
		int textWidth = 0;
		for (int i = 0; i < lines.length; i++) {
			textWidth = Math.max(textWidth, getFont().getAdvance(lines[i]));
		}
		setExtent(Math.min(width, textWidth), lines.length * getFont().getHeight());
	}

	protected void paint(Graphics graphics) {
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			graphics.drawText(lines[i], 0, i * getFont().getHeight());
		}
	}
}
