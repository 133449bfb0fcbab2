// Stand-in for LibVLC's MediaPlayer: it plays nothing (the real one drives native code that can't
// load here). It keeps the state the app reads (media, playing/paused, time, length, scale type,
// attached layout, released) and sends the events the app listens for on the main looper, as the
// real player does.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
        SURFACE_ORIGINAL
    }

    // The aspect-ratio buttons cycle through this many scale types.
    public static final int SURFACE_SCALES_COUNT = ScaleType.values().length;

    public static class Event extends VLCEvent {
        // Event types, with libvlc's numbers.
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;

        public final long timeChanged;
        public final long lengthChanged;
        public final float buffering;
        // Whether the player's media could be seeked when the event was sent; every event
        // carries it, so a listener can leave a live stream's seek bar alone.
        public final boolean seekable;

        public Event(int type, long timeChanged, long lengthChanged, float buffering,
                boolean seekable) {
            super(type);
            this.timeChanged = timeChanged;
            this.lengthChanged = lengthChanged;
            this.buffering = buffering;
            this.seekable = seekable;
        }

        public long getTimeChanged() {
            return timeChanged;
        }

        public long getLengthChanged() {
            return lengthChanged;
        }

        public float getBuffering() {
            return buffering;
        }

        public boolean getSeekable() {
            return seekable;
        }
    }

    public interface EventListener extends VLCEvent.Listener<Event> {
    }

    public final LibVLC libVLC;
    public Media media;
    public boolean playing;
    public boolean paused;
    public boolean released;
    // Milliseconds. Nothing plays, so time moves only by setTime and length stays 0 (unknown, as
    // for a live stream) unless a test sets it.
    public long time;
    public long length;
    // A test may clear this to stand for media that can't be seeked.
    public boolean seekable = true;
    public ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    // The layout given to attachViews; null while no views are attached.
    public VLCVideoLayout attachedLayout;
    public EventListener eventListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void detachViews() {
            attachedLayout = null;
        }

        @Override
        public boolean areViewsAttached() {
            return attachedLayout != null;
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    // A new media replaces the current one, so the player is back to stopped and the next play()
    // opens it from the start.
    public void setMedia(Media media) {
        this.media = media;
        playing = false;
        paused = false;
        time = 0;
    }

    public void play() {
        if (released || media == null || playing) return;
        boolean resuming = paused;
        playing = true;
        paused = false;
        if (!resuming) {
            send(Event.Opening);
            // Nothing to fetch, so buffering is complete at once.
            send(Event.Buffering);
        }
        send(Event.Playing);
        if (!resuming && length > 0) send(Event.LengthChanged);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        paused = true;
        send(Event.Paused);
    }

    public void stop() {
        if (!playing && !paused) return;
        playing = false;
        paused = false;
        time = 0;
        send(Event.Stopped);
    }

    public void release() {
        playing = false;
        paused = false;
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public long getLength() {
        return length;
    }

    // Only an opened media can be seeked; a time before the start is taken as the start.
    public void setTime(long time) {
        if (!playing && !paused) return;
        this.time = Math.max(0, time);
        send(Event.TimeChanged);
    }

    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager dm,
            boolean subtitles, boolean textureView) {
        attachedLayout = surfaceFrame;
    }

    // The event carries the state at the time it is sent; the listener is looked up when it is
    // delivered, as the app swaps listeners right after play().
    private void send(int type) {
        final Event event = new Event(type, time, length, type == Event.Buffering ? 100f : 0f,
                seekable && media != null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && eventListener != null) eventListener.onEvent(event);
            }
        });
    }
}
