/*
 * Stand-in for the photo picker library (com.foamtrace.photopicker), which no registry serves:
 * whether the picker returns one photo or several.
 */
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE,
    MULTI
}
