/*
 * Base class for checking a file against an Update. attach stores the pair, and
 * checkBeforeDownload then runs the subclass check on it.
 */
package com.welrivia.utils.update.base;

import com.welrivia.utils.update.model.Update;

import java.io.File;

public abstract class FileChecker {

    protected Update update;
    protected File file;

    /**
     * Package-private and final, so only code in this package sets the pair.
     */
    final void attach(Update update, File file) {
        this.update = update;
        this.file = file;
    }

    /**
     * A null or missing file gives false without calling the subclass, and so does any exception
     * it throws.
     */
    final boolean checkBeforeDownload() {
        if (file == null || !file.exists()) return false;
        try {
            return onCheckBeforeDownload();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected abstract boolean onCheckBeforeDownload() throws Exception;

    protected abstract void onCheckBeforeInstall() throws Exception;
}
