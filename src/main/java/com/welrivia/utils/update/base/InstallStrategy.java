/*
 * Hook that installs the file at filePath for the given Update.
 */
package com.welrivia.utils.update.base;

import android.content.Context;

import com.welrivia.utils.update.model.Update;

public abstract class InstallStrategy {
    public abstract void install(Context context, String filePath, Update update);
}
