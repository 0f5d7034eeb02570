package javax.microedition.content;

import java.io.IOException;

/**
 * Stand-in for the content-handler API's exception: no handler could take an invocation.
 */
public class ContentHandlerException extends IOException {

	public ContentHandlerException(String reason) {
		super(reason);
	}
}
