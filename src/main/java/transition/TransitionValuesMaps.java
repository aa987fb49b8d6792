package transition;

import android.util.SparseArray;
import android.view.View;

import q.a_2;
import q.d_2;

/**
 * Captured values keyed by view, with the views also findable by id and by name.
 */
class TransitionValuesMaps {

    final a_2<View, TransitionValues> viewValues = new a_2<View, TransitionValues>();
    final SparseArray<View> idValues = new SparseArray<View>();
    final d_2<View> viewsToClear = new d_2<View>();
    final a_2<String, View> nameValues = new a_2<String, View>();

}
