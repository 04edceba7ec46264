/*
 * Collects bytes in memory and decodes them as text using the charset held by the given
 * CharsetHolder.
 */
package app.oaid;

import app.io.CharsetHolder;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetOutputStream extends ByteArrayOutputStream {

	public final CharsetHolder charsetHolder;

	public CharsetOutputStream(CharsetHolder charsetHolder, int size) {
		super(size);
		this.charsetHolder = charsetHolder;
	}

	@Override
	public final String toString() {
		// Works on a local copy of count, so only the decoded string loses a trailing '\r' and the
		// buffered bytes stay as written.
		int count = this.count;
		// Drop a trailing carriage return
		if (count > 0 && buf[count - 1] == '\r') {
			count--;
		}
		try {
			return new String(buf, 0, count, charsetHolder.charset.name());
		} catch (UnsupportedEncodingException e) {
			// The name comes from a live Charset object, so this exception is not expected and is
			// rethrown as an error.
			throw new AssertionError(e);
		}
	}

}
