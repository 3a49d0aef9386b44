/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyberia.game.app;

public class GameApplication_$$ExternalSynthetic0 {
}
