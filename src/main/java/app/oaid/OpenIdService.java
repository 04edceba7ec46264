package app.oaid;

import android.os.IInterface;

/**
 * Binder interface of the vendor open-id services that IdServiceConnection binds; IdBinderProxy
 * and IdBinderStub implement it.
 */
public interface OpenIdService extends IInterface {
}
