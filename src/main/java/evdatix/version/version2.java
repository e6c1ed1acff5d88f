/*
 * Empty marker annotation; default class retention hides it from runtime reflection.
 */
package evdatix.version;

import java.lang.annotation.Documented;

@Documented
public @interface version2 {

}
