/*
 * Runtime-visible annotation naming an adapter class, defaulting to WritingAdapter.
 */
package app.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterBinding {

    Class with() default WritingAdapter.class;
}
