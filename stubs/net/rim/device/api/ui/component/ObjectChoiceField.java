/*
 * Paints its label run straight into the chosen object's text, one font-high row.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for a choice among objects: its label and the chosen object's text.
 */
public class ObjectChoiceField extends Field {

	private final String label;
	private final Object[] choices;
	private int selected;

	public ObjectChoiceField(String label, Object[] choices, int initialIndex) {
		this.label = label;
		this.choices = choices;
		this.selected = initialIndex;
	}

	public String getLabel() {
		return label;
	}

	public int getSize() {
		return choices.length;
	}

	public Object getChoice(int index) {
		return choices[index];
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		selected = index;
	}

	protected void layout(int width, int height) {
		setExtent(width, getFont().getHeight());
	}

	protected void paint(Graphics graphics) {
		graphics.drawText(label + choices[selected], 0, 0);
	}
}
