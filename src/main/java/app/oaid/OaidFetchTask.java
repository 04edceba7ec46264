/*
 * Runnable that fetches the device OAID on whichever thread runs it, in one of two modes set by
 * the constructor. Mode 0 maps a manufacturer string to a vendor code. It then binds a vendor
 * service and blocks on a one-slot queue for its binder, hands off to OpenIdHolder or
 * IdentifierHolder, or queries a content provider, and reports through a DispatchWrapper built
 * around this task. Mode 1 takes a ShuffleAction from a static helper and passes its id and
 * limited flag to an IdCallback. Service connection callbacks arrive on the main thread, so
 * running a blocking mode 0 branch there would wait forever.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import app.action.ShuffleAction;
import app.ads.internal.DispatchWrapper;
import app.callback.CallbackHolder;
import app.identifier.IdentifierHolder;
import app.ui.IdServiceConnection;

public final class OaidFetchTask implements Runnable {
   /**
    * 0 selects the manufacturer lookup; any other value takes the ShuffleAction branch of run.
    */
   public final int mode;
   /**
    * Holds the manufacturer string in mode 0 and the DeviceEnv in mode 1; run reads it only in
    * mode 0.
    */
   public final Object source;
   public final Context context;
   /**
    * run casts this to OaidCallback in mode 0 and to IdCallback in mode 1, so the object passed
    * must implement the matching interface.
    */
   public final Object callback;

   @Override
   public final void run() {
      int mode = this.mode;
      Context context = this.context;
      Object callback = this.callback;

      switch (mode) {
         case 0:
            // Vendor branches report through this wrapper; only the unknown-vendor branch and the
            // outer catch use callback directly.
            DispatchWrapper dispatch = new DispatchWrapper(this, 29);

            try {
               // The match is exact and case-sensitive, so the caller must pass the upper-case
               // name; a null string throws and ends up in the outer catch.
               String manu = (String) this.source;
               // Map the manufacturer to the way its OAID is read
               int vendor;
               // Example: a name mapped to 4 binds a service and queries it as IdServiceProxy type
               // 2, while an unlisted name gives -1 and an immediate error.
               switch (manu) {
                  case "LENOVO":
                     vendor = 5;
                     break;
                  case "SAMSUNG":
                     vendor = 4;
                     break;
                  case "ONEPLUS":
                     vendor = 2;
                     break;
                  case "ASUS":
                     vendor = 0;
                     break;
                  case "OPPO":
                     vendor = 1;
                     break;
                  case "MEIZU":
                     vendor = 7;
                     break;
                  case "MOTOLORA":
                     vendor = 6;
                     break;
                  case "HUAWEI":
                     vendor = 3;
                     break;
                  default:
                     vendor = -1;
                     break;
               }

               // Default message for branches that end without a binding or a value; the provider
               // branch replaces it with an exception message.
               String error = "Empty";
               switch (vendor) {
                  case 0: {
                     ServiceBinderHolder holder = new ServiceBinderHolder(context, 0);
                     Context holderContext = holder.context;

                     try {
                        // A missing package is only printed; binding is attempted either way.
                        holderContext.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
                     } catch (Throwable e) {
                        e.printStackTrace();
                     }

                     Intent intent = new Intent();
                     intent.setAction("com.asus.msa.action.ACCESS_DID");
                     intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID",
                           "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
                     // Flag 1 is BIND_AUTO_CREATE; on success, take() blocks this thread until an
                     // element arrives in the holder's one-slot queue.
                     if (holderContext.bindService(intent, holder.connection, 1)) {
                        try {
                           IBinder binder = (IBinder) holder.binderQueue.take();
                           // The binder is read as IdServiceProxy type 1, and this path always
                           // reports tracking as not limited.
                           dispatch.onResult((new IdServiceProxy(binder, 1)).queryId(), false);
                           return;
                        } catch (Exception e) {
                           dispatch.onError(e.getMessage());
                           return;
                        } catch (Throwable e) {
                           dispatch.onError(e.getMessage());
                           return;
                        }
                     }

                     // A failed bind reports the default "Empty" message.
                     dispatch.onError(error);
                     return;
                  }
                  case 1:
                  case 2:
                     // Codes 1 and 2 share OpenIdHolder type 0 and leave all reporting to its
                     // fetch method.
                     OpenIdHolder openIdHolder = new OpenIdHolder(context, 0);
                     openIdHolder.fetch(dispatch);
                     return;
                  case 3: {
                     IdentifierHolder holder = new IdentifierHolder(context);
                     holder.listener = dispatch;
                     Log.d("OaidAidlUtil", "bindService");
                     // Without a context nothing is bound and no callback fires, so the caller
                     // gets no answer from this branch.
                     if ((Context) holder.context == null) {
                        Log.e("OaidAidlUtil", "context is null");
                        return;
                     }

                     // The result comes later through IdServiceConnection and the holder's
                     // listener; this branch only logs whether bindService succeeded and returns
                     // at once.
                     holder.serviceConnection = new IdServiceConnection(holder);
                     Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                     intent.setPackage("com.huawei.hwid");
                     Log.i("OaidAidlUtil", "bindService result: "
                           + ((Context) holder.context).bindService(intent, (ServiceConnection) holder.serviceConnection, 1));
                     return;
                  }
                  case 4: {
                     ServiceBinderHolder holder = new ServiceBinderHolder(context, 1);
                     Context holderContext = holder.context;
                     boolean bound = false;

                     try {
                        holderContext.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
                     } catch (Throwable e) {
                        e.printStackTrace();
                     }

                     Intent intent = new Intent();
                     intent.setClassName("com.samsung.android.deviceidservice",
                           "com.samsung.android.deviceidservice.DeviceIdService");
                     // Unlike the first binding branch, a failed bind here reports "Service
                     // unbind.", and a bound service is queried as type 2.
                     if (holderContext.bindService(intent, holder.connection, 1)) {
                        bound = true;
                     }

                     if (bound) {
                        try {
                           IBinder binder = (IBinder) holder.binderQueue.take();
                           dispatch.onResult((new IdServiceProxy(binder, 2)).queryId(), false);
                           return;
                        } catch (Throwable e) {
                           e.printStackTrace();
                           dispatch.onError(e.getMessage());
                           return;
                        }
                     } else {
                        dispatch.onError("Service unbind.");
                        return;
                     }
                  }
                  case 5:
                  case 6: {
                     // Codes 5 and 6 share OpenIdHolder type 1 and read its service field right
                     // after bindService returns; a null field reports "Service unbind".
                     OpenIdHolder holder = new OpenIdHolder(context, 1);

                     try {
                        Intent intent = new Intent();
                        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
                        if (holder.context.bindService(intent, holder.connection, 1)) {
                           IInterface service = holder.service;
                           if ((IdServiceProxy) service != null) {
                              dispatch.onResult(((IdServiceProxy) service).queryId(), false);
                              return;
                           }
                        }

                        dispatch.onError("Service unbind");
                        return;
                     } catch (Throwable e) {
                        dispatch.onError(e.getMessage());
                        return;
                     }
                  }
                  case 7: {
                     try {
                        // As in the binding branches, the package check only prints; the query
                        // runs regardless.
                        context.getPackageManager().getPackageInfo("com.meizu.flyme.openidsdk", 0);
                     } catch (Throwable e) {
                        e.printStackTrace();
                     }

                     Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                     ContentResolver contentResolver = context.getContentResolver();
                     String oaid = null;

                     try {
                        // The selection args carry the key "oaid", and the id is read from the
                        // "value" column of the first row; a missing column leaves oaid null.
                        Cursor cursor = contentResolver.query(uri, null, null, new String[]{"oaid"}, null);
                        if (cursor != null && !cursor.isClosed()) {
                           cursor.moveToFirst();
                           int columnIndex = cursor.getColumnIndex("value");
                           if (columnIndex >= 0) {
                              oaid = cursor.getString(columnIndex);
                           }
                        }

                        dispatch.onResult(oaid, false);
                        if (cursor != null) {
                           cursor.close();
                        }
                     } catch (Throwable e) {
                        // The exception message replaces the default text so that onError below
                        // reports the cause.
                        error = e.getMessage();
                     }

                     // Returns only when a non-empty id was read; otherwise it falls through to
                     // onError.
                     if (!TextUtils.isEmpty(oaid)) {
                        return;
                     }

                     dispatch.onError(error);
                     return;
                  }
                  // Unlisted manufacturers report straight to the raw callback, bypassing the
                  // dispatch wrapper.
                  default:
                     ((OaidCallback) callback).onError("TradPlus get oaid failded");
                     return;
               }
            } catch (Throwable e) {
               // Failures outside the inner handlers, such as a failed cast or a null
               // manufacturer, go to the callback when it is non-null.
               OaidCallback oaidCallback = (OaidCallback) callback;
               if (oaidCallback != null) {
                  oaidCallback.onError(e.getMessage());
               }
            }
            break;
         default:
            try {
               // Mode 1 takes both the id and the limited flag from the returned ShuffleAction.
               ShuffleAction result = com.bumptech.glide.f.I(context);
               String value = (String) result.oaid;
               boolean limitedFlag = result.limited;
               // When tracking is limited the id is blanked but the flag still passes through; for
               // example, limited=true yields onResult("", true).
               if (limitedFlag) {
                  value = "";
               }

               // A null callback skips delivery, and failures are only printed, so no error is
               // ever reported in this mode.
               if ((IdCallback) callback != null) {
                  ((IdCallback) callback).onResult(value, limitedFlag);
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
            break;
      }

   }

   /**
    * Mode 0 setup: source is the manufacturer name, and defaultValue receives errors that bypass
    * the dispatch wrapper.
    */
   public OaidFetchTask(CallbackHolder defaultValue, String manu, Context context) {
      this.mode = 0;
      this.callback = defaultValue;
      this.source = manu;
      this.context = context;
   }

   /**
    * Mode 1 setup: the DeviceEnv is stored as source, but run does not read it in this mode.
    */
   public OaidFetchTask(DeviceEnv instance, Context context, DispatchWrapper dispatchWrapper) {
      mode = 1;
      source = instance;
      this.context = context;
      callback = dispatchWrapper;
   }
}
