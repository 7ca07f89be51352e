// Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview), which no registry
// serves: a RecyclerView whose rows slide open to the left under a finger, as far as the app uses
// it. The list's layout names each row's front view (swipeFrontView), which slides, and back view
// (swipeBackView), which it uncovers; see the SwipeListView declare-styleable in res/values/attrs.xml.
package com.fortysevendeg.swipelistview;

import ajad.com.ajokeaday.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The library's SwipeListView is a ListView; this one is a RecyclerView and takes RecyclerView
 * adapters.
 */
public class SwipeListView extends RecyclerView {

    private float offsetLeft;
    private int swipeMode = 3;
    private int frontViewId;
    private int backViewId;
    private int touchSlop;
    /**
     * The front view under the finger that may slide, the one that slides, and the one left open.
     */
    private View touched;
    private View sliding;
    private View opened;
    private float downX;
    private float downY;
    private float startX;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
        backViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Space left uncovered on the left of a row swiped open.
     */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /**
     * 0 none, 1 both ways, 2 right, 3 left (the default); rows slide only left here.
     */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /**
     * Closes the row swiped open, if any.
     */
    public void closeOpenedItems() {
        if (opened != null)
            opened.setTranslationX(0);
        opened = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipe(e) || super.onTouchEvent(e);
    }

    /**
     * A scroll closes the open row, so that no row is recycled open.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE)
            closeOpenedItems();
    }

    /**
     * Follows a finger; true while it drags a row's front view, so that neither the row's views
     * nor the list's scroll get that drag. A tap, or a drag that is not mostly leftwards, is left
     * to them.
     */
    private boolean swipe(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View row = findChildViewUnder(e.getX(), e.getY());
                touched = row == null || row.findViewById(backViewId) == null ? null : row.findViewById(frontViewId);
                if (opened != touched)
                    closeOpenedItems();
                if (swipeMode == 0 || swipeMode == 2)
                    touched = null;
                sliding = null;
                downX = e.getX();
                downY = e.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (sliding == null && touched != null && getScrollState() == SCROLL_STATE_IDLE
                        && -dx > touchSlop && -dx > Math.abs(e.getY() - downY)) {
                    sliding = touched;
                    startX = sliding.getTranslationX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (sliding != null)
                    sliding.setTranslationX(Math.max(offsetLeft - sliding.getWidth(), Math.min(0, startX + dx)));
                return sliding != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding == null)
                    return false;
                // past half way the row opens, short of it the row springs back
                float open = offsetLeft - sliding.getWidth();
                opened = sliding.getTranslationX() < open / 2 ? sliding : null;
                // The row jumps straight to open or shut, where the library animates it there.
                sliding.setTranslationX(opened != null ? open : 0);
                sliding = null;
                return true;
        }
        return false;
    }
}
