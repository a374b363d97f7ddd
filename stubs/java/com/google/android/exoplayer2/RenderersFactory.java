// Stand-in for ExoPlayer 2.11's RenderersFactory: a marker type only.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
