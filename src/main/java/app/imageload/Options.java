package app.imageload;

import java.security.MessageDigest;

/**
 * A map like container for options that identify modifications applied to a piece
 * of data for the purposes of caching.
 */
public final class Options implements com.bumptech.glide.load.Key {

  public final com.bumptech.glide.util.CachedHashCodeArrayMap entries = new com.bumptech.glide.util.CachedHashCodeArrayMap();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < entries.size(); i++) {
      Option option = (Option) entries.keyAt(i);
      Object value = entries.valueAt(i);
      DigestUpdater updater = option.updater;
      // Key bytes are computed once and reused.
      if (option.digestBytes == null) {
        option.digestBytes = option.key.getBytes(com.bumptech.glide.load.Key.CHARSET);
      }
      // Each option's updater decides what, if anything, its key and value add.
      updater.updateDigest(option.digestBytes, value, messageDigest);
    }
  }

  /**
   * Falls back to the option's own default only when the option is absent; a present null value is
   * returned as null.
   */
  public final Object getOptionValue(Option option) {
    return entries.containsKey(option)? entries.get(option): option.value;
  }

  @Override
  public final boolean equals(Object o) {
    // Compares only stored entries; defaults held in each Option play no part.
    if (o instanceof Options) {
      Options p = (Options) o;
      return entries.equals(p.entries);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return entries.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{values=" + entries + '}';
  }

}
