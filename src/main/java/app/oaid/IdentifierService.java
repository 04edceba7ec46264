package app.oaid;

import android.os.IInterface;

/**
 * Binder interface of com.uodis.opendevice.aidl.OpenDeviceIdentifierService; OpenDeviceIdProxy
 * and OpenDeviceIdStub implement it.
 */
public interface IdentifierService extends IInterface {
}
