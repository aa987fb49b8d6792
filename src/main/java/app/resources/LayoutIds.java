/*
 * Holds one integer constant named as a layout identifier.
 */
package app.resources;

public final class LayoutIds {
    public static final int layoutId = 2130969536;
}
