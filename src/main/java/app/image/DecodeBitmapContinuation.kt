/*
 * Starts an interceptor chain at index zero over the loader's interceptors, passing the request,
 * fetch result and transition, and flagging whether a bitmap was supplied.
 */
package app.image

import android.graphics.Bitmap
import fetch.FetchResult
import intercept.InterceptorChain
import request.ImageRequest

suspend fun decodeBitmap(
    request: ImageRequest,
    loader: HomeVideoAdapter,
    fetchResult: FetchResult,
    transition: Transition,
    bitmap: Bitmap?
): Any? {

    // Run the interceptor chain from its first interceptor.
    val chain = InterceptorChain(
        request,
        loader.interceptors,
        0,
        request,
        fetchResult,
        transition,
        bitmap != null
    )
    return chain.proceed(request)
}
