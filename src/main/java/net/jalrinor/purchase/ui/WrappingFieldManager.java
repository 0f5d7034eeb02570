package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Lays out fields centered in a single row; fields that no longer fit in the width are not
 * positioned.
 */
public final class WrappingFieldManager extends Manager {
    private static final int SPACING = 3;
    private int totalWidth;
    private int maxHeight;

    public WrappingFieldManager(Field field) {
        this(field, 1152921504606846976L);
    }

    public WrappingFieldManager(Field field, long style) {
        super(style);
        add(field);
    }

    /**
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    protected void sublayout(int width, int height) {
        int fieldCount = getFieldCount();
        totalWidth = 0;
        maxHeight = 0;
        // First pass measures. Fields count from the left until the next one would exceed the
        // width; later fields add nothing to the totals.
        for (int i = 0; i < fieldCount; ++i) {
            Field field = getField(i);
            layoutChild(field, width, height); // Need for widths.
            // See if we go over the limit.
            if (totalWidth + getField(i).getWidth() > width) {
                break;
            }
            // Set totalWidth...
            totalWidth += field.getWidth();
            if (field.getHeight() > maxHeight) {
                maxHeight = field.getHeight();
            }
        }
        // Now to position the fields...
        int baseHeight = maxHeight + SPACING;
        // Row height is the tallest counted field plus SPACING, and each field is centered
        // vertically in it.
        int finalHeight = baseHeight;
        int currentWidthFields = 0;
        for (int i = 0; i < fieldCount && (currentWidthFields + getField(i).getWidth() <= width); ++i) {
            Field field = getField(i);
            // The row starts at half the width minus half of totalWidth. With width 240 and
            // totalWidth 100, the first field sits at x = 70.
            setPositionChild(field, (width >> 1) - (totalWidth >> 1) + currentWidthFields,
                    Math.max(0,
                            (finalHeight - field.getHeight()) / 2));
            // Update the current Width.
            currentWidthFields += field.getWidth();
            currentWidthFields += SPACING;
        }
        setExtent(width, finalHeight);
    }

    /**
     * Preferred size reflects the last layout pass. Both values are zero before the first
     * sublayout.
     */
    public int getPreferredHeight() {
        return maxHeight;
    }

    public int getPreferredWidth() {
        return totalWidth;
    }
}
