package evdatix.version;

import java.lang.annotation.Documented;

/**
 * Evdatix version 2 marker.
 */
@Documented
public @interface version2 {

}
