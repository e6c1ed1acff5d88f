package vim.version;

import java.lang.annotation.Documented;

import evdatix.compatible;
import evdatix.displayName;
import evdatix.versionId;
import evdatix.wsdlName;

/**
 * Declared compatible with version9, under versionId 6.0 and wsdlName vim25.
 */
@compatible(version9.class)
@versionId("6.0")
@displayName("vSphere API 6.0")
@wsdlName("vim25")
@Documented
public @interface version10 {

}
