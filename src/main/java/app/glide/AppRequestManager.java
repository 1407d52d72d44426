/*
 * Glide request manager that makes every builder from i an AppRequestBuilder and stores default
 * options as AppRequestOptions. i is the builder factory. The other builder-returning overrides
 * call the superclass and cast, which succeeds only if those superclass paths hand back an
 * AppRequestBuilder.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class AppRequestManager extends RequestManager
{
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder i(Class resourceClass)
    {
        // Passes this manager as the owner and the requested resource class as the transcode
        // class.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }


    @Override
    public final RequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final RequestBuilder n(Uri uri) {
        return (AppRequestBuilder) super.n(uri);
    }

    @Override
    public final RequestBuilder o(Object dataModel) {
        return (AppRequestBuilder) super.o(dataModel);
    }

    @Override
    public final RequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder m(Bitmap bitmap) {
        return (AppRequestBuilder) super.m(bitmap);
    }

    @Override
    public final void r(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options of another RequestOptions type are merged into a fresh AppRequestOptions through
        // a. The narrowed return type of a lets the result be assigned here without a cast.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().a(requestOptions);
        }
        // The write to j is made under this manager's own monitor, so it is serialized with other
        // code synchronized on the manager.
        synchronized (this) {
            j = requestOptions.d_5().b();
        }
    }
}
