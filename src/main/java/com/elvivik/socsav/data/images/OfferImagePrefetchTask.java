/*
 * Prefetches one image per OfferList into Picasso's cache on a background thread. Each list's
 * imageColumnSize picks the dimensions passed to ImageUrlUtils.buildImageUrl, and fetch()
 * downloads the result without binding it to a view.
 */
package com.elvivik.socsav.data.images;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;

public final class OfferImagePrefetchTask extends AsyncTask<OfferList, Void, Void> {

    private final Context context;

    public OfferImagePrefetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(OfferList... params) {
        for (OfferList offerList : params) {
            int size = offerList.imageColumnSize;
            String url;
            // Column size 1 asks for 300 by 300 and 2 for 963 by 460; any other value leaves url
            // null, and a fetch runs only when UiUtils.isBlank(url) is false.
            switch (size) {
                case 1:
                    url = ImageUrlUtils.buildImageUrl(offerList.imageRequest, 300, 300);
                    break;
                case 2:
                    url = ImageUrlUtils.buildImageUrl(offerList.imageRequest, 963, 460);
                    break;
                default:
                    url = null;
            }
            if (!UiUtils.isBlank(url)) {
                Picasso.with(context).load(url).fetch();
            }
        }
        return null;
    }
}
