/*
 * Holds client identity fields: name, version, platform, language, visitor data, an optional
 * Android SDK version and an optional user agent. One constructor serves code, where a bitmask
 * picks defaults. The other serves ClientInfoSerializer, where a bitmask records which fields were
 * read. equals, hashCode and toString cover all seven fields in the same order.
 */
package innertube.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serialization goes through ClientInfoSerializer, whose descriptor also names the fields in
 * missing-field errors.
 */
@Serializable(with = ClientInfoSerializer.class)
public final class ClientInfo {
    public static final ClientInfoCompanion Companion = new ClientInfoCompanion();
    public final String clientName;
    public final String clientVersion;
    public final String platform;
    public final String hl;
    public final String visitorData;
    public final Integer androidSdkVersion;
    public final String userAgent;

    // Set bits in mask select the default for the matching optional field.
    public ClientInfo(String clientName, String clientVersion, String platform, Integer androidSdkVersion, String userAgent, int mask) {
        // hl and visitorData have no parameter here, so they come only from their defaults: bit 8
        // gives "en" and bit 0x10 the fixed visitorData string. A clear bit leaves null and the
        // checks below throw, so callers must set both bits.
        String hl = (mask & 8) != 0 ? "en" : null;
        String visitorData = (mask & 0x10) != 0 ? "CgtEUlRINDFjdm1YayjX1pSaBg%3D%3D" : null;
        // Bits 0x20 and 0x40 work the other way round: a set bit drops the argument and stores
        // null. Example: mask 0x58 keeps androidSdkVersion but nulls userAgent.
        Integer sdkVersion = (mask & 0x20) != 0 ? null : androidSdkVersion;
        String agent = (mask & 0x40) != 0 ? null : userAgent;
        Intrinsics.checkNotNull(hl, "hl");
        Intrinsics.checkNotNull(visitorData, "visitorData");
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        this.platform = platform;
        this.hl = hl;
        this.visitorData = visitorData;
        this.androidSdkVersion = sdkVersion;
        this.userAgent = agent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ClientInfo)) {
            return false;
        }

        ClientInfo other = (ClientInfo) o;
        String clientName = other.clientName;

        if (!Intrinsics.areEqual(this.clientName, clientName)) {
            return false;
        }

        if (!Intrinsics.areEqual(clientVersion, other.clientVersion)) {
            return false;
        }

        if (!Intrinsics.areEqual(platform, other.platform)) {
            return false;
        }

        if (!Intrinsics.areEqual(hl, other.hl)) {
            return false;
        }

        if (!Intrinsics.areEqual(visitorData, other.visitorData)) {
            return false;
        }

        if (!Intrinsics.areEqual(androidSdkVersion, other.androidSdkVersion)) {
            return false;
        }

        if (!Intrinsics.areEqual(userAgent, other.userAgent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier hash over the fields in declaration order. The first five fields
        // are dereferenced directly and so must be non-null. The two nullable fields add 0 when
        // null, matching equals, where two nulls compare equal.
        int result = clientName.hashCode() * 31;
        int withVersion = (result + clientVersion.hashCode()) * 31;
        int withPlatform = (withVersion + platform.hashCode()) * 31;
        int withHl = (withPlatform + hl.hashCode()) * 31;
        int withVisitor = (withHl + visitorData.hashCode()) * 31;
        Integer androidSdkVersion = this.androidSdkVersion;
        int withSdk = (withVisitor + (androidSdkVersion == null ? 0 : androidSdkVersion.hashCode())) * 31;
        String userAgent = this.userAgent;
        return withSdk + (userAgent != null ? userAgent.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Client(clientName=");
        builder.append(clientName);
        builder.append(", clientVersion=");
        builder.append(clientVersion);
        builder.append(", platform=");
        builder.append(platform);
        builder.append(", hl=");
        builder.append(hl);
        builder.append(", visitorData=");
        builder.append(visitorData);
        builder.append(", androidSdkVersion=");
        builder.append(androidSdkVersion);
        builder.append(", userAgent=");
        return builder.append(userAgent).append(")").toString();
    }

    // The first three fields are required; missing optional ones take their defaults.
    public ClientInfo(int seen, String clientName, String clientVersion, String platform, String hl, String visitorData, Integer androidSdkVersion, String userAgent) {
        // Mask 7 covers bits 1, 2 and 4 for clientName, clientVersion and platform. If any of them
        // is missing, throwMissingFieldException throws, and throw null only ends this path.
        if (7 != (seen & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, ClientInfoSerializer.descriptor);
            throw null;
        }

        this.clientName = clientName;
        this.clientVersion = clientVersion;
        this.platform = platform;

        // A clear bit means the element was absent from the input, so the same defaults as the
        // other constructor apply: "en" for hl, the fixed string for visitorData, and null for the
        // last two. Example: seen 0x27 keeps the three required fields and androidSdkVersion,
        // defaults hl and visitorData, and leaves userAgent null.
        if ((seen & 8) == 0) {
            this.hl = "en";
        } else {
            this.hl = hl;
        }

        if ((seen & 0x10) == 0) {
            this.visitorData = "CgtEUlRINDFjdm1YayjX1pSaBg%3D%3D";
        } else {
            this.visitorData = visitorData;
        }

        if ((seen & 0x20) == 0) {
            this.androidSdkVersion = null;
        } else {
            this.androidSdkVersion = androidSdkVersion;
        }

        if ((seen & 0x40) == 0) {
            this.userAgent = null;
        } else {
            this.userAgent = userAgent;
        }
    }
}
