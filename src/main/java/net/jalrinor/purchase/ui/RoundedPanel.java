/*
 * Vertical manager padded 12 pixels on each side. It paints a gray rounded border with soft
 * corners, radius 8, behind its children.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * A vertical field manager with a rounded-rectangle border.
 */
public class RoundedPanel extends VerticalFieldManager {
	public static final int BORDER_GRAY = 0x808080;
	
    public RoundedPanel() {
        super();
        setPadding(12, 12, 12, 12);
    }

    @Override
    protected void paintBackground(Graphics graphics) {
    	int savedColor = graphics.getColor();
    	try {
	    	graphics.setColor(BORDER_GRAY);
	        // Content plus padding is the whole box. Starting at 4 and subtracting 8 keeps the
	        // border 4 pixels inside every edge.
	        BitmapFactory.drawRoundedBorder(graphics, 4, 4, 
	        		this.getContentWidth() + getPaddingLeft() + getPaddingRight() - 8, 
	        		this.getContentHeight() + getPaddingTop() + getPaddingBottom() - 8, 16);
    	} finally {
    		// Restores only the colour; drawRoundedBorder leaves global alpha at 255.
    		graphics.setColor(savedColor);
    	}
    }
}
