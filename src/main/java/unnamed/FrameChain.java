/*
 * Links each frame to the frame that called it.
 */
package unnamed;

public interface FrameChain {
    FrameChain getCallerFrame();
}
