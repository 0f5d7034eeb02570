/*
 * Escape closes at once here, whereas the real MainScreen goes through onClose, which may first
 * offer to save changes.
 */
package net.rim.device.api.ui.container;

import net.rim.device.api.system.Characters;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

/**
 * Stand-in for a full screen: a white page whose fields stack top to bottom. Escape closes it.
 */
public class MainScreen extends Screen {

	public MainScreen() {
		this(0);
	}

	public MainScreen(long style) {
		super(new VerticalFieldManager(), style);
	}

	protected void sublayout(int width, int height) {
		layoutChild(getDelegate(), width, height);
		setPositionChild(getDelegate(), 0, 0);
		setExtent(width, height);
	}

	protected void paintBackground(Graphics graphics) {
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, getWidth(), getHeight());
	}

	protected boolean keyChar(char key, int status, int time) {
		if (key == Characters.ESCAPE) {
			close();
			return true;
		}
		return super.keyChar(key, status, time);
	}
}
