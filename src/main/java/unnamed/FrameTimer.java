package unnamed;

/**
 * A {@link PropertyAnimator} that reports frame-by-frame progress events.
 */
public class FrameTimer extends PropertyAnimator {

    private long lastTimeNanos = -1;

    @Override
    public void onReset() {
        // ignore
    }

    @Override
    public void onScaleChanged(float newScale) {
        // ignore
    }

    @Override
    public boolean onFrame(long frameTimeNanos) {

        if (animationState == 0) {
            animationState = 1;

            // anchor the start time, offset by a pending seek position if there is one
            if (seekTime < 0) {
                startTime = frameTimeNanos;
            } else {
                startTime = frameTimeNanos - seekTime;
                seekTime = -1;
            }
        }

        if (frameListener != null) {
            long elapsedNanos = frameTimeNanos - startTime;
            final long frameDeltaTimeNanos = (lastTimeNanos >= 0) ? (frameTimeNanos - lastTimeNanos) : 0;
            lastTimeNanos = frameTimeNanos;
            frameListener.onFrameUpdate(this, elapsedNanos, frameDeltaTimeNanos);
        }

        return false;
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    private FrameListener frameListener;

    public interface FrameListener {

        /**
         * @param animator        this
         * @param elapsedTimeNano elapsed time in nanoseconds
         */
        public void onFrameUpdate(
                FrameTimer animator, long elapsedTimeNano, long deltaTimeNano);
    }
}
