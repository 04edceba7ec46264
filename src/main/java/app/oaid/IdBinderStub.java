package app.oaid;

import android.os.Binder;

/**
 * Binder base for local IdBinderService implementations. stubCode is always 0.
 */
public abstract class IdBinderStub extends Binder implements IdBinderService {
   public static final int stubCode = 0;
}
