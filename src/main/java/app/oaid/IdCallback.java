/*
 * Receives an OAID string and whether tracking is limited for it.
 */
package app.oaid;

public interface IdCallback {
   void onResult(String oaid, boolean isOaidTrackingLimited);
}
