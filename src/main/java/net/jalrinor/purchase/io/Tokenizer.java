/*
 * Splits a string on one delimiter character and returns the tokens one at a time. position marks
 * the start of the next token and becomes -1 after the last one. Every delimiter makes a boundary,
 * so "a..b" yields a, an empty token, then b. An empty string yields one empty token.
 */
package net.jalrinor.purchase.io;

/**
 * J2ME Like Tokenizer (for CLDC)
 */
final class Tokenizer {
	private String text;
	private char delimiter;
	private int position;

	Tokenizer(final String text, final char delimiter) {
		checkString(text);
		this.text = text;
		this.delimiter = delimiter;
	}

	private static void checkString(final String text) {
		if( text == null )
			throw new IllegalArgumentException();
	}

	boolean hasMore() {
		return position != -1;
	}

	String nextToken() {
		ensureHasMore();
		int nextDelimiter = text.indexOf(delimiter, position);
		// With no further delimiter, the rest of the text is the final token. Example: "1." gives
		// "1" and then "".
		if( nextDelimiter == -1 ) {
			final String token = text.substring(position);
			position = -1;
			return token;
		}
		final String token = text.substring(position, nextDelimiter);
		position = nextDelimiter + 1;
		return token;
	}

	private void ensureHasMore() {
		if( !hasMore() )
			throw new IllegalStateException();
	}

}
