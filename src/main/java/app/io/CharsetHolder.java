/*
 * An immutable wrapper around a single Charset, set once in the constructor.
 */
package app.io;

import java.nio.charset.Charset;

/**
 * Holds the charset that CharsetOutputStream decodes its bytes with.
 */
public final class CharsetHolder {
    public final Charset charset;

    public CharsetHolder(Charset charset) {
        this.charset = charset;
    }
}
