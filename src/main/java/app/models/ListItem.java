package app.models;

/**
 * An entry of the Fire TV apps grid. A plain ListItem is a heading (such as a store category)
 * that spans the whole row; {@link StoreApp} is an app.
 */
public class ListItem {
    /**
     * Shared by headings and apps alike, and null until assigned.
     */
    public String name;
}
