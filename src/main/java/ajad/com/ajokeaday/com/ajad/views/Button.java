/*
 * Extends AppCompatButton without changes: each of the three standard view constructors passes
 * straight to the superclass, so layouts can inflate it with or without attributes and a default
 * style.
 */
package ajad.com.ajokeaday.com.ajad.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's own button, used in its layouts.
 */
public class Button extends AppCompatButton {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
