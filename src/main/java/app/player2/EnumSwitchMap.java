/*
 * Lookup table for switching on ItemKind. Slot 6 maps to case 1 and every other slot stays 0, and
 * a missing constant is tolerated at class load.
 */
package app.player2;

import app.media.ItemKind;

public abstract class EnumSwitchMap {
	public static final int[] $SwitchMap$app$media$ItemKind;

	static {
		int[] map = new int[ItemKind.values().length];
		try {
			ItemKind kind = ItemKind.SPECIAL;
			map[6] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$media$ItemKind = map;
	}
}
