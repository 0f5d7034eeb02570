/*
 * Base checked payment error carrying only a message; PaymentEngine also rethrows lower-level
 * payment failures as this type.
 */
package net.jalrinor.blackberry.api.payment;

public class PaymentException extends Exception {

	public PaymentException(String message) {
		super(message);
	}
}
