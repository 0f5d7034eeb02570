package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for an edit field: a label and the text typed after it. Typed characters and backspace
 * change the text and tell the listener (context 0); setText tells it with context PROGRAMMATIC.
 */
public class BasicEditField extends Field {

	private final String label;
	private final int maxNumChars;
	private String text;

	public BasicEditField(String label, String initialValue) {
		this(label, initialValue, 256, 0);
	}

	public BasicEditField(String label, String initialValue, int maxNumChars, long style) {
		super(style);
		this.label = label == null ? "" : label;
		this.text = initialValue == null ? "" : initialValue;
		this.maxNumChars = maxNumChars;
	}

	public String getLabel() {
		return label;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		fieldChangeNotify(FieldChangeListener.PROGRAMMATIC);
	}

	protected boolean keyChar(char key, int status, int time) {
		if (key == '\b' && text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		} else if (key >= ' ' && text.length() < maxNumChars) {
			text = text + key;
		} else {
			return false;
		}
		fieldChangeNotify(0);
		return true;
	}

	/** The text as it shows. */
	protected String shownText() {
		return text;
	}

	protected void layout(int width, int height) {
		setExtent(width, getFont().getHeight());
	}

	protected void paint(Graphics graphics) {
		graphics.drawText(label + shownText(), 0, 0);
	}
}
