/*
 * Manager that frames a single child. sublayout insets the child by half the border image on each
 * side, then gets a framed bitmap of its own size from a cache shared by all instances.
 * paintBackground draws that bitmap and a white inner fill, so layout must run before painting.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.util.IntHashtable;

class BorderBox extends Manager
{
    private Bitmap borderBitmap = Bitmap.getBitmapResource("border_text.png");
	private Bitmap cachedBorder;
    
	// framed bitmaps keyed by (height << 16 | width)
	private static IntHashtable bitmapCache = new IntHashtable();
	/**
	 * Builds the bitmap on a miss and keeps it for good. The key holds only the size, so instances
	 * with different border images share an entry, and widths of 65536 or more overlap the height
	 * bits.
	 */
	private static Bitmap getCachedBorder(Bitmap border, int w, int h) {
		int key = h << 16 | w;
		if (!bitmapCache.containsKey(key)) {
			bitmapCache.put(key, BitmapFactory.createFramedBitmap(border, w, h));
		}
		
		return (Bitmap)bitmapCache.get(key);
	}
	
	public BorderBox()
	{
		super(1152921556146454528L);
	}
	
	public BorderBox(Bitmap border)
	{
		this();
		this.borderBitmap = border;
	}
	
	public int getPreferredHeight() 
	{
		// A preferred height is given only for exactly one child; any other count gives 0.
		if (this.getFieldCount() == 1)
		{
			int v_pad = (borderBitmap.getHeight() - 1) / 2;
			return this.getField(0).getPreferredHeight() + v_pad * 2;
		}
		
		return 0;
	}
	
    protected void sublayout(int width, int height)
    {
    	if (this.getFieldCount() == 1)
    	{
    		int h_pad = (borderBitmap.getWidth() - 1) / 2;
    		int v_pad = (borderBitmap.getHeight() - 1) / 2;
    		
    		Field field = this.getField(0);
    		layoutChild(field, width - h_pad * 2, height - v_pad * 2);
    		int fieldh = field.getHeight();
    		setPositionChild(field, h_pad, v_pad);
    		// Takes all the offered width, but its height follows the child's laid-out height plus
    		// both pads.
    		setExtent(width, fieldh + v_pad * 2);
    	}
    	
    	cachedBorder = getCachedBorder(borderBitmap, this.getWidth(), this.getHeight());
    }
    
    public void paintBackground(Graphics g)
    {
    	if (getHeight() > 0)
    	{
	        g.drawBitmap(0, 0, getWidth(), getHeight(), cachedBorder, 0, 0);
	        
	        final int savedColor = g.getColor();
	        
	        g.setColor(Color.WHITE);
	        
	        // A fixed 10 pixel inset, not one derived from the border padding.
	        g.fillRect(10, 10, getWidth() - 20, getHeight() - 20);
	        
	        g.setColor(savedColor);
    	}
    	
    	// invoke super after drawing the background
    	super.paintBackground(g);
    }
}
