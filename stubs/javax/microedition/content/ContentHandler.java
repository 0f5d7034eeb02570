package javax.microedition.content;

/**
 * Stand-in for a content handler registered on the device: its ID, the module of its
 * application, and the work it does for a request.
 */
public abstract class ContentHandler {

	private final String id;
	private final String appName;

	protected ContentHandler(String id, String appName) {
		this.id = id;
		this.appName = appName;
	}

	public String getID() {
		return id;
	}

	public String getAppName() {
		return appName;
	}

	/** Answers a request: sets its data and returns its final status, such as Invocation.OK. */
	protected abstract int handle(Invocation request) throws Exception;
}
