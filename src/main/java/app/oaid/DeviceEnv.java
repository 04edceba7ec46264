/*
 * Process-wide holder of device and app details, created lazily by getInstance with double-checked
 * locking on the volatile instance field. The constructor checks for a debug flag file and records
 * the locale country and package name from the global context. The id fields are not set here, and
 * the two use flags start as true.
 */
package app.oaid;

import android.content.Context;
import android.os.Environment;

import com.tp.adx.sdk.common.GlobalInner;

import java.io.File;

public final class DeviceEnv {
   public static volatile DeviceEnv instance;
   public String udidValue;
   public String oaidValue;
   public String vaidValue;
   public String aaidValue;
   public boolean loaded;
   public String country;
   public boolean fromCache;
   public boolean useNetwork = true;
   public boolean useCache = true;
   public String packageName;
   public final boolean debugMode;

   public DeviceEnv() {

      Context context = GlobalInner.getInstance().getContext();
      File dir;
      // Uses the app cache directory when external storage is not mounted and is removable;
      // otherwise it uses the public Downloads directory.
      if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
         dir = context.getCacheDir();
      } else {
         dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      }

      // debugMode is true only when a file named tp_debug_mode.flag exists in the chosen
      // directory.
      this.debugMode = (new File(dir.getPath() +
            File.separator + "tp_debug_mode.flag")).exists();
      Context globalContext = GlobalInner.getInstance().getContext();
      if (globalContext != null) {
         this.country = globalContext.getResources().getConfiguration().locale.getCountry();
         this.packageName = globalContext.getPackageName();
      }
   }

   public static DeviceEnv getInstance() {
      DeviceEnv env;
      // The second check inside the lock stops two racing threads from each building an instance;
      // the local copy avoids rereading the volatile field.
      if ((env = instance) == null) {
         synchronized(DeviceEnv.class) {
            if ((env = instance) == null) {
               env = new DeviceEnv();
               instance = env;
            }
         }
      }

      return env;
   }
}
