/*
 * Keeps each entry in a java.util.Hashtable under an Integer key.
 */
package net.rim.device.api.util;

import java.util.Hashtable;

/**
 * Stand-in for the device's hashtable keyed by int.
 */
public class IntHashtable {

	private final Hashtable table;

	public IntHashtable() {
		table = new Hashtable();
	}

	public IntHashtable(int initialCapacity) {
		table = new Hashtable(initialCapacity);
	}

	public Object put(int key, Object value) {
		return table.put(Integer.valueOf(key), value);
	}

	public Object get(int key) {
		return table.get(Integer.valueOf(key));
	}

	public boolean containsKey(int key) {
		return table.containsKey(Integer.valueOf(key));
	}
}
