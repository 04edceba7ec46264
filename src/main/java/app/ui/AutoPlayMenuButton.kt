/*
 * Draws an icon that runs onClick, plus a dropdown whose visibility and position come from the
 * expanded and offset parameters. The parameters are copied into remembered states on every
 * recomposition, so the menu shows whatever the caller last passed. The dismiss action and the
 * menu items receive the same expanded state and updateShowOptions.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * 带下拉菜单的图标按钮：菜单的展开状态与偏移由参数驱动，点击图标触发 [onClick]。
 */
@Composable
fun AutoPlayMenuButton(
    onClick: () -> Unit,
    icon: Int,
    tint: Color,
    showMenu: Boolean = true,
    indication: Indication? = null,
    label: String,
    dropdownItems: List<CounterItem>,
    selectedIndex: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onItemClick: (CounterItem, List<CounterItem>) -> Unit,
    expanded: Boolean = false,
    updateShowOptions: (Boolean) -> Unit,
    offset: DpOffset = DpOffset.Zero
) {
    // Saved across recreation, but replaced by expanded below before it is read.
    val expandedState = rememberSaveable { mutableStateOf(false) }
    // Set from offset on every recomposition, so the remembered starting value is never what the
    // menu uses.
    val menuOffset = remember { mutableStateOf(DpOffset.Zero) }
    // Subtracted from the offset's y when the menu is placed. At its 0.dp start, an offset of
    // (4.dp, 12.dp) places the menu at (4.dp, 12.dp).
    val menuShift = remember { mutableStateOf(0.dp) }
    val interactionSource = remember { MutableInteractionSource() }
    val density = LocalDensity.current
    // The parameters overwrite both remembered values on every recomposition.
    expandedState.value = expanded
    menuOffset.value = offset

    // expandedState is the same object for the life of this composable, so the remembered dismiss
    // action is in practice rebuilt only for a new updateShowOptions.
    DropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = remember(expandedState, updateShowOptions) {
            // Keyed on the state and the callback, so a new dismiss action is built only when one
            // of them changes.
            MenuDismissAction(1, updateShowOptions, expandedState)
        },
        // 垂直方向上下各裁掉 8dp，并裁成 8dp 圆角
        modifier = Modifier
            .layout(DropdownInsetMeasure(0f, 8f))
            .clip(RoundedCornerShape(8.dp)),
        offset = menuOffset.value.copy(y = menuOffset.value.y - menuShift.value)
    ) {
        // Items get the same callback and expanded state as the dismiss path.
        DropdownMenuContent(dropdownItems, onItemClick, updateShowOptions, expandedState, selectedIndex)
    }

    // icon is a drawable resource id, loaded through painterResource on each composition.
    val painter = painterResource(icon)
    // When enabled, the icon is always red and tint is ignored. tint only shows when disabled.
    val colorFilter = if (enabled) ColorFilter.tint(Color.Red) else ColorFilter.tint(tint)
    // Clickability follows showMenu, not enabled. With no indication, an unbounded ripple is used.
    // The caller's modifier sits inside the clickable area.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .clickable(
                indication = indication ?: ripple(bounded = false),
                interactionSource = remember { MutableInteractionSource() },
                enabled = showMenu,
                onClick = onClick
            )
            .then(modifier),
        colorFilter = colorFilter
    )
}
