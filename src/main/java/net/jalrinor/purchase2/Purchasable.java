package net.jalrinor.purchase2;

/**
 * Marker interface for objects that can be purchased.
 */
public interface Purchasable {

}
