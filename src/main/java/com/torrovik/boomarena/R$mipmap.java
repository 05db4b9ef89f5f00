/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.torrovik.boomarena;

public final class R$mipmap {
}
