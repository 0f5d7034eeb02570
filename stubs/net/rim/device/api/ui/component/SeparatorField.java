package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for a horizontal line across the width, drawn in the background colour.
 */
public class SeparatorField extends Field {

	protected void layout(int width, int height) {
		setExtent(width, 3);
	}

	protected void paint(Graphics graphics) {
		int color = graphics.getColor();
		graphics.setColor(graphics.getBackgroundColor());
		graphics.drawLine(0, 1, getContentWidth(), 1);
		graphics.setColor(color);
	}
}
