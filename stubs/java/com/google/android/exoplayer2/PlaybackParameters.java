// Stand-in for ExoPlayer 2.11's PlaybackParameters: an empty type the listener methods name.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
