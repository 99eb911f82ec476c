// Stand-in for com.alimert.passportreader.model.EDocument (passport reader library, not served):
// what HsUsersActivity.ReadTask collects from the chip.
package com.alimert.passportreader.model;

import java.security.PublicKey;

public class EDocument {

    private DocType docType;
    private PersonDetails personDetails;
    private AdditionalPersonDetails additionalPersonDetails;
    private PublicKey docPublicKey;

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    public PersonDetails getPersonDetails() {
        return personDetails;
    }

    public void setPersonDetails(PersonDetails personDetails) {
        this.personDetails = personDetails;
    }

    public void setAdditionalPersonDetails(AdditionalPersonDetails additionalPersonDetails) {
        this.additionalPersonDetails = additionalPersonDetails;
    }

    public void setDocPublicKey(PublicKey docPublicKey) {
        this.docPublicKey = docPublicKey;
    }
}
