package net.rim.device.api.ui;

import java.util.Vector;

/**
 * Stand-in for the device's field manager: holds fields, lays them out through sublayout and
 * paints them in order at their places.
 */
public abstract class Manager extends Field {

	private final Vector fields = new Vector();

	protected Manager(long style) {
		super(style);
	}

	public void add(Field field) {
		insert(field, fields.size());
	}

	public void insert(Field field, int index) {
		fields.insertElementAt(field, index);
		field.setManager(this);
	}

	public Field getField(int index) {
		return (Field) fields.elementAt(index);
	}

	public int getFieldCount() {
		return fields.size();
	}

	/**
	 * Always 0 in this stub, unlike the device's Manager, which returns its current vertical
	 * scroll offset.
	 */
	public int getVerticalScroll() {
		return 0;
	}

	protected void layout(int width, int height) {
		sublayout(width, height);
	}

	protected abstract void sublayout(int width, int height);

	protected void layoutChild(Field field, int width, int height) {
		field.layoutIn(width, height);
	}

	protected void setPositionChild(Field field, int x, int y) {
		field.setPosition(x, y);
	}

	protected void paint(Graphics graphics) {
		for (int i = 0; i < fields.size(); i++) {
			getField(i).paintIn(graphics);
		}
	}
}
