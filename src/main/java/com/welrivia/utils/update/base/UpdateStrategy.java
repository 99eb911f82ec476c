/*
 * Policy for whether the update and download dialogs show and whether install is automatic.
 */
package com.welrivia.utils.update.base;

import com.welrivia.utils.update.model.Update;

public abstract class UpdateStrategy {

    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isShowDownloadDialog();

    public abstract boolean isAutoInstall();
}
