package net.jalrinor.purchase.ui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.Display;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BitmapField;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.container.PopupScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.locale.LocalizedStrings;

/**
 * A popup dialog that displays a progress bar while an operation runs in the
 * background.
 * <p>
 * Create a {@link ModalProgressDialog} with a string to display to the user
 * and pass a {@link ProgressOperation} to {@link #runOperation}; the dialog is
 * closed when the operation finishes.
 */
public class ModalProgressDialog extends PopupScreen {

    /**
     * An abstract background task whose lifecycle is tied to the progress
     * dialog that owns it.
     */
    public static abstract class ProgressOperation implements Runnable {
        /**
         * Set by runOperation before the thread starts; run closes it unconditionally, so it must
         * not be null.
         */
        private ModalProgressDialog dialog;
        /**
         * Only set when runOperation pushed a backdrop.
         */
        private BackdropScreen backdrop;

        /**
         * Override with the implementation of your background task.
         */
        public abstract void execute();

        /**
         * Final so the dialog and any backdrop are always closed, even if execute throws.
         */
        public final void run() {
            try {
                execute();
            } finally {
                // This runs on the worker thread; closing screens from there requires holding the
                // UI event lock.
                synchronized (UiApplication.getEventLock()) {
                    dialog.close();
                    if (backdrop != null) {
                        backdrop.close();
                    }
                }
            }
        }

        private void setDialog(ModalProgressDialog dialog) {
            this.dialog = dialog;
        }

        private void setBackdrop(BackdropScreen backdrop) {
            this.backdrop = backdrop;
        }
    }

    /* package */static final class LoadingField extends Field {
        private final String message;
        private Bitmap loadingBar;
        private Bitmap loadingEnds;

        public LoadingField(String message) {
            this.loadingBar = Bitmap.getBitmapResource("loading.png");
            this.loadingEnds = Bitmap.getBitmapResource("loading_ends.png");
            this.message = message;
        }

        /**
         * Takes all offered width; height comes from getPreferredHeight.
         */
        protected void layout(int width, int height) {
            // Use all the width we can get
            setExtent(width, getPreferredHeight());
        }

        public int getPreferredHeight() {
            // 40 pixels above and 20 below one line of text.
            return 40 + getFont().getHeight() + 20;
        }

        protected void paint(Graphics graphics) {
            int height = getContentHeight();
            // Separator at one third of the height, progress bar at two thirds.
            int topLine = height / 3;
            graphics.drawLine(0, topLine, getWidth(), topLine);
            graphics.setColor(Color.WHITE);

            graphics.drawText(message, 10, 0);

            int barLine = height * 2 / 3;
            // Left cap is the first 9 by 20 pixels of loading_ends.png, right cap its last 9
            // columns.
            graphics.drawBitmap(10, barLine, 9, 20, loadingEnds, 0, 0);
            graphics.drawBitmap(getContentWidth() - 10 - 9, barLine, 9, 20,
                    loadingEnds, loadingEnds.getWidth() - 9, 0);
            // The tiled bar starts at x 19, a 10 margin plus the 9 cap, and leaves the same on the
            // right, hence width minus 38.
            graphics.tileRop(-97, 19, barLine, getContentWidth()
                    - 10 - 10 - 9 - 9, 20, loadingBar, 0, 0);
        }
    }

    /**
     * Special screen used to display a backdrop when the progress dialog is
     * shown over an otherwise empty screen stack.
     */
    public static class BackdropScreen extends MainScreen {
        /**
         * Half-disc fading from FILL_COLOR at the middle of the top edge to black at the rim: on a
         * 320-wide display, a 320 by 161 bitmap with centre (160, 0) and radius 160. Built once
         * when the class loads.
         */
        private static final Bitmap backdropBitmap = BitmapFactory
                .createRadialBitmap(Display.getWidth(),
                        Display.getWidth () / 2 + 1, Color.BLACK,
                        BackdropScreen.FILL_COLOR, Display.getWidth() / 2, 0, Display
                                .getWidth() / 2);
        /**
         * A compile-time constant, so its use above, before this declaration, still sees the
         * value.
         */
        private static final int FILL_COLOR = 0x83473;
        private static final int ACCENT_COLOR = 0x000000;
        private static final int SHADOW_COLOR = 0x000000;
        private static final int OVERLAY_ALPHA = 100;

        public BackdropScreen(final PurchaseArguments purchaseArguments) {
            super(598134325510144L);
            Manager field = new VerticalFieldManager(2306142076376449024L) {

                protected void paintBackground(Graphics g) {
                    int savedColor = g.getColor();
                    try {
                        g.setColor(ACCENT_COLOR);
                        // Adds the vertical scroll so the fill still covers the area after
                        // scrolling.
                        g.fillRect(0, 0, getContentWidth(), getContentHeight()
                                + getVerticalScroll());

                        // Centres the backdrop bitmap horizontally at the top.
                        g.drawBitmap(getContentWidth() / 2 - backdropBitmap.getWidth() / 2, 0,
                                backdropBitmap.getWidth(), backdropBitmap.getHeight(),
                                backdropBitmap, 0, 0);
                    } finally {
                        g.setColor(savedColor);
                    }
                }
            };

            add(field);

            String title = null;
            Bitmap icon = null;

            // Without purchase arguments the header shows no icon and the default title.
            if (purchaseArguments != null) {
                title = purchaseArguments.getPurchasingAppName();
                icon = purchaseArguments.getPurchasingAppIcon();
            }

            addContent(field, title, icon);
        }

        protected void addContent (Manager field, String title, Bitmap icon) {
            Manager appInfoField = new HorizontalFieldManager();

            if (icon != null) {
                BitmapField iconField = new BitmapField(icon);
                iconField.setMargin(10, 5, 10, 10);
                appInfoField.add(iconField);
            }

            if (title == null) {
                // Localized default title when no app name was given.
                title = LocalizedStrings.getString(7);
            }

            ColoredLabelField nameField = new ColoredLabelField(title, 51539607552L);
            nameField.setMargin(10, 10, 10, 5);
            appInfoField.add(nameField);

            BitmapField lockField = new BitmapField(Bitmap.getBitmapResource("password_lock.png"), 51539607552L);
            lockField.setMargin(10, 10, 10, 10);

            // Paints a translucent shadow behind the header first, restores colour and alpha, then
            // lets the base class paint its background on top.
            Manager labeledField = new LabeledField(appInfoField, lockField) {
                @Override
                protected void paintBackground(Graphics graphics) {
                    int savedColor = graphics.getColor();
                    int alpha = graphics.getGlobalAlpha();
                    try {
                        graphics.setColor(BackdropScreen.SHADOW_COLOR);
                        graphics.setGlobalAlpha(BackdropScreen.OVERLAY_ALPHA);
                        graphics.fillRect(0, 0, this.getWidth(), this
                                .getHeight());
                    } finally {
                        graphics.setColor(savedColor);
                        graphics.setGlobalAlpha(alpha);
                    }
                    super.paintBackground(graphics);
                }
            };

            field.add(labeledField);
            field.add(new SeparatorField());
        }
    }

    private BackdropScreen backdrop;
    private PurchaseArguments purchaseArguments;

    /**
     * Creates a new ModalProgressDialog with the given labelText.
     * 
     * @param labelText
     *          a short description of the operation being run in the background
     */
    public ModalProgressDialog(String labelText) {
        // This constructor leaves purchaseArguments null, so a backdrop would show the default
        // title.
        super(new VerticalFieldManager());

        Manager manager = getDelegate();
        manager.add(new LoadingField(labelText));
    }

    /**
     * Creates a new ModalProgressDialog with the given labelText.
     * 
     * @param labelText
     *        a short description of the operation being run in the background
     * @param purchaseArguments
     *        contains information like the app's icon
     */
    public ModalProgressDialog(String labelText, PurchaseArguments purchaseArguments) {
        super(new VerticalFieldManager());
        this.purchaseArguments = purchaseArguments;
        Manager manager = getDelegate();
        manager.add(new LoadingField(labelText));
    }

    /**
     * Causes the ModalProgressDialog to display itself while the given
     * ProgressOperation is run.
     * 
     * @param operation
     *            a ProgressOperation to run
     */
    public void runOperation(ProgressOperation operation) {
        // Must come before the thread starts, since run closes this dialog.
        operation.setDialog(this);

        Thread thread = new Thread(operation);

        // A backdrop is pushed only when no screen is showing, so the popup has something beneath
        // it.
        if (UiApplication.getUiApplication().getScreenCount() == 0) {
            backdrop = new BackdropScreen(purchaseArguments);
            operation.setBackdrop(backdrop);

            UiApplication.getUiApplication().pushScreen(backdrop);
        }

        // The thread starts first because pushModalScreen does not return until the dialog is
        // closed.
        thread.start();
        UiApplication.getUiApplication().pushModalScreen(this);
    }
}
