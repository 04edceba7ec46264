/*
 * Wraps lyrics as a CharSequence that delegates to text, and also hosts stripMetadata.
 * stripMetadata removes a header of LRC tag and credit lines from the start of lyrics. It works on
 * character offsets, summing the lengths of the lines it drops and then cutting that many
 * characters off the trimmed text in one step.
 */
package app.lyrics;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A CharSequence over text; equality, hashing and all CharSequence methods use text alone.
 */
public final class LyricsText implements CharSequence {
    public final String text;

    public LyricsText(String text) {
        this.text = text;
    }

    // Matches tag at index 9, right after a "[mm:ss.xx" time stamp.
    public static final boolean matchesAfterTimestamp(String line, String tag) {
        // regionMatches returns false when the line is shorter than 9 plus the tag length, so
        // short lines never match.
        return line.regionMatches(9, tag, 0, tag.length());
    }

    public static final String stripMetadata(String text) {
        // Line endings are normalised and the outer whitespace trimmed first, so that each line's
        // length plus one is its exact span in trimmed.
        String trimmed = StringsKt.trim((CharSequence) text.replace("\r\n", "\n")).toString();
        Iterator iterator = StringsKt.lines(trimmed).iterator();
        // Length of the last plain line, dropped only if metadata follows it or the text ends.
        int pending = 0;
        // The number of characters to cut from the start of trimmed so far.
        int dropped = 0;
        // Trace for "[ti:A]\n[ar:B]\nHello\nWorld": dropped becomes 7, then 14, Hello sets pending
        // to 6, and World returns the text with 14 characters cut, leaving "Hello\nWorld". For
        // "Hello\nWorld" alone nothing is cut.
        while (iterator.hasNext()) {
            // The &apos; replacement happens only after the cut, so the counted lengths always
            // refer to the unreplaced text.
            String line = (String) iterator.next();
            // The bracket tags are tested at the line start; the credit tags are tested from index
            // 9 by matchesAfterTimestamp.
            if (line.startsWith("[ti:") || line.startsWith("[ar:") || line.startsWith("[al:") || line.startsWith("[by:") || line.startsWith("[hash:") || line.startsWith("[sign:") || line.startsWith("[qq:") || line.startsWith("[total:") || line.startsWith("[offset:") || line.startsWith("[id:") || matchesAfterTimestamp(line, "]Written by：") || matchesAfterTimestamp(line, "]Lyrics by：") || matchesAfterTimestamp(line, "]Composed by：") || matchesAfterTimestamp(line, "]Producer：") || matchesAfterTimestamp(line, "]作曲 : ") || matchesAfterTimestamp(line, "]作词 : ")) {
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
                return StringsKt.drop(trimmed, dropped).replace("&apos;", "'");
            }
        }
        // The loop ran out without two plain lines in a row, so a still-pending line is dropped
        // too.
        return StringsKt.drop(trimmed, dropped + pending).replace("&apos;", "'");
    }

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual also handles a null text on either side.
        return (obj instanceof LyricsText) && Intrinsics.areEqual(this.text, ((LyricsText) obj).text);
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
        // This returns the text wrapped in a label, not the text itself. Read the text field when
        // the raw lyrics are needed.
        return "Lyrics(value=" + this.text + ")";
    }
}
