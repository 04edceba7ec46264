package g5;

/**
 * Stands in for the IAB OM SDK's logger switch (its debug-logging flag), which no registry serves.
 * Logging stays off, as in a release build of the SDK.
 */
public final class OmidLogger {
    public static boolean a = false;

    private OmidLogger() {
    }
}
