package net.rim.device.api.ui;

import java.util.Vector;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.Display;
import net.rim.device.api.ui.component.Menu;

/**
 * Stand-in for a screen of the device: a manager whose fields go to its delegate manager, laid out
 * to the display and centred on it when smaller.
 */
public abstract class Screen extends Manager {

	private final Manager delegate;
	private Field focusField;

	protected Screen(Manager delegate, long style) {
		super(style);
		this.delegate = delegate;
		super.insert(delegate, 0);
	}

	public Screen getScreen() {
		return this;
	}

	public void add(Field field) {
		delegate.add(field);
	}

	protected Manager getDelegate() {
		return delegate;
	}

	Field getFocusField() {
		return focusField;
	}

	void setFocusField(Field field) {
		focusField = field;
	}

	public void close() {
		UiApplication.getUiApplication().popScreen(this);
	}

	protected void makeMenu(Menu menu, int instance) {
	}

	/** Lays the screen out to the display and centres it. */
	void layoutOnDisplay() {
		layoutIn(Display.getWidth(), Display.getHeight());
		setPosition((Display.getWidth() - getWidth()) / 2, (Display.getHeight() - getHeight()) / 2);
	}

	/** Paints the screens in order onto a display-sized bitmap; texts, if given, gets the texts drawn. */
	static Bitmap paintDisplay(Vector screens, Vector texts) {
		Bitmap display = new Bitmap(Display.getWidth(), Display.getHeight());
		Graphics g = new Graphics(display.getImage().createGraphics(), texts);
		for (int i = 0; i < screens.size(); i++) {
			((Screen) screens.elementAt(i)).paintIn(g);
		}
		return display;
	}
}
