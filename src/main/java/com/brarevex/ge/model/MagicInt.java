/*
 * Holds named integer constants: small counting values, a page size of ten items and an EMPTY
 * value.
 */
package com.brarevex.ge.model;

public class MagicInt {
    public static final int ZERO = 0;
    public static final int MINUS_ONE = -1;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;

    public static final int PAGE_SIZE = 10;
    public static final int EMPTY = 2021;
}
