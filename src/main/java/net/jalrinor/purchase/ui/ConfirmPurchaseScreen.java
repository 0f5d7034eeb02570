/*
 * Lays out a purchase confirmation screen and leaves its content and responses to subclasses. The
 * constructor only stores a fallback title and icon; build must be called next. build adds a
 * painted background manager, a title row, a header, and a translucent rounded panel of sections
 * holding the confirm and cancel buttons, then calls the subclass actions hook. Button presses and
 * the Escape key are routed to onConfirm or onCancel.
 */
package net.jalrinor.purchase.ui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.Characters;
import net.rim.device.api.system.Display;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.component.BitmapField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.locale.LocalizedStrings;

public abstract class ConfirmPurchaseScreen extends MainScreen implements
		FieldChangeListener {

	/**
	 * Built once at class load from the display width. BACKGROUND_COLOR is declared below, so it
	 * must be qualified by the class name here, because a simple-name forward reference in an
	 * initializer would not compile. Being a compile-time constant, its value is already set.
	 */
	public static final Bitmap BACKGROUND_BITMAP = BitmapFactory.createRadialBitmap(Display
			.getWidth(), Display.getWidth() / 2 + 1, Color.BLACK, ConfirmPurchaseScreen.BACKGROUND_COLOR, Display
			.getWidth() / 2, 0, Display.getWidth() / 2);

	private static final int BACKGROUND_COLOR = 0x00083473;
	private static final int NO_PADDING = 0;
	private static final int NO_MARGIN = 0;
	private static final int SEPARATOR_COLOR = 0x00808080;
	private static final int OVERLAY_ALPHA = 100;

	private static final int BUTTON_PADDING = 12;

	private ButtonField confirmButton;
	private ButtonField cancelButton;

	private String title;
	private Bitmap icon;

	public ConfirmPurchaseScreen(String title, Bitmap icon) {
		super(598134325510144L);

		this.title = title;
		this.icon = icon;
	}

	/**
	 * Must run once after construction, because the buttons that fieldChanged checks are created
	 * here. Each further call adds another full set of fields.
	 */
	public ConfirmPurchaseScreen build(PurchaseArguments purchaseArguments) {
		Manager background = new VerticalFieldManager(
				2306142076376449024L) {
			protected void paintBackground(Graphics graphics) {
				int color = graphics.getColor();
				try {
					graphics.setColor(Color.BLACK);
					// The height includes the vertical scroll, so the black fill also covers
					// content scrolled into view.
					graphics.fillRect(0, 0, getContentWidth(),
							getContentHeight() + getVerticalScroll());
					// The bitmap is centred horizontally and pinned to the top of the content.
					graphics.drawBitmap(getContentWidth() / 2
							- BACKGROUND_BITMAP.getWidth() / 2, 0, BACKGROUND_BITMAP.getWidth(),
							BACKGROUND_BITMAP.getHeight(), BACKGROUND_BITMAP, 0, 0);
				} finally {
					// Restores the caller's color even if drawing throws, so later painting is not
					// affected.
					graphics.setColor(color);
				}
			}
		};
		add(background);

		// The screen also listens to itself, but fieldChanged ignores every field except the two
		// buttons.
		this.setChangeListener(this);

		// The order of these calls sets the top-to-bottom order of the sections on screen.
		addTitleSection(background, purchaseArguments);
		addHeader(background);
		addButtonGroup(background);

		addActions(background);

		return this;
	}

	private void addButtonGroup(Manager parent) {
		Manager dialogGroup = new RoundedPanel() {
			protected void paintBackground(Graphics graphics) {
				int bgColor = graphics.getBackgroundColor();
				int alpha = graphics.getGlobalAlpha();
				try {
					graphics.setBackgroundColor(Color.BLACK);
					graphics.setGlobalAlpha(OVERLAY_ALPHA);
					// Inset by 4 pixels on every side, so the width and height shrink by 8.
					// Example: a content width of 300 with the 4+4 side padding set below gives a
					// 300-pixel-wide rectangle starting at x=4. It is drawn at OVERLAY_ALPHA
					// before the inherited painting.
					graphics
							.fillRoundRect(
									4,
									4,
									getContentWidth() + getPaddingLeft()
											+ getPaddingRight()
											- 8,
									getContentHeight() + getPaddingTop()
											+ getPaddingBottom()
											- 8,
									16,
									16);
				} finally {
					graphics.setBackgroundColor(bgColor);
					graphics.setGlobalAlpha(alpha);
				}
				super.paintBackground(graphics);
			}
		};

		// The side padding of 4 equals the overlay's inset, so the sections start where the drawn
		// rectangle starts.
		dialogGroup.setPadding(0, 4, 0, 4);

		Manager section = createSection();
		addOptions(section);
		dialogGroup.add(section);

		SeparatorField separator = new SeparatorField() {
			protected void paint(Graphics graphics) {
				graphics.setBackgroundColor(SEPARATOR_COLOR);
				super.paint(graphics);
			}
		};
		dialogGroup.add(separator);

		section = createSection();
		addDetails(section);
		dialogGroup.add(section);

		separator = new SeparatorField() {
			protected void paint(Graphics graphics) {
				graphics.setBackgroundColor(SEPARATOR_COLOR);
				super.paint(graphics);
			}
		};
		dialogGroup.add(separator);

		// The notes section also holds the button row, so the buttons sit below the notes.
		section = createSection();
		addNotes(section);
		
		Manager buttonAreaManager = new HorizontalFieldManager();
		buttonAreaManager.setPadding(BUTTON_PADDING, NO_PADDING, NO_PADDING,
				NO_PADDING);

		// Both buttons report to this screen, and fieldChanged tells them apart by identity.
		confirmButton = new ButtonField(LocalizedStrings.getString(8), 65536L);
		confirmButton.setChangeListener(this);
		cancelButton = new ButtonField(LocalizedStrings.getString(4), 65536L);
		cancelButton.setChangeListener(this);

		buttonAreaManager.add(confirmButton);
		buttonAreaManager.add(cancelButton);

		section.add(new WrappingFieldManager(buttonAreaManager));

		dialogGroup.add(section);
		
		parent.add(dialogGroup);

	}

	private Manager createSection() {
		Manager section = new VerticalFieldManager();
		section.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING,
				BUTTON_PADDING);
		return section;
	}
	
	protected void addRow(Manager parent, Field key, Field value) {
		parent.add(new LabeledField(key, value));
	}

	private void addHeader(Manager parent) {
		HorizontalFieldManager headerRow = new HorizontalFieldManager();

		Font font = this.getFont().derive(Font.BOLD);

		ColoredLabelField label = new ColoredLabelField(LocalizedStrings.getString(9),
				18014450049089536L);
		label.setFocusVisible(false);
		label.setFont(font);
		
		headerRow.add(label);

		parent.add(new WrappingFieldManager(headerRow));
	}
	
	protected void addTitleSection(Manager parent, PurchaseArguments args) {
		// When arguments are present, their app name and icon are used even if they are null; the
		// constructor's title and icon apply only when args is null. A null title then becomes a
		// localized default in addTitleRow.
		if (args != null) {
			addTitleRow(parent, args.getPurchasingAppName(), args
					.getPurchasingAppIcon());
		} else {
			addTitleRow(parent, title, icon);
		}
	}

	private void addTitleRow(Manager parent, String title, Bitmap icon) {

		Font font = Font.getDefault().derive(Font.BOLD, 8, 2);

		HorizontalFieldManager leftSide = new HorizontalFieldManager();

		if (icon != null) {
			// The icon is rescaled to a square of the font height whenever its height differs. Its
			// width is not checked, so a wider icon of the right height stays unchanged.
			if (icon.getHeight() != font.getHeight()) {

				icon = BitmapFactory.scaleBitmap(icon, font.getHeight(), font
						.getHeight());
			}

			BitmapField bmp = new BitmapField(icon);
			bmp.setMargin(10, 5, 10, 10);
			leftSide.add(bmp);
		}

		if (title == null) {
			title = LocalizedStrings.getString(7);
		}

		ColoredLabelField clf = new ColoredLabelField(title,
                18014450049089600L);
		clf.setFocusVisible(false);
		clf.setFont(font);
		clf.setMargin(10, 10, 10, 5);

		leftSide.add(clf);

		BitmapField lockBmp = new BitmapField(Bitmap
				.getBitmapResource("password_lock.png"),
				51539607552L);
		lockBmp.setMargin(10, 10, 10, 10);

		SplitManager header = new SplitManager(leftSide, lockBmp);

		parent.add(header);

		SeparatorField separator = new SeparatorField() {

			protected void paint(Graphics graphics) {
				graphics.setBackgroundColor(SEPARATOR_COLOR);
				super.paint(graphics);
			}
		};

		parent.add(separator);

	}

	/**
	 * Before build runs, both button fields are null, so no field matches and nothing happens.
	 */
	public void fieldChanged(Field field, int context) {
		if (field == confirmButton) {
			onConfirm();
		} else if (field == cancelButton) {
			onCancel();
		}
	}

	protected boolean keyChar(char key, int status, int time) {
		switch (key) {
		// Escape is consumed after onCancel; every other key goes to the default handling.
		case Characters.ESCAPE:
			onCancel();
			return true;
		}
		return super.keyChar(key, status, time);
	}

	/**
	 * Subclass hooks: addOptions, addDetails and addNotes fill the three panel sections, and
	 * addActions is called last with the background manager.
	 */
	protected abstract void addDetails(Manager manager);

	protected abstract void addOptions(Manager manager);

	protected abstract void addActions(Manager manager);

	protected abstract void addNotes(Manager manager);

	protected abstract void onConfirm();

	protected abstract void onCancel();
}
