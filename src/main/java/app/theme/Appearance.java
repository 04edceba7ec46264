package app.theme;

import androidx.compose.ui.graphics.Shape;

import d8.d0_2;

public final class Appearance {

    public static final AppearanceCompanion DEFAULT = new AppearanceCompanion(0, 0);

    public final ColorPalette colorPalette;
    public final TextStyleHolder typography;
    public final Shape thumbnailShape;

    public Appearance(ColorPalette colorPalette, TextStyleHolder typography, Shape thumbnailShape) {
        d0_2.s(colorPalette, "colorPalette");
        d0_2.s(thumbnailShape, "thumbnailShape");
        this.colorPalette = colorPalette;
        this.typography = typography;
        this.thumbnailShape = thumbnailShape;
    }

    /**
     * A set mask bit keeps the existing field and ignores the argument: mask 5 keeps colorPalette
     * and thumbnailShape and takes only the given typography.
     */
    public static Appearance copy(Appearance appearance, ColorPalette colorPalette, TextStyleHolder typography, Shape thumbnailShape, int mask) {
        if ((mask & 1) != 0) {
            colorPalette = appearance.colorPalette;
        }
        if ((mask & 2) != 0) {
            typography = appearance.typography;
        }
        if ((mask & 4) != 0) {
            thumbnailShape = appearance.thumbnailShape;
        }
        // Throws NullPointerException when appearance is null, even if no mask bit read it.
        appearance.getClass();
        d0_2.s(colorPalette, "colorPalette");
        d0_2.s(typography, "typography");
        d0_2.s(thumbnailShape, "thumbnailShape");
        return new Appearance(colorPalette, typography, thumbnailShape);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appearance)) {
            return false;
        }
        Appearance other = (Appearance) obj;
        if (!d0_2.j(colorPalette, other.colorPalette)) {
            return false;
        }
        if (!d0_2.j(this.typography, other.typography)) {
            return false;
        }
        if (!d0_2.j(this.thumbnailShape, other.thumbnailShape)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields with factor 31: palette hash p, typography t and shape s give (p*31 +
        // t)*31 + s.
        int i = this.colorPalette.hashCode() * 31;
        return this.thumbnailShape.hashCode() + (this.typography.hashCode() + i) * 31;
    }

    @Override
    public String toString() {
        return "Appearance(colorPalette=" + this.colorPalette + ", typography=" + this.typography + ", thumbnailShape=" + this.thumbnailShape + ")";
    }
}
