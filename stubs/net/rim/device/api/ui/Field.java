package net.rim.device.api.ui;

/**
 * Stand-in for the device's UI field. A field is laid out by its manager (layoutChild, then
 * setPositionChild) and painted at its place: paintBackground over the field with its padding,
 * then paint over its content. The width and height include the padding, not the margins.
 */
public abstract class Field {

	private final long style;
	private Manager manager;
	private FieldChangeListener listener;
	private Font font;
	private int x, y, contentWidth, contentHeight;
	private int marginTop, marginRight, marginBottom, marginLeft;
	private int paddingTop, paddingRight, paddingBottom, paddingLeft;

	protected Field() {
		this(0);
	}

	protected Field(long style) {
		this.style = style;
	}

	public long getStyle() {
		return style;
	}

	void setManager(Manager manager) {
		this.manager = manager;
	}

	public Screen getScreen() {
		return manager == null ? null : manager.getScreen();
	}

	public Font getFont() {
		return font != null ? font : manager != null ? manager.getFont() : Font.getDefault();
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setChangeListener(FieldChangeListener listener) {
		this.listener = listener;
	}

	/** Tells the change listener of a change: context 0 for the user's, PROGRAMMATIC for the code's. */
	protected void fieldChangeNotify(int context) {
		if (listener != null) {
			listener.fieldChanged(this, context);
		}
	}

	public void setFocus() {
		Screen screen = getScreen();
		if (screen != null) {
			screen.setFocusField(this);
		}
	}

	public void setMargin(int top, int right, int bottom, int left) {
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
		marginLeft = left;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setPadding(int top, int right, int bottom, int left) {
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		paddingLeft = left;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getWidth() {
		return contentWidth + paddingLeft + paddingRight;
	}

	public int getHeight() {
		return contentHeight + paddingTop + paddingBottom;
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getPreferredHeight() {
		return 0;
	}

	/** Sets the size of the content, the padding left out. */
	protected void setExtent(int width, int height) {
		contentWidth = width;
		contentHeight = height;
	}

	/** Lays the field out in the given size, its padding included. */
	void layoutIn(int width, int height) {
		layout(Math.max(0, width - paddingLeft - paddingRight), Math.max(0, height - paddingTop - paddingBottom));
	}

	void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Paints the field at its place in the area of the given context. */
	void paintIn(Graphics area) {
		Graphics g = area.create(x, y, getWidth(), getHeight());
		g.setFont(getFont());
		paintBackground(g);
		Graphics content = g.create(paddingLeft, paddingTop, contentWidth, contentHeight);
		content.setFont(getFont());
		paint(content);
		Screen screen = getScreen();
		if (screen != null && screen.getFocusField() == this) {
			drawFocus(content, true);
		}
	}

	protected abstract void layout(int width, int height);

	protected abstract void paint(Graphics graphics);

	protected void paintBackground(Graphics graphics) {
	}

	/** Outlines the focused field. */
	protected void drawFocus(Graphics graphics, boolean on) {
		if (on) {
			graphics.setColor(0x3399FF);
			graphics.drawRect(0, 0, contentWidth, contentHeight);
		}
	}

	/** Returns true when the key is used. */
	protected boolean keyChar(char key, int status, int time) {
		return false;
	}
}
