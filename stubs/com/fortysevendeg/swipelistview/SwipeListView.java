// Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview), which no registry
// serves: a RecyclerView holding the swipe settings the app sets. Rows do not slide open here.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeListView extends RecyclerView {

    private float offsetLeft;
    private int swipeMode;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Space left uncovered on the left of a row swiped open.
     */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /**
     * 0 none, 1 both ways, 2 right, 3 left.
     */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /**
     * Closes rows swiped open; none ever is in this stand-in.
     */
    public void closeOpenedItems() {
    }
}
