package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

/**
 * Rich text field painted with its own text colour and alpha, opaque white by default.
 */
class CaptionField extends RichTextField {
    private int textColor = Color.WHITE;
    private int textAlpha = 255;

    /**
     * Calls {@link CaptionField#CaptionField(String, boolean)} with
     * <code>true</code>.
     * 
     * @param label
     *            the text to set for this text field.
     */
    public CaptionField(final String label) {
        this(label, true);
    }

    /**
     * Calls {@link CaptionField#CaptionField(String, long)} and sets the
     * given text color.
     * 
     * @param label
     *            the text to set for this <tt>RichTextField</tt>.
     * @param color
     *            the text color to display.
     * @param style
     *            the style bit field used in configuring the
     *            <tt>RichTextField</tt>.
     */
    public CaptionField(final String label, final int color, final long style) {
        // The colour is applied after the style constructor runs.
        this(label, style);
        this.setTextColor(color);
    }

    /**
     * Creates a <tt>CaptionField</tt> with the given text.
     * 
     * @param label
     *            The display text of the <tt>CaptionField</tt>.
     * @param useTextWidth
     *            <code>true</code> to add the text-width style bit.
     */
    public CaptionField(final String label, final boolean useTextWidth) {
        // The two constants differ only by 0x4000000, the bit the other constructors always add;
        // passing false is the only way to leave it off.
        super(label, useTextWidth ? 36028797086072832L : 36028797018963968L);
    }

    /**
     * Creates a <tt>RichTextField</tt> with the given formatting; the
     * text-width style bit is always added.
     * 
     * @param label
     *            the text to set for this <tt>RichTextField</tt>.
     * @param offsets
     *            offsets of the formatting regions
     * @param attributes
     *            attributes of the formatting regions
     * @param fonts
     *            array of fonts used to display the letters
     * @param style
     *            the style bit field used in configuring the
     *            <tt>RichTextField</tt>.
     */
    public CaptionField(final String label, final int[] offsets,
            final byte[] attributes, final Font[] fonts, final long style) {
        // OR keeps the caller's bits and always adds 0x4000000.
        super(label, offsets, attributes, fonts, style | 0x4000000L);
    }

    /**
     * Creates a <tt>RichTextField</tt> with the given style; the text-width
     * style bit is always added.
     * 
     * @param label
     *            the text to set for this <tt>RichTextField</tt>.
     * @param style
     *            the style bit field used in configuring the
     *            <tt>RichTextField</tt>.
     */
    public CaptionField(final String label, final long style) {
        super(label, style | 0x4000000L);
    }

    public void setTextColor(final int color) {
        textColor = color;
    }

    protected int getTextColor() {
        return textColor;
    }

    public void setTextAlpha(final int alpha) {
        textAlpha = alpha;
    }

    protected int getTextAlpha() {
        return textAlpha;
    }

    /**
     * Sets this field's colour and alpha for the base paint and puts the caller's values back
     * afterwards.
     */
    public void paint(final Graphics g) {
        final int alpha = g.getGlobalAlpha();
        final int color = g.getColor();
        // Alpha is used as given; 255 is opaque.
        g.setGlobalAlpha(getTextAlpha());
        g.setColor(getTextColor());
        super.paint(g);
        g.setGlobalAlpha(alpha);
        g.setColor(color);
    }
}
