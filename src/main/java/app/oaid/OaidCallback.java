/*
 * Receives either an OAID with its tracking-limited flag or an error message.
 */
package app.oaid;

public interface OaidCallback {
   void onResult(String oaid, boolean isOaidTrackingLimited);
   void onError(String message);
}
