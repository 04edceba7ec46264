/*
 * Pairs a context with a one-slot blocking queue and an IdServiceConnection built around this
 * holder; type 1 selects connection variant 6 and any other type selects variant 3.
 */
package app.oaid;

import android.content.Context;

import app.ui.IdServiceConnection;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderHolder {
   public final Context context;
   public final LinkedBlockingQueue binderQueue;
   public final IdServiceConnection connection;

   public ServiceBinderHolder(Context context, int type) {
      if (type != 1) {
         // Capacity 1 means the queue holds at most one binder at a time.
         this.binderQueue = new LinkedBlockingQueue<Object>(1);
         this.connection = new IdServiceConnection(this, 3);
         this.context = context;
      } else {
         this.binderQueue = new LinkedBlockingQueue<Object>(1);
         this.connection = new IdServiceConnection(this, 6);
         this.context = context;
      }
   }
}
