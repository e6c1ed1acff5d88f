package evdatix.reflect.version;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import evdatix.compatible;
import evdatix.version.version2;
import evdatix.versionId;
import evdatix.wsdlName;

/**
 * Reflect version 1.0, declared compatible with the evdatix version2 marker.
 */
@compatible(version2.class)
@versionId("1.0")
@wsdlName("reflect")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version1 {

}
