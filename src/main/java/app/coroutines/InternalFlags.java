/*
 * Reads once, at class load, whether a system property equals "true".
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

public abstract class InternalFlags {
    public static final boolean sfgDisabled = Intrinsics.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
