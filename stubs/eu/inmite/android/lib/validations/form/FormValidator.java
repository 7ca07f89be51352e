// Stand-in for the android-form-validations library (eu.inmite.android.lib.validations), which no
// registry serves: checks the annotated view fields of a screen.
package eu.inmite.android.lib.validations.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.ValidationCallback;

public class FormValidator {

    /**
     * Runs the rules on target's fields (TextViews by their text, spinners by their selected item)
     * in ascending order and reports the first broken one to the callback.
     *
     * @return true when every rule passes
     */
    public static boolean validate(Object target, ValidationCallback callback) {
        List<Object[]> rules = new ArrayList<>();
        for (Field field : target.getClass().getDeclaredFields()) {
            for (Annotation annotation : field.getAnnotations()) {
                if (order(annotation) >= 0)
                    rules.add(new Object[]{field, annotation});
            }
        }
        // the sort is stable, so rules of equal order keep their declared order
        Collections.sort(rules, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return order((Annotation) a[1]) - order((Annotation) b[1]);
            }
        });
        for (Object[] rule : rules) {
            View view;
            try {
                ((Field) rule[0]).setAccessible(true);
                view = (View) ((Field) rule[0]).get(target);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String value = getValue(view);
            Annotation annotation = (Annotation) rule[1];
            String message = null;
            if (annotation instanceof NotEmpty && value.trim().isEmpty()) {
                message = view.getContext().getString(((NotEmpty) annotation).messageId());
            } else if (annotation instanceof MinLength && value.length() < ((MinLength) annotation).value()) {
                message = view.getContext().getString(((MinLength) annotation).messageId(), ((MinLength) annotation).value());
            } else if (annotation instanceof MaxLength && value.length() > ((MaxLength) annotation).value()) {
                message = view.getContext().getString(((MaxLength) annotation).messageId(), ((MaxLength) annotation).value());
            } else if (annotation instanceof RegExp && !value.matches(((RegExp) annotation).value())) {
                message = view.getContext().getString(((RegExp) annotation).messageId());
            }
            if (message != null) {
                callback.validationFailed(view, message);
                return false;
            }
        }
        return true;
    }

    /**
     * The rule's order, or -1 for an annotation that is no rule.
     */
    private static int order(Annotation annotation) {
        if (annotation instanceof NotEmpty)
            return ((NotEmpty) annotation).order();
        if (annotation instanceof MinLength)
            return ((MinLength) annotation).order();
        if (annotation instanceof MaxLength)
            return ((MaxLength) annotation).order();
        if (annotation instanceof RegExp)
            return ((RegExp) annotation).order();
        return -1;
    }

    private static String getValue(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        Object item = ((AdapterView<?>) view).getSelectedItem();
        return item == null ? "" : item.toString();
    }
}
