// Stand-in for PRDownloader's DownloadRequest: downloads the URL into dirPath/fileName on one shared
// worker thread, and reports progress, completion and errors on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadRequest {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        EXECUTOR.execute(() -> run(listener));
        // The id only names the request here, since nothing in this stub takes it back, whereas
        // PRDownloader accepts it in pause, resume and cancel.
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    private void run(final OnDownloadListener listener) {
        File dir = new File(dirPath);
        File temp = null;
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            temp = new File(dir, fileName + ".temp");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // A non-2xx reply here, like any IOException below, reaches onError as an empty Error,
            // whereas PRDownloader's Error tells a server error from a connection error.
            if (code < 200 || code > 299) {
                fail(listener, new Error());
                return;
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    final Progress progress = new Progress(current, total);
                    mainHandler.post(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            File target = new File(dir, fileName);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            temp = null;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            fail(listener, new Error());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp != null) {
                temp.delete();
            }
        }
    }

    private void fail(final OnDownloadListener listener, final Error error) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(error);
            }
        });
    }
}
