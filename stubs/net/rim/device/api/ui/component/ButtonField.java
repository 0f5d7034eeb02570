package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for a button: its label on a light grey rounded face. A click tells the listener.
 */
public class ButtonField extends Field {

	private final String label;

	public ButtonField(String label, long style) {
		super(style);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	protected void layout(int width, int height) {
		setExtent(Math.min(width, getFont().getAdvance(label) + 20), getFont().getHeight() + 12);
	}

	protected void paint(Graphics graphics) {
		graphics.setColor(0xD8D8D8);
		graphics.fillRoundRect(0, 0, getContentWidth(), getContentHeight(), 10, 10);
		graphics.setColor(0x000000);
		graphics.drawText(label, 10, 6);
	}
}
