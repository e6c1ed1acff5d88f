package vim.version;

import java.lang.annotation.Documented;

/**
 * Vim version 9 marker.
 */
@Documented
public @interface version9 {

}
