/*
 * Simulates purchases on the device with modal screens, with no server involved. purchase shows a
 * login screen, and on login a confirm screen lists the good with fixed prices. Its result is
 * either an editable PurchaseRecord, successful by default, or a CanceledPurchase. Successful
 * records are kept in an in-memory Vector, which fetchPurchases copies out, optionally after
 * another login. Both public methods block their caller through invokeAndWait while the screens
 * run on the event thread.
 */
package net.jalrinor.purchase;

import java.util.Date;
import java.util.Vector;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.ObjectChoiceField;
import net.rim.device.api.ui.component.Status;
import net.rim.device.api.ui.container.MainScreen;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.locale.LocalizedStrings;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseResultsImpl;
import net.jalrinor.purchase.ui.ColoredLabelField;
import net.jalrinor.purchase.ui.LoginScreen;
import net.jalrinor.purchase.ui.ConfirmPurchaseScreen;

public final class LocalPurchaseProcessor
    implements PurchaseProcessor
{
  /**
   * Successful records in the order they were added, kept for the life of this processor and
   * shared by purchase and fetchPurchases.
   */
  private Vector purchases            = new Vector();

  public PurchaseItem purchase ( final PurchaseArguments purchaseArguments, int purchasingAppId)
  {
    // One-element array so the anonymous callbacks, which can only capture final locals, can hand
    // back the result; it stays null if neither callback runs.
    final PurchaseItem[] result = new PurchaseItem[1];
    final LoginScreen loginScreen = new LoginScreen(purchaseArguments, new Runnable() {
      public void run()
      {
        // build returns the ConfirmPurchaseScreen type, so the cast is needed to reach
        // purchaseResult afterwards.
        PurchaseScreen screen = (PurchaseScreen)(new PurchaseScreen(purchaseArguments)).build(purchaseArguments);
        UiApplication.getUiApplication().invokeAndWait(new PushScreenTask(this, screen));
        // Holds the default successful record unless cancel or the edit menu replaced it.
        result[0] = screen.purchaseResult;
        // only successful purchases are remembered for later fetches
        if (result[0].isSuccessful())
        {
          purchases.addElement(result[0]);
        }

      }
    }, new Runnable() {
      public void run(){
        // Canceling at login yields a CanceledPurchase rather than null, and nothing is stored.
        result[0] = new CanceledPurchase();
      }
    });

    final Runnable openScreen = new Runnable() {

      public void run()
      {
        UiApplication.getUiApplication().pushModalScreen(loginScreen);
      }
    };
    // pushModalScreen does not return until the login screen is closed, and invokeAndWait waits
    // for that, so the next line reads whatever a callback stored.
    UiApplication.getUiApplication().invokeAndWait(openScreen);
    return result[0];
  }

  public PurchaseResults fetchPurchases(boolean allowRefresh, int forContentId)
  {
    // With refresh allowed, the caller must log in again before the stored list is returned.
    if (allowRefresh)
    {
      final boolean[] success = new boolean[1];

      // Null arguments give a login screen with no title row; the two callbacks only record
      // whether the user logged in or canceled.
      final LoginScreen loginScreen = new LoginScreen(null, new Runnable() {
        public void run(){
        success[0] = true;
        }
        }, new Runnable() {
          public void run(){
          success[0] = false;
          }
        });

      final Runnable openScreen = new Runnable(){

        public void run()
        {
          UiApplication.getUiApplication().pushModalScreen(loginScreen);
        }
      };

      UiApplication.getUiApplication().invokeAndWait(openScreen);

      // Canceling the login returns status cancelled with an empty array instead of the stored
      // purchases.
      if (!success[0]) {
        return new PurchaseResultsImpl(PurchaseResults.STATUS_CANCELLED, LocalizedStrings.getString(24), new PurchaseItem[0]);
      }

    }
    // Copied into a new array, so the returned results do not change when later purchases are
    // added; with two stored records the array has length 2, and with none it is empty.
    PurchaseItem[] results = new PurchaseItem[purchases.size()];
    purchases.copyInto(results);
    return new PurchaseResultsImpl(PurchaseResults.STATUS_SUCCESS, LocalizedStrings.getString(25), results);
  }

  /**
   * Confirm dialog for one good; purchaseResult is what purchase reads once the screen is done,
   * and onCancel or the edit menu can replace it.
   */
  static final class PurchaseScreen extends ConfirmPurchaseScreen
  {
    private PurchaseArguments arguments;
    private PurchaseItem purchaseResult;

    public PurchaseScreen(PurchaseArguments purchaseArguments)
    {
      super(purchaseArguments.getPurchasingAppName(), purchaseArguments.getPurchasingAppIcon());
        this.arguments = purchaseArguments;
        purchaseResult = new PurchaseRecord(arguments);
    }

    /**
     * The record is left unchanged, so confirming keeps the current result; the status message and
     * the pop are deferred with invokeLater to run after the current event.
     */
    protected void onConfirm()
    {
      Runnable task = new Runnable() {
        public void run(){
          Status.show(LocalizedStrings.getString(0), 1500);
          UiApplication.getUiApplication().popScreen(PurchaseScreen.this);
        }
      };
      UiApplication.getUiApplication().invokeLater(task);
    }

    protected void onCancel() {
      // Replacing the record makes isSuccessful false, so purchase does not store it.
      purchaseResult = new CanceledPurchase();
      UiApplication.getUiApplication().popScreen(this);
    }

    protected void addDetails(Manager details)
    {
      details.add(new ColoredLabelField(LocalizedStrings.getString(19)));

      details.add(new ColoredLabelField(LocalizedStrings.getString(20)));
    }

    protected void addOptions(Manager options)
    {
      // The prices are fixed text, not computed: the total 3.17 is 2.99 plus the 0.18 row.
      addRow(options, new ColoredLabelField(arguments.getDigitalGoodName() + ":"), new ColoredLabelField("$2.99"));

      addRow(options, new ColoredLabelField(LocalizedStrings.getString(21)), new ColoredLabelField("$0.18"));
      addRow(options, new ColoredLabelField(LocalizedStrings.getString(22)), new ColoredLabelField("$3.17"));
    }

    /**
     * No actions or notes are added; the notes section still carries the confirm and cancel
     * buttons that the base class adds.
     */
    protected void addActions(Manager actions) {
    }

    protected void addNotes(Manager notes) {
    }

    protected void makeMenu(Menu menu, int instance)
    {
      super.makeMenu(menu, instance);
      // Running the item blocks until the edit screen closes, then replaces purchaseResult with
      // the record it returns, discarding any earlier edit.
      menu.add(new MenuItem(LocalizedStrings.getString(23), 1000, 1) {
        public void run() {
          EditScreen editScreen = new EditScreen(PurchaseScreen.this.arguments);

          PurchaseScreen.this.purchaseResult = editScreen.showAndGetRecord();
        }
      });
    }
  }

  /**
   * Modal form that writes every field change straight into its PurchaseRecord through
   * fieldChanged; OK keeps the edits, and Reset swaps in a fresh default record before closing.
   */
  private static final class EditScreen extends MainScreen
    implements FieldChangeListener
  {
    private PurchaseArguments arguments;
    private PurchaseRecord purchaseRecord;
    private BasicEditField licenseKeyField;
    private BasicEditField transactionIdField;
    private BasicEditField messageField;
    private ButtonField okButton;
    private ButtonField resetButton;
    private ObjectChoiceField failureChoice;

    public EditScreen(PurchaseArguments arguments)
    {
      this.arguments = arguments;
      // Starts from a fresh record, not the screen's current result, so earlier edits are not
      // carried over.
      this.purchaseRecord = new PurchaseRecord(this.arguments);

      // Initial index 0 is the success choice, whose label is string 15, matching the record's
      // default status and message.
      this.failureChoice = new ObjectChoiceField(LocalizedStrings.getString(10), getFailureChoices(), 0);
      this.failureChoice.setChangeListener(this);
      add(this.failureChoice);

      this.messageField = new BasicEditField(LocalizedStrings.getString(11), this.purchaseRecord.getStatusMessage());
      this.messageField.setChangeListener(this);
      add(this.messageField);

      this.licenseKeyField = new BasicEditField(LocalizedStrings.getString(12), this.purchaseRecord.getLicenseKey());
      this.licenseKeyField.setChangeListener(this);
      add(this.licenseKeyField);

      this.transactionIdField = new BasicEditField(LocalizedStrings.getString(13), this.purchaseRecord.getTransactionId());
      this.transactionIdField.setChangeListener(this);
      add(this.transactionIdField);

      this.okButton = new ButtonField(LocalizedStrings.getString(14), 65536L);
      this.okButton.setChangeListener(this);
      add(this.okButton);

      this.resetButton = new ButtonField(LocalizedStrings.getString(4), 65536L);
      this.resetButton.setChangeListener(this);
      add(this.resetButton);
    }

    private static FailureChoice[] getFailureChoices()
    {
      // The order fixes the choice indices: index 0 is success, followed by not-found, unknown,
      // failed and pending.
      return new FailureChoice[] { new FailureChoice(LocalizedStrings.getString(15), PurchaseItem.STATUS_SUCCESS), new FailureChoice(LocalizedStrings.getString(16), PurchaseItem.STATUS_DIGITAL_GOOD_NOT_FOUND), new FailureChoice(LocalizedStrings.getString(27), PurchaseItem.STATUS_UNKNOWN), new FailureChoice(LocalizedStrings.getString(17), PurchaseItem.STATUS_FAILED), new FailureChoice(LocalizedStrings.getString(18), PurchaseItem.STATUS_PENDING) };
    }

    public PurchaseItem showAndGetRecord()
    {
      // pushModalScreen returns only after OK or Reset pops the screen, so the record returned
      // below is final; after Reset it is the replacement default record.
      UiApplication.getUiApplication().invokeAndWait(new Runnable() {
        public void run(){
        UiApplication.getUiApplication().pushModalScreen(EditScreen.this);
        }
        });
      return this.purchaseRecord;
    }
    public void fieldChanged(Field field, int context) {
      if (field == this.failureChoice)
      {
        FailureChoice choice = (FailureChoice)this.failureChoice.getChoice(this.failureChoice.getSelectedIndex());

        this.messageField.setText(choice.toString());
        // Any choice but success makes the record unsuccessful, so purchase will not store it.
        this.purchaseRecord.setFailureReason(choice.getFailureReason());
        // a failed purchase carries no license key or transaction id
        if (choice.getFailureReason() != PurchaseItem.STATUS_SUCCESS)
        {
          this.licenseKeyField.setText("");
          this.transactionIdField.setText("");
        }
      }
      else if (field == this.messageField)
      {
        this.purchaseRecord.setMessage(this.messageField.getText());
      }
      else if (field == this.licenseKeyField)
      {
        this.purchaseRecord.setLicenseKey(this.licenseKeyField.getText());
      }
      else if (field == this.transactionIdField)
      {
        this.purchaseRecord.setTransactionId(this.transactionIdField.getText());
      }
      else if (field == this.okButton)
      {
        UiApplication.getUiApplication().popScreen(this);
      }
      else if (field == this.resetButton)
      {
        // Reset discards all edits and closes, so the caller gets a new successful record with a
        // new time-based transaction id.
        this.purchaseRecord = new PurchaseRecord(this.arguments);
        UiApplication.getUiApplication().popScreen(this);
      }
    }
  }

  /**
   * Pairs a label with a status; toString returns the label, which is what the choice field shows
   * and what the message field is set to.
   */
  private static final class FailureChoice
  {
    private String label;
    private int failureReason;

    private FailureChoice(String label, int failureReason)
    {
      this.label = label;
      this.failureReason = failureReason;
    }
    public String toString() {
      return this.label;
    }
    public int getFailureReason() {
      return this.failureReason;
    }
  }

  /**
   * Mutable PurchaseItem for the local flow: ID, SKU and metadata are read through from the
   * arguments, the rest can be edited, and the defaults describe a success.
   */
  private static final class PurchaseRecord extends PurchaseBase
  {
    private PurchaseArguments arguments;
    private String licenseKey;
    private int failureReason = STATUS_SUCCESS;
    private String message = LocalizedStrings.getString(15);
    /**
     * Taken when the record is created, so a record made when the clock reads 123456 ms gets
     * transaction id "123456".
     */
    private String transactionId = Long.toString(System.currentTimeMillis());

    public PurchaseRecord(PurchaseArguments purchaseArguments)
    {
      this.arguments = purchaseArguments;
    }
    public String getLicenseKey() {
      return this.licenseKey;
    }
    public void setLicenseKey(String licenseKey) { this.licenseKey = licenseKey; }

    public String getDigitalGoodId() {
      return this.arguments.getDigitalGoodId();
    }
    public String getDigitalGoodSku() {
      return this.arguments.getDigitalGoodSku();
    }
    public boolean isSuccessful() {
      return getFailureReason() == STATUS_SUCCESS;
    }
    public int getFailureReason() {
      return this.failureReason;
    }
    public void setFailureReason(int failureReason) {
      this.failureReason = failureReason;
    }

    public String getStatusMessage() {
      return this.message;
    }
    public void setMessage(String message) {
      this.message = message;
    }
    public String getTransactionId() {
      return this.transactionId;
    }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }

    public String getMetadata()
    {
      return this.arguments.getMetadata();
    }
  }

  /**
   * Shared base that stamps each item with its creation time as the purchase date.
   */
  private static abstract class PurchaseBase
    implements PurchaseItem
  {
    private Date date = new Date();

    public Date getDate() {
      return this.date;
    }
  }

  /**
   * Fixed result for a canceled login or confirm screen: cancelled status, not successful, and the
   * ID, SKU, license key, transaction ID and metadata are all null.
   */
  private static final class CanceledPurchase extends PurchaseBase
  {
    public String getLicenseKey()
    {
      return null;
    }
    public String getDigitalGoodId()
    {
      return null;
    }
    public String getDigitalGoodSku()
    {
      return null;
    }
    public int getFailureReason()
    {
      return STATUS_CANCELLED;
    }
    public boolean isSuccessful()
    {
      return false;
    }
    public String getStatusMessage()
    {
      return "Canceled purchase.";
    }
    public String getTransactionId()
    {
      return null;
    }

    public String getMetadata()
    {
      return null;
    }
  }
}
