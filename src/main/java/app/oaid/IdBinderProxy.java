/*
 * Wraps a remote IBinder as an OpenIdService whose asBinder returns that binder; it makes no
 * transactions itself.
 */
package app.oaid;

import android.os.IBinder;

public final class IdBinderProxy implements OpenIdService {
   public final IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public IdBinderProxy(IBinder remote) {
      this.remote = remote;
   }
}
