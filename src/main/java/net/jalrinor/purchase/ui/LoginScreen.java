/*
 * Builds a sign-in screen over a black background with a radial bitmap: an optional app title row,
 * a fixed header, and email and password fields with login and cancel buttons. Either constructor
 * stores the title and icon before buildLayout runs, because buildTitleRow reads them. Button
 * presses and the Escape key end in confirm or cancel. Cancel runs onCancel and closes the screen,
 * while confirm hands off to CompletionTask on the event thread. isConfirmed reports which of the
 * two ran last.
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
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BitmapField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.EmailAddressEditField;
import net.rim.device.api.ui.component.PasswordEditField;
import net.rim.device.api.ui.component.SeparatorField;
import net.rim.device.api.ui.container.FlowFieldManager;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.locale.LocalizedStrings;

public class LoginScreen extends MainScreen implements FieldChangeListener {

    /**
     * Built once at class load and sized from the display width. BACKGROUND_COLOR is a
     * compile-time constant, so reading it here works even though it is declared below.
     */
    public static final Bitmap BACKGROUND_BITMAP = BitmapFactory.createRadialBitmap(
            Display.getWidth(),
            (Display.getWidth() / 2) + 1, Color.BLACK, LoginScreen.BACKGROUND_COLOR,
            Display.getWidth() / 2, 0, Display.getWidth() / 2);

    private static final int BACKGROUND_COLOR = 537715;
    private static final int PADDING_NONE = 0;
    private static final int MARGIN_NONE = 0;
    private static final int OVERLAY_ALPHA = 100;
    private static final int SPACING = 12;

    private String title;
    private Bitmap icon;
    private EmailAddressEditField emailField;
    private PasswordEditField passwordField;
    private ButtonField loginButton;
    private ButtonField cancelButton;
    private boolean confirmed;

    private Runnable onLogin;
    private Runnable onCancel;

    public LoginScreen(String title, Bitmap icon) {
        super(598134325510144L);
        this.title = title;
        this.icon = icon;
        buildLayout();
    }

    public LoginScreen(PurchaseArguments purchaseArguments, Runnable onLogin, Runnable onCancel) {
        super(598134325510144L);
        this.onLogin = onLogin;
        this.onCancel = onCancel;

        // With null arguments the title stays null, so buildTitleRow adds no title row.
        if (purchaseArguments != null) {
            this.title = purchaseArguments.getPurchasingAppName();
            this.icon = purchaseArguments.getPurchasingAppIcon();
        }
        buildLayout();
    }

    private void buildLayout() {
        Manager manager = new VerticalFieldManager(2306142076376449024L) {

            protected void paintBackground(Graphics g) {
                int c = g.getColor();
                try {
                    g.setColor(Color.BLACK);
                    // Adding the vertical scroll extends the black fill over content scrolled into
                    // view. The bitmap is centered horizontally at the top; for example, content
                    // width 480 and bitmap width 360 give x = 60.
                    g.fillRect(0, 0, getContentWidth(), getContentHeight() + getVerticalScroll());
                    g.drawBitmap(getContentWidth() / 2 - BACKGROUND_BITMAP.getWidth() / 2, 0,
                            BACKGROUND_BITMAP.getWidth(), BACKGROUND_BITMAP.getHeight(),
                            BACKGROUND_BITMAP, 0, 0);
                } finally {
                    // Restored in finally, so a failure while drawing still leaves the Graphics
                    // color as it was.
                    g.setColor(c);
                }
            }
        };
        add(manager);

        buildTitleRow(manager);
        buildHeader(manager);
        buildFieldsPanel(manager);

        // Must follow buildFieldsPanel, which is where passwordField is assigned.
        passwordField.setFocus();
        // Registers this screen as its own change listener as well; fieldChanged ignores
        // everything except the two buttons.
        setChangeListener(this);
    }

    private void buildFieldsPanel(Manager manager) {
        RoundedPanel vm = new RoundedPanel() {
            protected void paintBackground(Graphics graphics) {
                int c = graphics.getBackgroundColor();
                int alpha = graphics.getGlobalAlpha();
                try {
                    graphics.setBackgroundColor(Color.BLACK);
                    graphics.setGlobalAlpha(OVERLAY_ALPHA);
                    // The rounded rect is inset 4 px on each side, so its width is the content
                    // plus padding minus 8, e.g. 300 + 10 + 10 - 8 = 312. It has 16 px corners and
                    // is drawn at alpha OVERLAY_ALPHA out of 255.
                    graphics.fillRoundRect(4, 4, getContentWidth() + getPaddingLeft()
                            + getPaddingRight()
                            - 8, getContentHeight() + getPaddingTop() + getPaddingBottom() - 8, 16,
                            16);
                } finally {
                    graphics.setBackgroundColor(c);
                    graphics.setGlobalAlpha(alpha);
                }
                // Color and alpha are restored before the inherited background paints, so that
                // background is not drawn translucent.
                super.paintBackground(graphics);
            }
        };

        CaptionField label = new CaptionField(LocalizedStrings.getString(1));
        label.setMargin(MARGIN_NONE, MARGIN_NONE, 7, MARGIN_NONE);
        vm.add(label);
        emailField = new EmailAddressEditField("", "", 256, 2281701376L) {
            protected boolean keyChar(char key, int status, int time) {
                // Enter in the email field moves focus to the password field and is consumed
                // instead of reaching the default handler. passwordField is read only when a key
                // arrives, by which time it is assigned.
                if (key == '\n') {
                    passwordField.setFocus();
                    return true;
                }
                return super.keyChar(key, status, time);
            }
        };
        BorderBox fieldManager = new BorderBox();
        fieldManager.add(emailField);
        vm.add(fieldManager);

        label = new CaptionField(LocalizedStrings.getString(2));
        vm.add(label);
        passwordField = new PasswordEditField("", "", 256, 2147483648L);
        fieldManager = new BorderBox();
        fieldManager.add(passwordField);
        vm.add(fieldManager);

        // Now add two buttons...
        FlowFieldManager buttonsManager = new FlowFieldManager(12884901888L);
        loginButton = new ButtonField(LocalizedStrings.getString(3), 65536L);
        loginButton.setChangeListener(this);
        cancelButton = new ButtonField(LocalizedStrings.getString(4), 65536L);
        cancelButton.setChangeListener(this);
        buttonsManager.add(loginButton);
        buttonsManager.setMargin(3, 0, 0, 0);
        buttonsManager.add(cancelButton);

        vm.add(buttonsManager);
        manager.add(vm);
    }

    protected void buildHeader(Manager manager) {
        VerticalFieldManager bbidManager = new VerticalFieldManager(4294967296L);
        bbidManager.setMargin(0, 0, 0, 5);

        HorizontalFieldManager headermanager = new HorizontalFieldManager();
        String iconFileName;
        // Only an exact match with that version string picks the first icon. Otherwise a display
        // 240 px wide or narrower gets the 40x40 file, and wider displays, e.g. 320, get the 60x60
        // one.
        if (OsVersion.getNetRimOsVersion().equals("6.0.0")) {
            iconFileName = "bbid_precision2.png";
        } else {
            iconFileName = Display.getWidth() <= 240 ? "bbid_precision1_40x40.png"
                    : "bbid_precision1_60x60.png";
        }
        BitmapField iconBitmap = new BitmapField(Bitmap.getBitmapResource(iconFileName),
                51539607552L);
        iconBitmap.setMargin(10, 5, 10, 5);
        headermanager.add(iconBitmap);

        CaptionField caption = new CaptionField(LocalizedStrings.getString(5));
        caption.setFont(caption.getFont().derive(Font.BOLD));
        caption.setMargin(10, 5, 10, 5);
        headermanager.add(caption);

        bbidManager.add(headermanager);
        manager.add(bbidManager);
    }

    protected void buildTitleRow(Manager manager) {
        // No title means no title row and no separator, so an icon without a title is never shown.
        if (title == null) {
            return;
        }
        HorizontalFieldManager leftSide = new HorizontalFieldManager();
        if (icon != null) {
            BitmapField bmp = new BitmapField(icon);
            bmp.setMargin(10, 5, 10, 10);
            leftSide.add(bmp);
        }
        ColoredLabelField clf = new ColoredLabelField(title, 51539607616L);
        clf.setMargin(10, 10, 10, 5);
        leftSide.add(clf);

        BitmapField lockBmp = new BitmapField(Bitmap.getBitmapResource("password_lock.png"),
                51539607552L);
        lockBmp.setMargin(10, 10, 10, 10);

        // The lock image goes on the right side of the SplitManager, which gives the icon and
        // title whatever width remains.
        manager.add(new SplitManager(leftSide, lockBmp));
        manager.add(new SeparatorField());
    }

    public void fieldChanged(Field field, int context) {
        if (field == loginButton) {
            confirm();
        } else if (field == cancelButton) {
            cancel();
        }
    }

    protected boolean keyChar(char key, int status, int time) {
        switch (key) {
            // Escape cancels just as the cancel button does, and returning true stops further
            // handling of the key.
            case Characters.ESCAPE:
                cancel();
                return true;
        }
        return super.keyChar(key, status, time);
    }

    /**
     * Clears confirmed before onCancel runs, so the callback already sees isConfirmed() as false.
     */
    private void cancel() {
        confirmed = false;
        onCancel.run();
        close();
    }

    private void confirm() {
        confirmed = true;
        // Blocks until CompletionTask finishes on the event thread; that task shows a status
        // message, runs onLogin and then runs DismissTask. Unlike cancel, confirm does not call
        // close itself.
        UiApplication.getUiApplication().invokeAndWait(new CompletionTask(this));
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * A static accessor lets CompletionTask, in the same package, reach the login callback.
     */
    static Runnable getOnLogin(LoginScreen screen) {
        return screen.onLogin;
    }

}
