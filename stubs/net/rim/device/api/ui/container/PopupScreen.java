package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;

/**
 * Stand-in for a pop-up screen: its delegate on a dark grey panel with a light border, 20 pixels
 * in from the display's sides, as high as its fields, centred.
 */
public class PopupScreen extends Screen {

	private static final int BORDER = 8;

	public PopupScreen(Manager delegate) {
		super(delegate, 0);
	}

	protected void sublayout(int width, int height) {
		layoutChild(getDelegate(), width - 40 - 2 * BORDER, height - 2 * BORDER);
		setPositionChild(getDelegate(), BORDER, BORDER);
		setExtent(getDelegate().getWidth() + 2 * BORDER, getDelegate().getHeight() + 2 * BORDER);
	}

	protected void paintBackground(Graphics graphics) {
		graphics.setColor(0xA0A0A0);
		graphics.fillRoundRect(0, 0, getWidth(), getHeight(), 12, 12);
		graphics.setColor(0x303030);
		graphics.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 4, 10, 10);
	}
}
