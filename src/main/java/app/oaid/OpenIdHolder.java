/*
 * A mutable holder for a bound service interface, null until something assigns it.
 */
package app.oaid;

import android.os.IInterface;

/**
 * The HeyTap and ZUI OAID requests (part of the ad SDK's device-id helper): holds the id service
 * once IdServiceConnection has connected it.
 */
public final class OpenIdHolder {
    public IInterface service;
}
