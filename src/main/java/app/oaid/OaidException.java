/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package app.oaid;

public final class OaidException extends Exception {
	public OaidException() {
	}
}
