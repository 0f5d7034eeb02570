package javax.microedition.content;

/**
 * Stand-in for an invocation of a content handler: the ID it is for, its arguments, and the
 * status and data of its answer.
 */
public class Invocation {

	public static final int OK = 5;

	private final String id;
	private String[] args = new String[0];
	private int status;
	private byte[] data;

	public Invocation(String url, String type, String id, boolean responseRequired, String action) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public String[] getArgs() {
		return args;
	}

	public void setArgs(String[] args) {
		this.args = args;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
