// Stand-in for ExoPlayer 2.11's DefaultLoadControl: keeps the buffer settings it is given,
// plus the argument check the app calls directly.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl implements LoadControl {

    private final DefaultAllocator allocator;
    private final int minBufferAudioMs;
    private final int minBufferVideoMs;
    private final int maxBufferMs;
    private final int bufferForPlaybackMs;
    private final int bufferForPlaybackAfterRebufferMs;
    private final int targetBufferBytes;
    private final boolean prioritizeTimeOverSizeThresholds;
    private final int backBufferDurationMs;
    private final boolean retainBackBufferFromKeyframe;

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferAudioMs, int minBufferVideoMs,
            int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs,
            boolean retainBackBufferFromKeyframe) {
        this.allocator = allocator;
        this.minBufferAudioMs = minBufferAudioMs;
        this.minBufferVideoMs = minBufferVideoMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.targetBufferBytes = targetBufferBytes;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.backBufferDurationMs = backBufferDurationMs;
        this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    }

    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        if (value1 < value2) {
            throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
        }
    }
}
