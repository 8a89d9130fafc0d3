// Stand-in for the DiscreteScrollView library's item transformer interface
// (com.yarolegovich.discretescrollview.transform).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position: 0 for the centred item, -1 / 1 for an item one place before / after it. */
    void transformItem(View item, float position);
}
