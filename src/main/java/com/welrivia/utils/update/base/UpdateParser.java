/*
 * Turns a raw HTTP response string into an Update.
 */
package com.welrivia.utils.update.base;

import com.welrivia.utils.update.model.Update;

public abstract class UpdateParser {

    public abstract Update parse(String httpResponse) throws Exception;

}
