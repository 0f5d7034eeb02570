/*
 * Static drawing helpers for the UI that draw a rounded border with soft edges straight onto a
 * Graphics, build a radial gradient bitmap with dithering, frame a bitmap by stretching a border
 * image, and scale pixels by nearest neighbour. They share no mutable state, only constants.
 * createFramedBitmap depends on drawBorderFrame to slice the border image. scaleBitmap reads the
 * source ARGB and passes it through scalePixels into scalePixelsInto, which does the sampling.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Graphics;

public class BitmapFactory {

    /**
     * Upper bound for the partial alpha given to the two pixels beside each curve point; alpha and
     * invAlpha always add up to it.
     */
    private static final int ALPHA_MAX = 180;

    /**
     * Draw a rounded border rectangle.
     */
    public static void drawRoundedBorder(Graphics gc, int x, int y, 
            int width, int height, int arcwidth) {
        // The corner circle's centre sits radius pixels in from the left/top and hOffset/vOffset
        // in from x/y on the right/bottom, so with arcwidth 16 and width 100 the right-hand arcs
        // centre at x + 91.
        int radius = arcwidth / 2;
        int hOffset = width - radius - 1;
        int vOffset = height - radius - 1;
        // The walk starts at (radius - 1, -1) and covers one octant; each of the eight blocks
        // below mirrors the current point into one octant of the four corners.
        int stepX = radius - 1, stepY = -1;
        double last_distance = 0;
        int lastAlpha = -1;

        // Ends once stepX is no longer above stepY, which is the 45 degree line. With radius 8,
        // stepY 0 to 3 keep stepX at 7; at stepY 4 the distance falls from 0.584 to 0.072, so
        // stepX drops to 6; at stepY 6 it drops to 5 and the loop ends.
        while (stepX > stepY) {
            stepY++;
            double distance = Math.sqrt(radius * radius - stepY * stepY);
            // Keeps only ceil(d) - d, the distance from the true circle to the next whole pixel. A
            // drop from the previous step means the curve crossed a pixel column, so stepX moves
            // inward.
            distance = Math.ceil(distance) - distance;
            if (distance < last_distance)
                stepX--;

            // Splits ALPHA_MAX between the two neighbours by that fraction. For radius 8 at stepY
            // 2, 0.254 * 180 gives alpha 45 and invAlpha 135.
            int alpha = (int)(distance * ALPHA_MAX);
            int invAlpha = ALPHA_MAX - alpha;

            // Set on the first pass only. For an integer radius the first distance is exactly 0,
            // so this is 180, the alpha used for the outer lines of the straight edges below.
            if (-1 == lastAlpha)
                lastAlpha = invAlpha;
            //4th quadrant
            {
                // Each block draws the curve point fully opaque, then one neighbour on each side
                // along the same axis, at alpha and invAlpha, which softens the stepped edge.
                gc.setGlobalAlpha(255);
                int px = hOffset + stepX + x, py = vOffset + stepY + y;
                gc.drawPoint(px, py);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px - 1, py);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px + 1, py);
            }

            {
                gc.setGlobalAlpha(255);
                int px = hOffset + stepY + x, py = vOffset + stepX + y;
                gc.drawPoint(px, py);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px, py - 1);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px, py + 1);
            }

            //3rd quadrant
            {
                gc.setGlobalAlpha(255);
                int px = radius - stepX + x, py = vOffset + stepY + y;
                gc.drawPoint(px, py);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px + 1, py);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px - 1, py);
            }

            {
                gc.setGlobalAlpha(255);
                int px = radius - stepY + x, pdy = vOffset + stepX + y;
                gc.drawPoint(px, pdy);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px, pdy - 1);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px, pdy + 1);
            }

            //1st quadrant
            {
                gc.setGlobalAlpha(255);
                int px = hOffset + stepX + x, py = radius - stepY + y;
                gc.drawPoint(px, py);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px - 1, py);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px + 1, py);
            }


            {
                gc.setGlobalAlpha(255);
                int px = hOffset + stepY + x, pdy = radius - stepX + y;
                gc.drawPoint(px, pdy);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px, pdy - 1);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px, pdy + 1);
            }


            //2nd quadrant
            {
                gc.setGlobalAlpha(255);
                int px = radius - stepY + x, pdy = radius - stepX + y;
                gc.drawPoint(px, pdy);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px, pdy - 1);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px, pdy + 1);
            }

            {
                gc.setGlobalAlpha(255);
                int px = radius - stepX + x, py = radius - stepY + y;
                gc.drawPoint(px, py);
                gc.setGlobalAlpha(invAlpha);
                gc.drawPoint(px - 1, py);
                gc.setGlobalAlpha(alpha);
                gc.drawPoint(px + 1, py);
            }

            last_distance = distance;
        }

        // The straight edges match the corners: the outer line of each pair is drawn at lastAlpha
        // and the inner line fully opaque. Each edge spans from radius + 1 to length - radius - 2,
        // between the arcs.
        gc.setGlobalAlpha(lastAlpha);

        // Draw the four straight edges, each two pixels wide.
        // top
        gc.drawLine(x + radius + 1, y, x + width - radius - 2, y);
        gc.setGlobalAlpha(255);
        gc.drawLine(x + radius + 1, y + 1, x + width - radius - 2, y + 1);
        gc.setGlobalAlpha(lastAlpha);
        // bottom
        gc.drawLine(x + radius + 1, y + height - 1,
                x + width - radius - 2, y + height - 1);
        gc.setGlobalAlpha(255);
        gc.drawLine(x + radius + 1, y + height - 2,
                x + width - radius - 2, y + height - 2);
        gc.setGlobalAlpha(lastAlpha);
        // left
        gc.drawLine(x, y + radius + 1, x, y + height - radius - 2);
        gc.setGlobalAlpha(255);
        gc.drawLine(x + 1, y + radius + 1, x + 1, y + height - radius - 2);
        gc.setGlobalAlpha(lastAlpha);
        // right
        gc.drawLine(x + width - 1, y + radius + 1, x + width - 1, y
                + height - radius - 2);
        gc.setGlobalAlpha(255);
        gc.drawLine(x + width - 2, y + radius + 1, x + width - 2, y
                + height - radius - 2);

        // Global alpha is left at 255 rather than restored to the value the caller had on entry.
        gc.setGlobalAlpha(255);
    }

    /**
     * 3x3 threshold table. It is indexed by x and y modulo 3, so neighbouring pixels round their
     * channels differently.
     */
    private static final int[][] DITHER_MATRIX = { { 3, 7, 4 },
            { 6, 1, 9, },
            { 2, 8, 5, }, };

    public static Bitmap createRadialBitmap(int width, int height, int bgRGB, int fgRGB, int centerX, int centerY, int radius) {
        // Makes background pixels fully opaque. From fgRGB only the RGB bytes are read, so every
        // pixel in the result is opaque.
        bgRGB |= (0xff << 24);
        final int[] buffer = new int[width * height];
        final int bgR = (bgRGB & 0x00FF0000) >>> 16;
        final int bgG = (bgRGB & 0x0000FF00) >>> 8;
        final int bgB = (bgRGB & 0x000000FF) >>> 0;
        final int fgR = (fgRGB & 0x00FF0000) >>> 16;
        final int fgG = (fgRGB & 0x0000FF00) >>> 8;
        final int fgB = (fgRGB & 0x000000FF) >>> 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                buffer[y * width + x] = bgRGB;
                int xcomp = Math.abs(x - centerX);
                int ycomp = Math.abs(y - centerY);
                double dist = Math.sqrt(xcomp * xcomp + ycomp * ycomp);
                // Pixels farther than radius from (centerX, centerY) keep the plain background set
                // just above. Those inside blend from fg at the centre to bg at the rim.
                if (dist <= radius) {
                    // delta is 1 at the centre and 0 at distance radius. With radius 100 and dist
                    // 50, delta is 0.5, so bgR 0 and fgR 200 give r = 100 before dithering.
                    float delta = (float) ((radius - dist) / radius);
                    int r = (int) (bgR + (fgR - bgR) * delta);
                    int g = (int) (bgG + (fgG - bgG) * delta);
                    int b = (int) (bgB + (fgB - bgB) * delta);
                    // Adds a position-based threshold, then clears the low three bits so each
                    // channel lands on a multiple of 8, capped at 255; 100 plus 5 gives 104.
                    final int map = DITHER_MATRIX[x
                            % DITHER_MATRIX[0].length][y % DITHER_MATRIX[0].length];
                    // now do something dithery
                    r = Math.min(((r + map) >>> 3) << 3, 0xFF);
                    g = Math.min(((g + map) >>> 3) << 3, 0xFF);
                    b = Math.min(((b + map) >>> 3) << 3, 0xFF);
                    buffer[(y * width + x)] = ((255 << 24)
                            | (r << 16) | (g << 8) | b);
                }
            }
        }

        // The buffer is row-major with stride width, which matches the scan-line arguments given
        // to setARGB.
        Bitmap bitmap = new Bitmap(width, height);
        bitmap.setARGB(buffer, 0, width, 0, 0, width, height);

        return bitmap;
    }

    private static void drawBorderFrame(Graphics g, Bitmap border,
            int width, int height) {
        // The border image is split around its centre column and row. For a 21x21 image both pads
        // are 10, the corners are the 10x10 blocks at source (0,0), (11,0), (0,11) and (11,11),
        // and column and row 10 are repeated to stretch the edges.
        int h_pad = (border.getWidth() - 1) / 2;
        int v_pad = (border.getHeight() - 1) / 2;

        // draw corners
        g.drawBitmap(0, 0, h_pad, v_pad, border, 0, 0);
        g.drawBitmap(width - h_pad, 0, h_pad, v_pad,
                border, h_pad + 1, 0);
        g.drawBitmap(0, height - v_pad, h_pad, v_pad,
                border, 0, v_pad + 1);
        g.drawBitmap(width - h_pad, height - v_pad, h_pad, v_pad,
                border, h_pad + 1, v_pad + 1);

        // draw edges:
        // top
        for (int i = h_pad; i < width - h_pad; i++) {
            g.drawBitmap(i, 0, 1, v_pad, border, h_pad, 0);
        }

        // left
        for (int i = v_pad; i < height - v_pad; i++) {
            g.drawBitmap(0, i, h_pad, 1, border, 0, v_pad);

        }
        // bottom
        for (int i = h_pad; i < width - h_pad; i++) {
            g.drawBitmap(i, height - v_pad - 1, 1, v_pad + 1, border, h_pad, v_pad);

        }
        // right
        for (int i = v_pad; i < height - v_pad; i++) {
            g.drawBitmap(width - h_pad - 1, i, h_pad + 1, 1, border, h_pad, v_pad);
        }
    }

    public static Bitmap createFramedBitmap(Bitmap border, int width, int height) {
        Bitmap framed = new Bitmap(width, height);
        // Gives the bitmap an alpha channel, so the transparent start pixels and translucent parts
        // of the border stay translucent.
        framed.createAlpha(2);
        Graphics g = new Graphics(framed);

        // A zero-filled array makes every pixel transparent black before the frame is drawn.
        int[] rgb = new int[width * height];
        framed.setARGB(rgb, 0, width, 0, 0, width, height);

        // get fillcolor
        int[] data = new int[1];
        int borderWidth = border.getWidth();
        int borderHeight = border.getHeight();
        // The fill colour, alpha included, is taken from the border's centre pixel, which is the
        // part the frame stretches.
        border.getARGB(data, 0, 1, borderWidth / 2, borderHeight / 2, 1, 1);

        // draw frame
        drawBorderFrame(g, border, width, height);
        int savedColor = g.getColor();
        int savedAlpha = g.getGlobalAlpha();

        // fill
        g.setGlobalAlpha(0);
        // The interior rectangle starts at half the border size and leaves the corners untouched.
        // For border width 21 and width 100 it covers x 10 to 89, and the right corners start at
        // 90. Clearing at alpha 0 removes any edge pixels there before the fill.
        g.clear(borderWidth / 2, borderHeight / 2, width - borderWidth
                + 1, height - borderHeight + 1);
        // The fill takes its alpha from the sampled pixel's top byte and its colour from the low
        // 24 bits.
        g.setGlobalAlpha(data[0] >>> 24);
        g.setColor(data[0] & 0xFFFFFF);
        g.fillRect(borderWidth / 2, borderHeight / 2, width
                - borderWidth + 1, height - borderHeight + 1);
        // Only this method's own Graphics is affected. It is restored so the state stays
        // consistent after the fill.
        g.setColor(savedColor);
        g.setGlobalAlpha(savedAlpha);

        return framed;
    }

    public static Bitmap scaleBitmap(Bitmap src, int target_width, int target_height) {
        int[] srcPixels = new int[src.getWidth() * src.getHeight()];
        src.getARGB(srcPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        int[] destPixels = scalePixels(srcPixels, src.getWidth(), src.getHeight(), target_width, target_height);
        // Drops the source array before the target bitmap is allocated, so both do not need to be
        // held at the end.
        srcPixels = null;
        Bitmap scaled = new Bitmap(target_width, target_height);
        scaled.setARGB(destPixels, 0, target_width, 0, 0, target_width, target_height);
        return scaled;
    }

    public static int[] scalePixels(int[] src, int src_width, int src_height,
            int dest_width, int dest_height) {
        // Rejects non-positive sizes before the destination array is allocated. Source sizes are
        // checked later, in scalePixelsInto.
        if (dest_width <= 0 || dest_height <= 0)
            throw new IllegalArgumentException();
    
        int dest[] = new int[dest_width * dest_height];
        scalePixelsInto(src, src_width, src_height, dest, dest_width, dest_height);
        return dest;
    }

    /**
     * Nearest-neighbour scaling using 8-bit fixed point source offsets.
     * 
     * @param dest
     *            must be big enough to hold the scaled image.
     */
    public static void scalePixelsInto(final int[] src, final int s_w, final int s_h, 
            final int[] dest, final int d_w, final int d_h) {
        if (!(s_w > 0 && s_h > 0 && d_w > 0 && d_h > 0))
            throw new IllegalArgumentException();
    
        // Source step per destination pixel in 8.8 fixed point. For s_w 100 and d_w 40 it is 25600
        // / 40 = 640, which is 2.5 source pixels.
        final int x_to_add = (s_w << 8) / d_w;
    
        for (int y = 0, dest_y = 0, src_ystart = 0; y < d_h; ++y, dest_y += d_w) {
            // Index of the first pixel of the source row, with division rounding down. For s_h 50,
            // d_h 20, y 7 and s_w 100: 350 / 20 = 17, so the index is 1700.
            src_ystart = y * s_h / d_h * s_w;
            // The fixed-point index starts at the row start shifted by 8 and never leaves that
            // row, because (d_w - 1) * x_to_add stays below s_w * 256. Results are correct only
            // while the source pixel count times 256 fits in an int.
            for (int x = 0, srcx_fp = (src_ystart << 8); x < d_w; ++x, srcx_fp += x_to_add) {
                dest[dest_y + x] = src[srcx_fp >> 8];
            }
        }
    }
}
