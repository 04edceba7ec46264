/*
 * Plain Float and Long wrappers for Java: dp(8f) returns 8f, and colorOf keeps a color's packed
 * bits.
 */
@file:JvmName("ComposeValues")

package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Compose value-class members the Java theme classes call (their JVM names are not Java names).

fun dp(value: Float): Float = value.dp.value

fun colorOf(style: TextStyle): Long = style.color.value.toLong()
