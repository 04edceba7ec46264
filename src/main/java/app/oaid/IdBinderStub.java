package app.oaid;

import android.os.Binder;

/**
 * Binder base for local OpenIdService implementations. stubCode is always 0.
 */
public abstract class IdBinderStub extends Binder implements OpenIdService {
   public static final int stubCode = 0;
}
