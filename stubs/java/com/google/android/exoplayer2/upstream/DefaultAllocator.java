// Stand-in for ExoPlayer 2.11's DefaultAllocator: keeps its settings, allocates nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    private final boolean trimOnReset;
    private final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}
