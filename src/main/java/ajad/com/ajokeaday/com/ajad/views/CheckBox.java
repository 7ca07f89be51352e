/*
 * Extends AppCompatCheckBox and adds nothing; its three constructors forward their arguments
 * unchanged, covering creation in code, inflation from layout attributes, and inflation with a
 * default style attribute.
 */
package ajad.com.ajokeaday.com.ajad.views;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The app's own check box, used in its layouts.
 */
public class CheckBox extends AppCompatCheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
