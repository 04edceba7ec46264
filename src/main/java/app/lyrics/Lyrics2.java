package app.lyrics;

import android.support.v4.media.a_2;

import d8.d0_2;

import java.util.Iterator;

import p9.k_2;
import p9.l_2;

/**
 * A CharSequence over text; equality, hashing and all CharSequence methods use text alone.
 */
public final class Lyrics2 implements CharSequence {
    public final String text;

    public Lyrics2(String text) {
        this.text = text;
    }

    // Matches tag at index 9, right after a "[mm:ss.xx" time stamp.
    public static final boolean startsWith(String line, String tag) {
        return k_2.z1(line, 9, false, tag, 0, tag.length());
    }

    public static final String stripMetadata(String text) {
        String trimmed = k_2.V1(k_2.E1(text, "\r\n", "\n")).toString();
        Iterator iterator = k_2.x1(trimmed).iterator();
        // Length of the last plain line, dropped only if metadata follows it or the text ends.
        int pending = 0;
        int dropped = 0;
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            // The bracket tags are tested at the line start; the credit tags are tested from index
            // 9 by startsWith.
            if (k_2.K1(line, "[ti:", false) || k_2.K1(line, "[ar:", false) || k_2.K1(line, "[al:", false) || k_2.K1(line, "[by:", false) || k_2.K1(line, "[hash:", false) || k_2.K1(line, "[sign:", false) || k_2.K1(line, "[qq:", false) || k_2.K1(line, "[total:", false) || k_2.K1(line, "[offset:", false) || k_2.K1(line, "[id:", false) || startsWith(line, "]Written by：") || startsWith(line, "]Lyrics by：") || startsWith(line, "]Composed by：") || startsWith(line, "]Producer：") || startsWith(line, "]作曲 : ") || startsWith(line, "]作词 : ")) {
                // Each removed line counts its length plus one for the newline. A pending 5-char
                // plain line before "[ar:y]" adds 6 + 7 = 13.
                dropped += line.length() + 1 + pending;
                // The pending line went with the metadata, so the next plain line starts a new
                // candidate.
                pending = 0;
            } else if (pending == 0) {
                // A one-line gap between metadata lines is held back, not yet dropped.
                pending = line.length() + 1;
            } else {
                // Two plain lines in a row end the header; the pending line is kept.
                return k_2.E1(l_2.X1(dropped, trimmed), "&apos;", "'");
            }
        }
        // The loop ran out without two plain lines in a row, so a still-pending line is dropped
        // too.
        return k_2.E1(l_2.X1(dropped + pending, trimmed), "&apos;", "'");
    }

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Lyrics2) && d0_2.j(this.text, ((Lyrics2) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.text.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return a_2.t(new StringBuilder("Lyrics(value="), this.text, ")");
    }
}
