/*
 * Empty documented marker annotation, shown in Javadoc, not reflectively visible.
 */
package vim.version;

import java.lang.annotation.Documented;

@Documented
public @interface version9 {

}
