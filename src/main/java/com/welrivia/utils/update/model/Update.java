package com.welrivia.utils.update.model;

/**
 * An available update, handed between the update checker, parser, file checker and installer.
 */
public class Update {
}
