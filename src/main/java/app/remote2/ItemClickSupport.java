/*
 * Adds item click handling to a RecyclerView without changing its adapter. The helper stores
 * itself in the view's tag under R.id.item_click_support and listens for children attaching,
 * giving each attached child the shared click listener once an item listener is set. A click
 * reports the adapter position of the clicked child to that listener.
 */
package app.remote2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.tclrokutvremote.R;

public class ItemClickSupport {
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    private final RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int i, View view);
    }

    public interface OnItemLongClickListener {
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    /**
     * The tag lookup makes repeated calls return the same helper, so the attach listener is
     * registered only once per RecyclerView.
     */
    public static ItemClickSupport from(RecyclerView recyclerView) {
        ItemClickSupport ics = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return ics == null ? new ItemClickSupport(recyclerView) : ics;
    }

    /**
     * Listeners are attached only to children that attach after this is set, because the attach
     * hook checks listener at attach time.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update
                // has not yet been laid out.
                listener.onItemClicked(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }

        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so normal handling continues.
            return false;
        }
    };


    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (listener != null) {
                view.setOnClickListener(clickListener);
            }
            // The long-click hook is attached only while longClickListener is non-null.
            if (longClickListener != null) {
                view.setOnLongClickListener(onLongClickListener);
            }
        }
    };
}
