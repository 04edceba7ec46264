package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

// The one appearance local, under the name the Kotlin callers import.
val LocalAppearance: ProvidableCompositionLocal<Appearance> get() = AppearanceLocal.LocalAppearance
