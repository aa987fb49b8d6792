/*
 * Holds three integer constants named as dimension identifiers.
 */
package app.resources;

public final class DimenIds {
    public static final int firstDimen = 2131165449;
    public static final int secondDimen = 2131165450;
    public static final int thirdDimen = 2131165451;
}
