/*
 * Immutable holder of an image resource id and a username and password pair, set once in the
 * constructor and read through its getters.
 */
package com.welrivia;

/**
 * One account shown as a card: its picture and the credentials printed from it.
 */
public class CardModel {
    private final int imageId;
    private final String username;
    private final String password;

    public CardModel(int imageId, String username, String password) {
        this.imageId = imageId;
        this.username = username;
        this.password = password;
    }

    public int getImageId() {
        return imageId;
    }

    public String getUsername() {
        return username;
    }

    public String getPasword() {
        return password;
    }
}
