/*
 * Declares an annotation whose single element names another annotation type, and it keeps default
 * class retention.
 */
package evdatix;

import java.lang.annotation.Annotation;

public @interface compatible {
    Class<? extends Annotation> value();
}
