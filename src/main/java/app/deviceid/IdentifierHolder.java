/*
 * Carries the state of one device-id service binding. The context is fixed at construction, while
 * the connection, the service and the callback are assigned later as the binding proceeds. release
 * unbinds through the holder's own context.
 */
package app.deviceid;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IInterface;

/**
 * The Huawei OAID request (part of the ad SDK's device-id helper): the context that binds
 * com.huawei.hwid's OPENIDS_SERVICE, the connection, the service once connected and the callback
 * that receives the id.
 */
public final class IdentifierHolder {
    public final Context context;
    public ServiceConnection serviceConnection;
    public IInterface identifierService;
    public Object callback;

    public IdentifierHolder(Context context) {
        this.context = context;
    }

    /**
     * Unbinds the service once the id has been delivered.
     */
    public static void release(IdentifierHolder holder) {
        // Does nothing until a connection has been set, so calling release early has no effect.
        if (holder.context != null && holder.serviceConnection != null) {
            holder.context.unbindService(holder.serviceConnection);
        }
    }
}
