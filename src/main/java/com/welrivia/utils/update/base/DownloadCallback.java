/*
 * Receives download events: start, progress in bytes, the finished file, or an error.
 */
package com.welrivia.utils.update.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);

}
