/*
 * Hands the binder from a service connection to a waiting thread through a one-slot blocking
 * queue, so a caller can bind and then block on take() until onServiceConnected delivers it.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderQueueConnection implements ServiceConnection {
   public boolean connected = false;
   public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      try {
         this.binderQueue.put(binder);
      } catch (InterruptedException unused) {
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
   }
}
