// Stand-in for LibVLC's IVLCVout (the video output of a MediaPlayer): nothing is drawn here; it
// only undoes MediaPlayer.attachViews and tells whether views are attached.
package org.videolan.libvlc;

public interface IVLCVout {
    void detachViews();

    boolean areViewsAttached();
}
