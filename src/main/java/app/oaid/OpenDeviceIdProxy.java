/*
 * Client proxy for a remote open device identifier service. Each call writes the interface
 * descriptor, makes a synchronous transact, rethrows any remote exception through readException
 * and recycles both parcels in finally. getOaid sends code 1 and reads a string;
 * isOaidTrackingLimited sends code 2 and treats any nonzero int as limited.
 */
package app.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OpenDeviceIdProxy implements IdentifierService {
   public final IBinder remote;

   public final boolean isOaidTrackingLimited() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean limited;
      try {
         data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
         this.remote.transact(2, data, reply, 0);
         reply.readException();
         limited = reply.readInt() != 0;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return limited;
   }

   public final String getOaid() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
         this.remote.transact(1, data, reply, 0);
         reply.readException();
         // Returning inside try still runs finally, so the parcels are recycled after the string
         // is read.
         return reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public OpenDeviceIdProxy(IBinder remote) {
      this.remote = remote;
   }
}
