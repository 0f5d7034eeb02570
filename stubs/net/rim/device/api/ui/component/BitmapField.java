/*
 * Takes the bitmap's own size, cut to the space given, or nothing without one.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Stand-in for a field that shows a bitmap at its size.
 */
public class BitmapField extends Field {

	private final Bitmap bitmap;

	public BitmapField(Bitmap bitmap) {
		this(bitmap, 0);
	}

	public BitmapField(Bitmap bitmap, long style) {
		super(style);
		this.bitmap = bitmap;
	}

	protected void layout(int width, int height) {
		if (bitmap == null) {
			setExtent(0, 0);
		} else {
			setExtent(Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()));
		}
	}

	protected void paint(Graphics graphics) {
		graphics.drawBitmap(0, 0, getContentWidth(), getContentHeight(), bitmap, 0, 0);
	}
}
