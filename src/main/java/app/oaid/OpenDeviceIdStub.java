/*
 * Abstract Binder base for local IdentifierService implementations; stubCode is 0.
 */
package app.oaid;

import android.os.Binder;

public abstract class OpenDeviceIdStub extends Binder implements IdentifierService {
   public static final int stubCode = 0;
}
