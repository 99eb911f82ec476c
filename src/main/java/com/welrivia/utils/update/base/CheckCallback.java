/*
 * Receives the outcomes of an update check: start, found, none, ignored, error or user cancel.
 */
package com.welrivia.utils.update.base;

import com.welrivia.utils.update.model.Update;

public interface CheckCallback {

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckIgnore(Update update);

    void onCheckError(Throwable t);

    void onUserCancel();

    void onCheckStart();
}
