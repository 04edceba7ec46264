/*
 * Maps an Android Context to a name; TracedComponent calls resolve for kind 0.
 */
package app.ads.internal;

import android.content.Context;

public interface NameResolver {

    String resolve(Context context);
}
