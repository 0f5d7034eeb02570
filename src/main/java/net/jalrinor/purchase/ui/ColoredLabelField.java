/*
 * Draws a label's text in a chosen color and alpha, and can suppress the focus highlight. The
 * setters only store values; paint applies them to the Graphics around the inherited paint and
 * then restores what the Graphics held, so the settings take effect on the next repaint.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.LabelField;

/**
 * A LabelField that allows specifying the text color.
 */
public class ColoredLabelField extends LabelField {

    private int textColor = Color.WHITE;
    /**
     * Passed straight to setGlobalAlpha, where 255 means opaque; nothing clamps the value.
     */
    private int alpha = 255;
    private boolean focusVisible = true;

    public ColoredLabelField(String label) {
        super(label);
    }

    public ColoredLabelField(String label, long style) {
        super(label, style);
    }

    public ColoredLabelField(String label, int color, long style) {
        super(label, style);
        setTextColor(color);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    protected int getTextColor() {
        return textColor;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    protected int getAlpha() {
        return alpha;
    }

    void setFocusVisible(boolean draw) {
        this.focusVisible = draw;
    }

    protected void drawFocus(Graphics graphics, boolean on) {
        if (focusVisible)
            super.drawFocus(graphics, on);
    }

    public void paint(Graphics g) {
        int savedAlpha = g.getGlobalAlpha();
        int savedColor = g.getColor();
        g.setGlobalAlpha(getAlpha());
        g.setColor(getTextColor());
        super.paint(g);
        // Restoring both values keeps this field's color and alpha from leaking into whatever
        // paints next with the same Graphics.
        g.setGlobalAlpha(savedAlpha);
        g.setColor(savedColor);
    }

}
