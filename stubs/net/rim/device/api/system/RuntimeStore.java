package net.rim.device.api.system;

import java.util.Hashtable;

/**
 * Stand-in for the device's runtime store: one table of objects by long id, shared by every
 * application of the device.
 */
public final class RuntimeStore {

	private static final RuntimeStore STORE = new RuntimeStore();

	private final Hashtable objects = new Hashtable();

	private RuntimeStore() {
	}

	public static RuntimeStore getRuntimeStore() {
		return STORE;
	}

	public synchronized Object get(long id) {
		return objects.get(Long.valueOf(id));
	}

	/** Throws IllegalArgumentException when the id is taken. */
	public synchronized void put(long id, Object object) {
		if (objects.containsKey(Long.valueOf(id))) {
			throw new IllegalArgumentException("Runtime store id is taken: " + id);
		}
		objects.put(Long.valueOf(id), object);
	}

	public synchronized Object remove(long id) {
		return objects.remove(Long.valueOf(id));
	}
}
