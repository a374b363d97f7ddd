// Stand-in for ExoPlayer 2.11's ExtractorMediaSource: loads nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
    }

    /**
     * Both constructors ignore their arguments, whereas ExoPlayer's reads the URI through the
     * given data source.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
            String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
    }
}
