/*
 * Immutable pair of a text width and its container width, with equality, hashing and a readable
 * string based on both values.
 */
package app.ui;

public final class TextLayoutInfo {
    public final int textWidth;
    public final int containerWidth;

    public TextLayoutInfo(int textWidth, int containerWidth) {
        this.textWidth = textWidth;
        this.containerWidth = containerWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextLayoutInfo)) {
            return false;
        }
        TextLayoutInfo textLayoutInfo = (TextLayoutInfo) obj;
        if (this.textWidth != textLayoutInfo.textWidth || this.containerWidth != textLayoutInfo.containerWidth) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, textWidth 10 and containerWidth 5 give 10*31+5 = 315. Large values wrap on
        // int overflow, which still gives equal hashes for equal pairs.
        return (this.textWidth * 31) + this.containerWidth;
    }

    @Override
    public final String toString() {
        // For example, this yields TextLayoutInfo(textWidth=10, containerWidth=5).
        return new StringBuilder("TextLayoutInfo(textWidth=").append(this.textWidth)
                .append(", containerWidth=").append(this.containerWidth).append(')').toString();
    }
}
