// Stand-in for PRDownloader's Error: says whether a download failed at the server or the connection.
package com.downloader;

public class Error {

    private boolean serverError;
    private boolean connectionError;

    public boolean isServerError() {
        return serverError;
    }

    public void setServerError(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public void setConnectionError(boolean connectionError) {
        this.connectionError = connectionError;
    }
}
