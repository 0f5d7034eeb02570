/*
 * Lays out a caption field and a value field as one row, with the value flush against the right
 * edge, or stacks the value below the caption when it won't fit beside it. Every constructor
 * funnels into the Field/Field/boolean one, wrapping plain strings in LabelFields. When focusable
 * is true, a zero-size FocusSpacer goes in at index 0, and sublayout skips it to find the caption
 * and value.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.component.LabelField;

/**
 * Field showing a name/value property pair.
 */
public class LabeledField extends Manager {

    /**
     * Takes no space (zero extent) and paints nothing; it exists only as an extra child ahead of
     * the caption.
     */
    static class FocusSpacer extends Field {
        public FocusSpacer() {
            super(18014398509481984L);
        }

        protected void layout(int width, int height) {
            setExtent(0, 0);
        }

        protected void paint(Graphics graphics) {
            // Paint nothing.
        }
    }

    public LabeledField(String name, String value) {
        this(name, value, false);
    }

    public LabeledField(String name, String value, boolean focusable) {
        this(new LabelField(name), new LabelField(value), focusable);
    }

    public LabeledField(Field label, String value) {
        this(label, new LabelField(value), false);
    }

    public LabeledField(Field label, String value, boolean focusable) {
        this(label, new LabelField(value), focusable);
    }

    public LabeledField(String name, Field value, boolean focusable) {
        this(new LabelField(name), value, focusable);
    }

    public LabeledField(Field label, Field value) {
        this(label, value, false);
    }

    public LabeledField(Field label, Field value, boolean focusable) {
        super(1152921504606846976L);
        add(label);
        add(value);
        if (focusable) {
            insert(new FocusSpacer(), 0);
        }
    }

    /**
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    protected void sublayout(int width, int height) {
        int myWidth = width;
        int fieldOffset = 0;
        Field label = getField(fieldOffset++);
        // The spacer, when present, shifts the caption to index 1 and the value to index 2.
        if (label instanceof FocusSpacer) {
            label = getField(fieldOffset++);
        }
        layoutChild(label, width, height);
        int myHeight = label.getHeight(); // Uncorrected for margin.
        Field value = getField(fieldOffset);
        layoutChild(value, width, height);
        int valueW = value.getWidth() + value.getMarginLeft() + value.getMarginRight();
        int valueH = value.getHeight() + value.getMarginTop() + value.getMarginBottom();
        int yOffset = 0;
        // Stacks when the value's width with margins exceeds the room left by the caption. For
        // example, with width 300, caption 120 and value 200, 200 > 180, so the value sits at y
        // equal to the caption height and x = 100.
        if (valueW > width - label.getWidth()) {
            yOffset = myHeight;
            myHeight += valueH;
        } else {
            myHeight = Math.max(myHeight, valueH);
        }
        setPositionChild(label, 0, yOffset == 0 ? centerOffset(label, myHeight) : 0);
        yOffset = (yOffset == 0) ? centerOffset(value, myHeight) : yOffset;
        setPositionChild(value, myWidth - valueW, yOffset);
        setExtent(myWidth, myHeight);
    }

    private int centerOffset(Field f, int myHeight) {
        // Returns half the spare height, e.g. (40 - 20) / 2 = 10, only when the field's style has
        // a bit of the mask set; otherwise the field sits at the top.
        return ((f.getStyle() & 0xc00000000L) != 0L ? ((myHeight - f.getHeight()) / 2) : 0);
    }
}
