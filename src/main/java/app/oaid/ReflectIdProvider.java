/*
 * Reads device identifiers through reflection on a provider class that may be absent. The static
 * initializer loads the class, creates one shared instance and looks up four getters. A failure
 * there is printed and leaves the later statics null. Each constructor call invokes all four
 * getters but keeps only the OAID result.
 */
package app.oaid;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectIdProvider {
   public static Object providerInstance;
   public static Method getUdidMethod;
   public static Method getOaidMethod;
   public static Method getVaidMethod;
   public static Method getAaidMethod;
   public final String oaid;

   public ReflectIdProvider(Context context) {
      callProviderMethod(context, getUdidMethod);
      this.oaid = callProviderMethod(context, getOaidMethod);
      callProviderMethod(context, getVaidMethod);
      callProviderMethod(context, getAaidMethod);
   }

   static {
      try {
         Class<?> providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
         providerInstance = providerClass.newInstance();
         getUdidMethod = providerClass.getMethod("getUDID", Context.class);
         getOaidMethod = providerClass.getMethod("getOAID", Context.class);
         getVaidMethod = providerClass.getMethod("getVAID", Context.class);
         getAaidMethod = providerClass.getMethod("getAAID", Context.class);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static String callProviderMethod(Context context, Method method) {
      Object instance = providerInstance;
      // Returns null when the instance or method is missing, the call returns null, or anything
      // throws; a non-String result fails the cast, is printed, and also gives null.
      if (instance != null && method != null) {
         try {
            Object result = method.invoke(instance, context);
            if (result != null) {
               return (String) result;
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
      return null;
   }
}
