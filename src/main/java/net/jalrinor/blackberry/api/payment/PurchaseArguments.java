package net.jalrinor.blackberry.api.payment;

import net.rim.device.api.system.Bitmap;

/**
 * Values can only be read from outside the package; instances come from
 * PurchaseArgumentsBuilder.build, which turns empty strings into null, caps metadata and fills a
 * missing app name and icon.
 */
public final class PurchaseArguments {

	private String	_digitalGoodId;
	private String	_digitalGoodSku;
	private String	_digitalGoodName;
	private String	_purchasingAppName;
	private Bitmap	_purchasingAppIcon;
	private String	_metadata;

	PurchaseArguments(String digitalGoodId, String digitalGoodSku, String digitalGoodName,
			String purchasingAppName, Bitmap purchasingAppIcon, String metadata) {
		_digitalGoodId = digitalGoodId;
		_digitalGoodSku = digitalGoodSku;
		_digitalGoodName = digitalGoodName;
		_purchasingAppName = purchasingAppName;
		_purchasingAppIcon = purchasingAppIcon;
		_metadata = metadata;
	}

	/**
	 * Gets the digital good id specified.
	 */
	public String getDigitalGoodId() {
		return _digitalGoodId;
	}

	/**
	 * Gets the digital good sku specified.
	 */
	public String getDigitalGoodSku() {
		return _digitalGoodSku;
	}

	/**
	 * Gets the display name of the digital good.
	 */
	public String getDigitalGoodName() {
		return _digitalGoodName;
	}

	/**
	 * Gets the display name of purchasing application.
	 */
	public String getPurchasingAppName() {
		return _purchasingAppName;
	}

	/**
	 * Gets the display icon associated with the purchasing application.
	 */
	public Bitmap getPurchasingAppIcon() {
		return _purchasingAppIcon;
	}

	/**
	 * The supplementary data attached to the purchase.
	 */
	public String getMetadata() {
		return _metadata;
	}

}
