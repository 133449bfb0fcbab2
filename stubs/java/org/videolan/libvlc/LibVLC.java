// Stand-in for LibVLC's LibVLC (the library instance): the real one loads native code that can't
// load here. It only keeps the options it was given and whether it was released.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    // Kept so a test can read the options the app passed (e.g. "-vvv").
    public final List<String> options;
    public boolean released;

    public LibVLC(Context context, List<String> options) {
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<String>();
    }

    public void release() {
        released = true;
    }
}
