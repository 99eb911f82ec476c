/*
 * Judges from an Update whether it applies, and may throw.
 */
package com.welrivia.utils.update.base;

import com.welrivia.utils.update.model.Update;

public abstract class UpdateChecker {

    public abstract boolean check(Update update) throws Exception;
}
