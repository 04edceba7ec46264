package app.imageload;

import java.security.MessageDigest;

/**
 * Updates the given {@link MessageDigest} with the key bytes of an option and its value.
 */
public interface DigestUpdater {
  /** @param contextValue see {@link Option#value}. */
  void updateDigest(byte[] valueKeyBytes, Object contextValue, MessageDigest messageDigest);
}
