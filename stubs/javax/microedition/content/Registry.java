package javax.microedition.content;

import java.util.Vector;

import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.apps.internal.appstore.ContentStore;

/**
 * Stand-in for the device's content-handler registry. The store app registers its handler when it
 * is installed. invoke hands an invocation to the handler whose ID is the invocation's ID or a
 * prefix of it, on a thread of its own; getResponse waits for the answer.
 */
public final class Registry {

	private static Registry registry;

	private final Vector handlers = new Vector();
	private final Vector responses = new Vector();

	public static synchronized Registry getRegistry(String classname) {
		if (registry == null) {
			registry = new Registry();
			if (CodeModuleManager.getModuleHandle(ContentStore.MODULE) != 0) {
				registry.register(new ContentStore());
			}
		}
		return registry;
	}

	/** Registers the handler, in place of one with the same ID. */
	public synchronized void register(ContentHandler handler) {
		ContentHandler old = forID(handler.getID(), true);
		if (old != null) {
			handlers.removeElement(old);
		}
		handlers.addElement(handler);
	}

	/** The handler with this ID, or, unless exact, whose ID is a prefix of it; null if none. */
	public synchronized ContentHandler forID(String id, boolean exact) {
		for (int i = 0; i < handlers.size(); i++) {
			ContentHandler handler = (ContentHandler) handlers.elementAt(i);
			if (handler.getID().equals(id) || !exact && id.startsWith(handler.getID())) {
				return handler;
			}
		}
		return null;
	}

	/** Returns false: the caller never has to exit for the handler to run. */
	public boolean invoke(final Invocation invocation) throws ContentHandlerException {
		final ContentHandler handler = forID(invocation.getID(), false);
		if (handler == null) {
			throw new ContentHandlerException("No content handler for " + invocation.getID());
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					invocation.setStatus(handler.handle(invocation));
				} catch (Exception e) {
					e.printStackTrace();
				}
				synchronized (Registry.this) {
					responses.addElement(invocation);
					Registry.this.notifyAll();
				}
			}
		}).start();
		return false;
	}

	/** The next answer; with wait, blocks until there is one, else null when there is none. */
	public synchronized Invocation getResponse(boolean wait) {
		while (wait && responses.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				return null;
			}
		}
		if (responses.isEmpty()) {
			return null;
		}
		Invocation response = (Invocation) responses.elementAt(0);
		responses.removeElementAt(0);
		return response;
	}
}
