package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Stand-in for a manager that stacks its fields top to bottom, with their margins, over the whole
 * width it is given.
 */
public class VerticalFieldManager extends Manager {

	public VerticalFieldManager() {
		this(0);
	}

	public VerticalFieldManager(long style) {
		super(style);
	}

	protected void sublayout(int width, int height) {
		int y = 0;
		for (int i = 0; i < getFieldCount(); i++) {
			Field field = getField(i);
			y += field.getMarginTop();
			layoutChild(field, width - field.getMarginLeft() - field.getMarginRight(), Math.max(0, height - y
					- field.getMarginBottom()));
			setPositionChild(field, field.getMarginLeft(), y);
			y += field.getHeight() + field.getMarginBottom();
		}
		setExtent(width, y);
	}
}
