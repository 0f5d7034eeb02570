package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Stand-in for a manager that lines its fields up left to right, with their margins, and starts a
 * new row when one does not fit.
 */
public class FlowFieldManager extends Manager {

	public FlowFieldManager(long style) {
		super(style);
	}

	protected void sublayout(int width, int height) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getFieldCount(); i++) {
			Field field = getField(i);
			layoutChild(field, width - field.getMarginLeft() - field.getMarginRight(), height);
			int fieldWidth = field.getWidth() + field.getMarginLeft() + field.getMarginRight();
			if (x > 0 && x + fieldWidth > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			setPositionChild(field, x + field.getMarginLeft(), y + field.getMarginTop());
			x += fieldWidth;
			rowHeight = Math.max(rowHeight, field.getHeight() + field.getMarginTop() + field.getMarginBottom());
		}
		setExtent(width, y + rowHeight);
	}
}
