package net.rim.device.api.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import net.rim.device.api.system.Bitmap;

/**
 * Stand-in for the device's graphics context: draws into a Bitmap through java.awt, with a
 * foreground and a background colour and a global alpha. It can also note each text it draws.
 */
public class Graphics {

	private final Graphics2D g;
	private final Vector texts;
	private int color = Color.BLACK;
	private int backgroundColor = Color.WHITE;
	private int alpha = 255;
	private Font font = Font.getDefault();

	public Graphics(Bitmap bitmap) {
		this(bitmap.getImage().createGraphics(), null);
	}

	Graphics(Graphics2D g, Vector texts) {
		this.g = g;
		this.texts = texts;
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	/** A context for the area at x, y of this one, clipped to it, that notes texts as this one does. */
	Graphics create(int x, int y, int width, int height) {
		return new Graphics((Graphics2D) g.create(x, y, width, height), texts);
	}

	void setFont(Font font) {
		this.font = font;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getGlobalAlpha() {
		return alpha;
	}

	public void setGlobalAlpha(int alpha) {
		this.alpha = alpha;
	}

	private void use(int rgb) {
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
		g.setColor(new java.awt.Color(rgb & 0xFFFFFF));
	}

	public void fillRect(int x, int y, int width, int height) {
		use(color);
		g.fillRect(x, y, width, height);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		use(color);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void drawPoint(int x, int y) {
		use(color);
		g.fillRect(x, y, 1, 1);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		use(color);
		g.drawLine(x1, y1, x2, y2);
	}

	public void drawRect(int x, int y, int width, int height) {
		use(color);
		g.drawRect(x, y, width - 1, height - 1);
	}

	/** Sets the area to the background colour, the global alpha as its alpha. */
	public void clear(int x, int y, int width, int height) {
		g.setComposite(AlphaComposite.Src);
		g.setColor(new java.awt.Color(alpha << 24 | backgroundColor & 0xFFFFFF, true));
		g.fillRect(x, y, width, height);
	}

	/** Draws the text with its top at y; returns its advance. */
	public int drawText(String text, int x, int y) {
		if (texts != null && text.trim().length() > 0) {
			texts.addElement(text);
		}
		use(color);
		g.setFont(font.toAwt());
		g.drawString(text, x, y + font.metrics().getAscent());
		return font.getAdvance(text);
	}

	/** Draws the width by height area of the bitmap at left, top to x, y. */
	public void drawBitmap(int x, int y, int width, int height, Bitmap bitmap, int left, int top) {
		if (bitmap == null) {
			return;
		}
		use(color);
		g.drawImage(bitmap.getImage(), x, y, x + width, y + height, left, top, left + width, top + height, null);
	}

	/** Fills the area with copies of the bitmap from left, top on. */
	public void tileRop(int rop, int x, int y, int width, int height, Bitmap bitmap, int left, int top) {
		int tileWidth = bitmap.getWidth() - left;
		int tileHeight = bitmap.getHeight() - top;
		if (tileWidth <= 0 || tileHeight <= 0) {
			return;
		}
		Graphics area = create(x, y, width, height);
		area.alpha = alpha;
		for (int ty = 0; ty < height; ty += tileHeight) {
			for (int tx = 0; tx < width; tx += tileWidth) {
				area.drawBitmap(tx, ty, tileWidth, tileHeight, bitmap, left, top);
			}
		}
	}
}
