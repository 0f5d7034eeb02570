package net.rim.device.api.system;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device's bitmap: ARGB pixels in a java.awt image. A bitmap made by size is
 * opaque until createAlpha gives it an alpha channel.
 */
public class Bitmap {

	private final BufferedImage image;
	private boolean alpha;

	public Bitmap(int width, int height) {
		this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), false);
		int[] black = new int[width * height];
		setARGB(black, 0, width, 0, 0, width, height);
	}

	private Bitmap(BufferedImage image, boolean alpha) {
		this.image = image;
		this.alpha = alpha;
	}

	/** Loads a PNG from the classpath; null when there is none by that name. */
	public static Bitmap getBitmapResource(String name) {
		InputStream in = Bitmap.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			BufferedImage read = ImageIO.read(in);
			BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
			argb.getGraphics().drawImage(read, 0, 0, null);
			return new Bitmap(argb, true);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public void createAlpha(int type) {
		alpha = true;
	}

	public void getARGB(int[] data, int offset, int scanLength, int x, int y, int width, int height) {
		image.getRGB(x, y, width, height, data, offset, scanLength);
	}

	public void setARGB(int[] data, int offset, int scanLength, int x, int y, int width, int height) {
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				int pixel = data[offset + row * scanLength + col];
				image.setRGB(x + col, y + row, alpha ? pixel : pixel | 0xFF000000);
			}
		}
	}

	/** The pixels, for the stand-in Graphics that draws into this bitmap. */
	public BufferedImage getImage() {
		return image;
	}
}
