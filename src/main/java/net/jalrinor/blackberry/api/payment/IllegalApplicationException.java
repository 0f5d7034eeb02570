/*
 * Checked payment error that PaymentEngine throws when a purchase status has an unknown failure
 * reason.
 */
package net.jalrinor.blackberry.api.payment;

public final class IllegalApplicationException extends PaymentException {

	public IllegalApplicationException(String message) {
		super(message);
	}
}
