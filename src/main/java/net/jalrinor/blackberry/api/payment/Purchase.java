package net.jalrinor.blackberry.api.payment;

import java.util.Date;

/**
 * Read-only view of one purchase; PaymentEngine returns PurchaseAdapter instances of it.
 */
public interface Purchase {

	/**
	 * Gets the date of the purchase.
	 */
	public Date getDate();

	/**
	 * Gets the license key of the purchase.
	 */
	public String getLicenseKey();

	/**
	 * Gets the digital good id (GUID) of the purchase.
	 */
	public String getDigitalGoodId();

	/**
	 * Gets the digital good sku.
	 */
	public String getDigitalGoodSku();

	/**
	 * The transaction id of the purchase.
	 */
	public String getTransactionId();

	/**
	 * The value assigned to the metadata property.
	 */
	public String getMetadata();
}
