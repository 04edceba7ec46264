/*
 * Client side of several remote identifier services reached over one IBinder, where type picks the
 * interface descriptor and transaction code that queryId sends. queryId writes the descriptor,
 * makes a synchronous transact, rethrows any remote exception through readException and reads the
 * reply as a string. isAdTrackingLimited always uses the type 0 descriptor whatever the type is.
 * Each call obtains its own pair of parcels.
 */
package app.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdServiceProxy implements IInterface {
   public final int type;
   public final IBinder remote;

   @Override
   public final IBinder asBinder() {
      // Only types 0, 1 and 2 return the binder; every other type returns null.
      switch (this.type) {
         case 0:
         case 1:
         case 2:
            return this.remote;
         default:
            return null;
      }
   }

   public final String queryId() throws RemoteException {
      int type = this.type;
      IBinder remote = this.remote;
      String result = null;
      Parcel data;
      Parcel reply;
      // Type 0 sends code 1, type 1 sends code 3, type 2 sends code 1, and any other type takes
      // the default branch, which also sends code 1.
      switch (type) {
         case 0:
            data = Parcel.obtain();
            reply = Parcel.obtain();

            // For type 0, RemoteException and other failures reach the caller, and finally still
            // recycles both parcels.
            try {
               data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
               remote.transact(1, data, reply, 0);
               reply.readException();
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         case 1:
            data = Parcel.obtain();
            reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
               remote.transact(3, data, reply, 0);
               reply.readException();
               result = reply.readString();
            } catch (Throwable e) {
               data.recycle();
               reply.recycle();
               e.printStackTrace();
            }

            data.recycle();
            reply.recycle();
            break;
         case 2:
            data = Parcel.obtain();
            reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
               remote.transact(1, data, reply, 0);
               reply.readException();
               result = reply.readString();
            } catch (Throwable e) {
               reply.recycle();
               data.recycle();
               e.printStackTrace();
            }

            reply.recycle();
            data.recycle();
            break;
         default:
            data = Parcel.obtain();
            reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
               remote.transact(1, data, reply, 0);
               reply.readException();
               result = reply.readString();
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               reply.recycle();
               data.recycle();
            }
      }

      return result;
   }

   public IdServiceProxy(IBinder remote, int type) {
      this.type = type;
      this.remote = remote;
   }

   public final boolean isAdTrackingLimited() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean limited;
      try {
         data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
         // The int 1 goes after the token as the argument of transaction 2; any nonzero reply int
         // counts as limited.
         data.writeInt(1);
         this.remote.transact(2, data, reply, 0);
         reply.readException();
         limited = reply.readInt() != 0;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return limited;
   }
}
