// Stand-in for ExoPlayer 2.11's TrackGroupArray: an empty type the listener methods name.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
