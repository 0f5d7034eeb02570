package net.jalrinor.blackberry.api.payment;

import net.rim.device.api.system.ApplicationDescriptor;
import net.rim.device.api.system.Bitmap;

/**
 * This class is used to build an object of {@link PurchaseArguments} to represent an attempt to a purchase
 * transaction.
 */
public final class PurchaseArgumentsBuilder {
	
	/**
	 * In build, metadata longer than this is cut to its first 4000 characters.
	 */
	private static final int MAXIMUM_METADATA_LENGTH = 4000;

	private String _digitalGoodId;
	private String _digitalGoodSku;
	private String _digitalGoodName;
	private String _purchasingAppName;
	private Bitmap _purchasingAppIcon;
	private String _metadata;

	/**
	 * Specifies the id (GUID) of the digital good that will be purchased.
	 */
	public PurchaseArgumentsBuilder withDigitalGoodId(String digitalGoodId) {
		_digitalGoodId = digitalGoodId;
		return this;
	}

	/**
	 * Specifies the SKU of the digital good.
	 */
	public PurchaseArgumentsBuilder withDigitalGoodSku(String digitalGoodSku) {
		_digitalGoodSku = digitalGoodSku;
		return this;
	}

	/**
	 * Specifies the display name of the digital good that will be purchased.
	 */
	public PurchaseArgumentsBuilder withDigitalGoodName(String digitalGoodName) {
		_digitalGoodName = digitalGoodName;
		return this;
	}

	/**
	 * Specifies the display name of the purchasing application. By default, the name of the host
	 * application is used.
	 */
	public PurchaseArgumentsBuilder withPurchasingAppName(String purchasingAppName) {
		_purchasingAppName = purchasingAppName;
		return this;
	}

	/**
	 * Specifies the display icon associated with the purchasing application. By default, the icon of
	 * the host application is used.
	 */
	public PurchaseArgumentsBuilder withPurchasingAppIcon(Bitmap purchasingAppIcon) {
		_purchasingAppIcon = purchasingAppIcon;
		return this;
	}

	/**
	 * Specifies the additional data when initiating a purchase transaction. The maximum length of
	 * metadata is 4000 characters. Exceeded characters will be truncated.
	 */
	public PurchaseArgumentsBuilder withMetadata(String metadata) {
		_metadata = metadata;
		return this;
	}

	/**
	 * Gets an instance of {@link PurchaseArguments} with the arguments being built.
	 */
	public PurchaseArguments build() {
		// Empty strings become null, so an empty app name gets the default below just like a
		// missing one.
		_digitalGoodId = convertEmptyStringToNull(_digitalGoodId);
		_digitalGoodSku = convertEmptyStringToNull(_digitalGoodSku);
		_digitalGoodName = convertEmptyStringToNull(_digitalGoodName);
		_purchasingAppName = convertEmptyStringToNull(_purchasingAppName);
		_metadata = truncateMetadata(_metadata);

		// Runs after the empty-to-null step, so both null and empty names fall back to the current
		// application's name.
		if (_purchasingAppName == null) {
			_purchasingAppName = ApplicationDescriptor.currentApplicationDescriptor().getName();
		}

		// The icon has no empty check; only null triggers the default.
		if (_purchasingAppIcon == null) {
			_purchasingAppIcon = ApplicationDescriptor.currentApplicationDescriptor().getIcon();
		}

		// build writes the normalised values back into the builder, so calling it again gives the
		// same arguments unless a setter runs in between.
		return new PurchaseArguments(_digitalGoodId, _digitalGoodSku, _digitalGoodName, _purchasingAppName,
				_purchasingAppIcon, _metadata);
	}

	private static String convertEmptyStringToNull(String string) {
		return string == null || string.length() == 0 ? null : string;
	}
	
	/**
	 * Empty becomes null before the length check; for example, a 4500-character string keeps
	 * characters 0 to 3999.
	 */
	private static String truncateMetadata(String metadata) {
		metadata = convertEmptyStringToNull(metadata);
		if (metadata != null && metadata.length() > MAXIMUM_METADATA_LENGTH) {
			metadata = metadata.substring(0, MAXIMUM_METADATA_LENGTH);
		}
		return metadata;
	}

}
