// Stand-in for PRDownloader's Error: what onError gets when a download fails.
package com.downloader;

public class Error {
}
