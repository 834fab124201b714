/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.foundation.download.download;

import android.net.Uri;

public class H5DownLoadManager {
    private static final H5DownLoadManager INSTANCE = new H5DownLoadManager();

    public static H5DownLoadManager getInstance() {
        return INSTANCE;
    }

    /** The local address of a template, named by its URL's last segment; none for no URL. */
    public String getH5ResAddress(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return "file:///mbridge/h5/" + Uri.parse(url).getLastPathSegment();
    }
}
