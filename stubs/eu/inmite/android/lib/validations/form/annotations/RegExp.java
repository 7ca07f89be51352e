// Stand-in for the android-form-validations library (eu.inmite.android.lib.validations), which no
// registry serves: the field's whole text must match the regular expression value.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RegExp {
    String value();

    int messageId();

    int order() default 1000;
}
