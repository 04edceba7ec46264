/*
 * Wraps LaunchedEffect with a constant key. block therefore starts once each time this enters the
 * composition and is cancelled when it leaves.
 */
package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block once when the player sheet enters the composition (the sheet is composed only while
 * the player has a current item), so each new queue moves the sheet.
 */
@Composable
fun SheetStateEffect(block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(Unit, block)
}
