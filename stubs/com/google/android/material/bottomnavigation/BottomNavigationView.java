// Stand-in for Material's bottom bar (com.google.android.material.bottomnavigation.BottomNavigationView):
// a row of items inflated from a menu resource; a tap selects an item and reports it to the
// listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static final ColorStateList TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF1565C0, 0xFF616161});

    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;
    private int itemBackgroundRes;
    private int selectedItemId = View.NO_ID;

    /**
     * Unlike Material, this stub reads none of app:menu, itemBackground or the color attributes
     * from the layout, so menus arrive only through inflateMenu.
     */
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A plain MenuBuilder sets no item limit, unlike Material's menu, which throws
        // IllegalArgumentException past five items.
        menu = new MenuBuilder(context);
    }

    public Menu getMenu() {
        return menu;
    }

    /** Adds the menu resource's items and shows them; the first becomes the selected one. */
    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        selectedItemId = menu.size() > 0 ? menu.getItem(0).getItemId() : View.NO_ID;
        showItems();
    }

    private void showItems() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            // Colors are fixed and icons are not tinted here, unlike Material, which takes both
            // from the theme.
            view.setTextColor(TEXT_COLORS);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setPadding(0, 16, 0, 16);
            if (itemBackgroundRes != 0) {
                view.setBackgroundResource(itemBackgroundRes);
            }
            view.setSelected(item.getItemId() == selectedItemId);
            item.setChecked(item.getItemId() == selectedItemId);
            view.setOnClickListener(v -> select(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) {
            return;
        }
        selectedItemId = item.getItemId();
        showItems();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemBackgroundResource(int resId) {
        itemBackgroundRes = resId;
        showItems();
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item as a tap would, so the listener hears it. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }
}
