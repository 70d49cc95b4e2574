/*
 * Runtime-visible annotation that names a Serializer class; with is set to the Serializer
 * interface when omitted.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {

    Class<? extends Serializer> with() default Serializer.class;
}
