/*
 * Converts purchase arguments to and from an IntHashtable keyed by fixed int constants, so they
 * can be placed in the RuntimeStore and rebuilt later. toHashtable always adds a version entry and
 * copies only the fields that are non-null. fromHashtable reads each field back by the same key
 * and passes it to a PurchaseArgumentsBuilder, leaving absent fields null. Both directions must
 * use the same key constants for a round trip to work.
 */
package net.jalrinor.purchase.io;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.util.IntHashtable;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.blackberry.api.payment.PurchaseArgumentsBuilder;

public class ArgumentsMapper
{
	private static final int KEY_VERSION = 1368068422;
	private static final int KEY_DIGITAL_GOOD_ID = -2060358779;
	private static final int KEY_DIGITAL_GOOD_SKU = -1937639172;
	private static final int KEY_DIGITAL_GOOD_NAME = 3618785;
	private static final int KEY_PURCHASING_APP_NAME = -1318121824;
	private static final int KEY_PURCHASING_APP_ICON = -533870824;
	private static final int KEY_METADATA = 1243357095;
	
	public static IntHashtable toHashtable(final PurchaseArguments purchasingArguments)
	{
		// Capacity 7 matches the seven keys: the version plus six optional fields.
		IntHashtable results = new IntHashtable(7){};
		results.put(KEY_VERSION, "1.0");
		putIfPresent(results, KEY_DIGITAL_GOOD_ID, purchasingArguments.getDigitalGoodId());
		putIfPresent(results, KEY_DIGITAL_GOOD_SKU, purchasingArguments.getDigitalGoodSku());
		putIfPresent(results, KEY_DIGITAL_GOOD_NAME, purchasingArguments.getDigitalGoodName());
		putIfPresent(results, KEY_PURCHASING_APP_ICON, purchasingArguments.getPurchasingAppIcon());
		putIfPresent(results, KEY_PURCHASING_APP_NAME, purchasingArguments.getPurchasingAppName());
		putIfPresent(results, KEY_METADATA, purchasingArguments.getMetadata());
		return results;
	}
	
	private static void putIfPresent(IntHashtable results, int key, Object value)
	{
		// Null values are skipped, so a missing field becomes an absent key rather than a stored
		// null.
		if (value != null)
			results.put(key, value);
	}
	
	public static PurchaseArguments fromHashtable(IntHashtable arguments)
	{
		// An absent key comes back from get as null, and a value of the wrong type throws
		// ClassCastException at its cast. The version entry is never read here.
		PurchaseArgumentsBuilder builder = new PurchaseArgumentsBuilder()
			.withDigitalGoodId((String) arguments.get(KEY_DIGITAL_GOOD_ID))
			.withDigitalGoodName((String) arguments.get(KEY_DIGITAL_GOOD_NAME))
			.withDigitalGoodSku((String) arguments.get(KEY_DIGITAL_GOOD_SKU))
			.withPurchasingAppIcon((Bitmap) arguments.get(KEY_PURCHASING_APP_ICON))
			.withPurchasingAppName((String) arguments.get(KEY_PURCHASING_APP_NAME))
			.withMetadata((String) arguments.get(KEY_METADATA));
		
		return builder.build();
	}
}
