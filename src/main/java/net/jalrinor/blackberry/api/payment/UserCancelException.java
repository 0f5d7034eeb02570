/*
 * Payment error that PaymentEngine throws when a purchase status reports cancellation.
 */
package net.jalrinor.blackberry.api.payment;

public final class UserCancelException extends PaymentException {

    public UserCancelException(String message) {
        super(message);
    }

}
