// Stand-in for LibVLC's Media: it opens nothing; it keeps the Uri the app handed it so a test can
// read what would have been played.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public final LibVLC libVLC;
    public final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
