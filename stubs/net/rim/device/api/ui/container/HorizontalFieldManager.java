package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Stand-in for a manager that lines its fields up left to right, with their margins, each in the
 * width the ones before it leave.
 */
public class HorizontalFieldManager extends Manager {

	public HorizontalFieldManager() {
		super(0);
	}

	protected void sublayout(int width, int height) {
		int x = 0;
		int rowHeight = 0;
		for (int i = 0; i < getFieldCount(); i++) {
			Field field = getField(i);
			x += field.getMarginLeft();
			layoutChild(field, Math.max(0, width - x - field.getMarginRight()), height - field.getMarginTop()
					- field.getMarginBottom());
			setPositionChild(field, x, field.getMarginTop());
			x += field.getWidth() + field.getMarginRight();
			rowHeight = Math.max(rowHeight, field.getHeight() + field.getMarginTop() + field.getMarginBottom());
		}
		setExtent(Math.min(x, width), rowHeight);
	}
}
