package ajad.com.ajokeaday.com.ajad.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own pull-to-refresh layout, used in its layouts.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor with the attributes from the XML.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
