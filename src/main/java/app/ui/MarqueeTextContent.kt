/*
 * Captures every argument of PersonDropdownButton so that call can be replayed later as a
 * (Composer, Int) function. Each replay uses the composer passed to invoke and ignores the second
 * argument.
 */
package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MarqueeTextContent(
    private val onClick: () -> Unit,
    private val selectedIndex: Int,
    private val color: Long,
    private val enabled: Boolean,
    private val indication: Indication?,
    private val label: String?,
    private val items: List<Any?>?,
    private val maxLines: Int,
    private val expanded: Boolean,
    private val modifier: Modifier,
    private val content: (Composer, Int) -> Unit,
    private val showIcon: Boolean,
    private val onItemSelected: (Int) -> Unit,
    private val contentColor: Long,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // changed has its lowest bit set before it goes through updateChangedFlags. changed1 goes
        // through updateChangedFlags as stored, and defaults is passed unchanged.
        PersonDropdownButton(onClick, selectedIndex, color, enabled, indication, label, items, maxLines, expanded, modifier, content, showIcon, onItemSelected, contentColor, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
    }
}
