/*
 * Unchecked exception thrown by PurchaseClient when any of its handler checks fail.
 */
package net.jalrinor.purchase.io;

public class PaymentException extends RuntimeException {
	public PaymentException() {
		super();
	}
	
	public PaymentException(String message) {
		super(message);
	}
}
