// Stand-in for ExoPlayer 2.11's ExoPlaybackException: an empty type the listener methods name.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
