/*
 * Lays out exactly two children as one row, with the first on the left and the second flush right.
 * Both are centered vertically within the taller child's height, over a translucent black strip.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;

public class SplitManager extends Manager {

    public SplitManager(Field leftside, Field rightside) {
        super(1152921504606846976L);
        add(leftside);
        add(rightside);
    }

    protected void sublayout(int width, int height) {
        Field leftside = getField(0);

        Field rightside = getField(1);

        // The right child is laid out first so the left one gets only the leftover width, e.g. 480
        // - 60 = 420.
        layoutChild(rightside, width, height);
        layoutChild(leftside, width - rightside.getWidth(), height);

        int maxHeight = Math.max(leftside.getHeight(), rightside.getHeight());
        // Heights of 40 and 60 give a row 60 tall, with the shorter child at y = 10; Math.max
        // keeps the offset from going negative.
        setPositionChild(leftside, 0, Math.max(0, (maxHeight - leftside.getHeight()) / 2));

        setPositionChild(rightside, width - rightside.getWidth(), Math.max(0,
                (maxHeight - rightside.getHeight()) / 2));

        setExtent(width, maxHeight);
    }

    protected void paintBackground(Graphics graphics) {
        int c = graphics.getColor();
        int alpha = graphics.getGlobalAlpha();
        try {
            graphics.setColor(Color.BLACK);
            // A translucent black strip (alpha 100 of 255) sits behind the row. Color and alpha
            // are restored before the normal background paints.
            graphics.setGlobalAlpha(100);
            graphics.fillRect(0, 0, getWidth(), getHeight());
        } finally {
            graphics.setColor(c);
            graphics.setGlobalAlpha(alpha);
        }
        super.paintBackground(graphics);
    }
}
