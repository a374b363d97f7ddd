// Stand-in for ExoPlayer 2.11's DefaultLoadErrorHandlingPolicy: an empty type.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {

    public DefaultLoadErrorHandlingPolicy() {
    }
}
