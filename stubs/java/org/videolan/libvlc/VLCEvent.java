// Stand-in for LibVLC's VLCEvent: the base of the events a player sends, carrying their type.
package org.videolan.libvlc;

public abstract class VLCEvent {
    public final int type;

    protected VLCEvent(int type) {
        this.type = type;
    }

    // MediaPlayer.EventListener is this listener for MediaPlayer.Event.
    public interface Listener<T extends VLCEvent> {
        void onEvent(T event);
    }
}
