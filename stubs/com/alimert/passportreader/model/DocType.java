// Stand-in for com.alimert.passportreader.model.DocType (passport reader library, not served):
// the document kinds HsUsersActivity, SelectActivity and ScanPassportActivity pass around.
package com.alimert.passportreader.model;

public enum DocType {
    OTHER, PASSPORT, ID_CARD
}
