/*
 * Checked payment error that PaymentEngine throws when a purchase result reports the digital good
 * as not found.
 */
package net.jalrinor.blackberry.api.payment;

public final class DigitalGoodNotFoundException extends PaymentException {

	public DigitalGoodNotFoundException(String message) {
		super(message);
	}
}
