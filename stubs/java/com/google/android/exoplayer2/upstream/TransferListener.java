// Stand-in for ExoPlayer 2.11's TransferListener: a marker type only.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
