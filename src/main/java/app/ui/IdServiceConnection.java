/*
 * One ServiceConnection type serves several unrelated bindings, and the index decides how target
 * is cast and what happens to the binder. Indexes 0 to 2 publish a PlayerHolder binder into an
 * activity's playerState and set it to null on disconnect. Indexes 3 and 6 put the raw binder into
 * a ServiceBinderHolder's binderQueue. Index 4 wraps the binder as an identifier service on an
 * IdentifierHolder, queries it once and reports the result to the holder's callback. Index 5 and
 * every other value store a wrapper in an OpenIdHolder.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.MainOldActivity;
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity;

import app.deviceid.IdentifierHolder;
import app.oaid.IdBinderProxy;
import app.oaid.IdServiceProxy;
import app.oaid.IdentifierService;
import app.oaid.OaidCallback;
import app.oaid.OpenDeviceIdProxy;
import app.oaid.OpenIdHolder;
import app.oaid.OpenIdService;
import app.oaid.ServiceBinderHolder;
import app.player2.PlayerHolder;

public final class IdServiceConnection implements ServiceConnection {
    public final Object target;
    /**
     * The index is public and mutable, and each callback reads its current value to choose a
     * branch.
     */
    public int index;

    /**
     * This constructor always uses the IdentifierHolder branch, index 4.
     */
    public IdServiceConnection(IdentifierHolder it) {
        this(it, 4);
    }

    public IdServiceConnection(Object it, int index) {
        this.index = index;
        this.target = it;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (index) {
            case 0: {
                // A binder that is not a PlayerHolder leaves playerState unchanged.
                if (service instanceof PlayerHolder) {
                    MainActivity activity = (MainActivity) target;
                    PlayerHolder playerHolder = (PlayerHolder) service;
                    activity.playerState.setValue(playerHolder);
                }
                break;
            }
            case 1: {
                if (service instanceof PlayerHolder) {
                    MainOldActivity activity = (MainOldActivity) target;
                    PlayerHolder playerHolder = (PlayerHolder) service;
                    activity.playerState.setValue(playerHolder);
                }
                break;
            }
            case 2: {
                if (service instanceof PlayerHolder) {
                    WebAndPlayerComposeActivity activity = (WebAndPlayerComposeActivity) target;
                    PlayerHolder playerHolder = (PlayerHolder) service;
                    activity.playerState.setValue(playerHolder);
                }
                break;
            }
            case 3: {
                // Any failure from put is only printed, and the binder is then not queued.
                try {
                    ((ServiceBinderHolder) target).binderQueue.put(service);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                Log.i("OaidAidlUtil", "onServiceConnected");
                IdentifierHolder target = (IdentifierHolder) this.target;
                IInterface identifierService = null;
                // With a null binder, identifierService stays null, so the callback is never
                // called and release is skipped.
                if (service != null) {
                    IInterface objInterface = service.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // The local interface is used directly only when it is already an
                    // IdentifierService; otherwise the binder is wrapped in an OpenDeviceIdProxy.
                    identifierService = (objInterface == null || !(objInterface instanceof IdentifierService)) ? new OpenDeviceIdProxy(service) : ((IdentifierService) objInterface);
                }
                // The service is stored before it is queried, so the holder keeps it even if a
                // query fails.
                target.identifierService = identifierService;
                if (identifierService != null) {
                    try {
                        // With no callback, nothing is queried, but release still runs in finally.
                        if (target.callback != null) {
                            String oaid = ((OpenDeviceIdProxy) target.identifierService).getOaid();
                            boolean oaidTrackingLimited = ((OpenDeviceIdProxy) target.identifierService).isOaidTrackingLimited();
                            ((OaidCallback) target.callback).onResult(oaid, oaidTrackingLimited);
                        }
                    } catch (RemoteException ex) {
                        // RemoteException is caught first so it gets its own log line; both
                        // handlers pass the exception message to onError.
                        Log.e("OaidAidlUtil", "getChannelInfo RemoteException");
                        if (target.callback != null) {
                            ((OaidCallback) target.callback).onError(ex.getMessage());
                        }
                    } catch (Exception ex) {
                        Log.e("OaidAidlUtil", "getChannelInfo Excepition");
                        if (target.callback != null) {
                            ((OaidCallback) target.callback).onError(ex.getMessage());
                        }

                    } finally {
                        // Release runs after both success and failure, but only when a service was
                        // obtained.
                        IdentifierHolder.release(target);
                    }
                }

                break;
            }
            case 5: {
                OpenIdHolder holder = (OpenIdHolder) target;
                IInterface proxy = null;
                if (service != null) {
                    try {
                        IInterface objInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
                        // As in index 4, the local interface is used only if it already has the
                        // expected type; otherwise the binder is wrapped in an IdBinderProxy.
                        proxy = (!(objInterface != null && objInterface instanceof OpenIdService)) ? new IdBinderProxy(service) : (OpenIdService) objInterface;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // If the lookup threw, proxy is still null here, so the holder's service is
                // cleared.
                holder.service = proxy;
                break;
            }
            case 6: {
                // Unlike index 3, only Exception is caught here, so an Error thrown by put
                // propagates.
                try {
                    ((ServiceBinderHolder) target).binderQueue.put(service);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                OpenIdHolder holder = (OpenIdHolder) target;
                // The binder is wrapped without any checks, so even a null binder produces a proxy
                // object.
                holder.service = new IdServiceProxy(service, 3);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Indexes 3, 6 and any unlisted value do nothing on disconnect.
        switch (index) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.playerState.setValue(null);
                break;
            }
            case 1: {
                MainOldActivity activity = (MainOldActivity) target;
                activity.playerState.setValue(null);
                break;
            }
            case 2: {
                WebAndPlayerComposeActivity activity = (WebAndPlayerComposeActivity) target;
                activity.playerState.setValue(null);
                break;
            }
            case 4: {
                Log.i("OaidAidlUtil", "onServiceDisconnected");
                IdentifierHolder target = (IdentifierHolder) this.target;
                target.identifierService = null;
                break;
            }
            case 5: {
                OpenIdHolder holder = (OpenIdHolder) target;
                holder.service = null;
                break;
            }
        }
    }
}
