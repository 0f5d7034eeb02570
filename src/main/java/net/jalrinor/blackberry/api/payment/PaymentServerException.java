/*
 * Payment error that PaymentEngine throws when a purchase status reports a failed request.
 */
package net.jalrinor.blackberry.api.payment;

public final class PaymentServerException extends PaymentException {

	public PaymentServerException(String message) {
		super(message);
	}

}
