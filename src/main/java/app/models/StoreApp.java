package app.models;

/** A Fire TV app: its store ASIN (to open it) and its package name (to find it installed). */
public class StoreApp extends ListItem {
    /**
     * Either key may be null, since nothing here sets or checks them.
     */
    public String asin;
    public String packageName;
}
