package app.theme;

import androidx.palette.graphics.Palette;

import d8.d0_2;

import g9.e_2;

import app.slider.MenuLambda;

public final class PaletteFilterAdapter implements Palette.Filter {
    public final e_2 predicate;

    public PaletteFilterAdapter(MenuLambda predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean isAllowed(int rgb, float[] hsl) {
        d0_2.s(hsl, "p1");
        Integer boxedRgb = rgb;
        // The predicate must return a Boolean; null or another type throws when unboxed or cast.
        return (Boolean) predicate.invoke(boxedRgb, hsl);
    }
}
