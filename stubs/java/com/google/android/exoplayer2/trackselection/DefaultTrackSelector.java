// Stand-in for ExoPlayer 2.11's DefaultTrackSelector: selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
