/*
 * An empty abstract class with no fields or methods.
 */
package com.game;

public abstract class BaseMarkerB {
}
