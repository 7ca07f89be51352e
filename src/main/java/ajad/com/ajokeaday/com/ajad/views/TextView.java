/*
 * Extends AppCompatTextView and adds nothing; its three constructors forward their arguments
 * unchanged, covering creation in code, inflation from layout attributes, and inflation with a
 * default style attribute.
 */
package ajad.com.ajokeaday.com.ajad.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's own text view, used in its layouts.
 */
public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
