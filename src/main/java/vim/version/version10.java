/*
 * Runtime-retained marker annotation for API version 6.0, declared compatible with version9 and
 * mapped to the vim25 WSDL name.
 */
package vim.version;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import evdatix.compatible;
import evdatix.displayName;
import evdatix.versionId;
import evdatix.wsdlName;

@compatible(version9.class)
@versionId("6.0")
@displayName("vSphere API 6.0")
@wsdlName("vim25")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version10 {

}
