// Stand-in for LibVLC's util.DisplayManager: there is no secondary display or renderer here, so
// it holds nothing; the app only builds one to hand to MediaPlayer.attachViews.
package org.videolan.libvlc.util;

import android.app.Activity;

public class DisplayManager {
    // The real second parameter is a LiveData<RendererItem> for a cast renderer; the app passes
    // null and no renderer exists here, so the stand-in takes any reference.
    public DisplayManager(Activity activity, Object selectedRender, boolean textureView,
            boolean cloneMode, boolean benchmark) {
    }
}
