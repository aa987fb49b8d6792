/*
 * Groups four final, mutable lookup tables: TransitionValues keyed by View, and Views keyed by
 * int, by long and by String name.
 */
package transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

class TransitionValuesMaps {

    final ArrayMap<View, TransitionValues> viewValues = new ArrayMap<View, TransitionValues>();
    final SparseArray<View> idValues = new SparseArray<View>();
    final LongSparseArray<View> viewsToClear = new LongSparseArray<View>();
    final ArrayMap<String, View> nameValues = new ArrayMap<String, View>();

}
