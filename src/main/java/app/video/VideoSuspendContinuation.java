/*
 * Holds the suspended state of VideoLoader.loadVideo: the last result in data and flag bits in
 * state. When resumed, it calls loadVideo again with itself.
 */
package app.video;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoSuspendContinuation extends ContinuationImpl {

    public Object data;
    public int state;
    public final VideoLoader owner;

    public VideoSuspendContinuation(VideoLoader videoLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = videoLoader;
    }

    // Stores the result, flags the resumption and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // Only the top bit is set. The lower bits of state keep their values.
        this.state |= 0x80000000;
        return this.owner.loadVideo(null, null, this);
    }
}
