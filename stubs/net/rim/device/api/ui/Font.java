package net.rim.device.api.ui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the device's font: a java.awt font. Heights in points are taken at the stand-in
 * display's 144 dpi, two pixels a point.
 */
public class Font {

	public static final int PLAIN = 0;
	public static final int BOLD = 1;

	private static final Font DEFAULT = new Font(new java.awt.Font("SansSerif", PLAIN, 16));
	private static final java.awt.Graphics MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();

	private final java.awt.Font awtFont;

	private Font(java.awt.Font awtFont) {
		this.awtFont = awtFont;
	}

	public static Font getDefault() {
		return DEFAULT;
	}

	public Font derive(int style) {
		return new Font(awtFont.deriveFont(style & BOLD));
	}

	/** units 0 is pixels, any other points. */
	public Font derive(int style, int height, int units) {
		return new Font(awtFont.deriveFont(style & BOLD, units == 0 ? height : height * 2));
	}

	public int getHeight() {
		return metrics().getHeight();
	}

	public int getAdvance(String text) {
		return metrics().stringWidth(text);
	}

	FontMetrics metrics() {
		synchronized (MEASURE) {
			return MEASURE.getFontMetrics(awtFont);
		}
	}

	java.awt.Font toAwt() {
		return awtFont;
	}
}
