/*
 * Declares an internal managed interface with two read-only queries, both gated by the System.Read
 * privilege: one returns type metadata, the other managed-object instances. Results are plain data
 * records. AllTypeInfo splits into managed, enum and data types, and these nest properties,
 * methods and parameters. Each level can carry name-plus-parameter Annotation records. Both
 * queries accept an optional FilterSpec, whose subclasses hold the actual criteria.
 */
package evdatix.reflect;

import evdatix.constants;
import evdatix.data;
import evdatix.internal;
import evdatix.managed;
import evdatix.optional;
import evdatix.privilege;
import evdatix.reflect.version.version1;
import evdatix.wsdlName;

@wsdlName("InternalDynamicTypeManager")
@version1
@internal
public @managed interface DynamicTypeManager {

    @privilege("System.Read")
    @wsdlName("DynamicTypeMgrQueryTypeInfo")
    @version1
    AllTypeInfo
    queryTypeInfo(@optional FilterSpec filterSpec);

    /**
     * Unlike queryTypeInfo, the returned array itself is marked optional here, not just its
     * argument.
     */
    @privilege("System.Read")
    @wsdlName("DynamicTypeMgrQueryMoInstances")
    @version1
    @optional
    MoInstance[]
    queryMoInstances(@optional FilterSpec filterSpec);

    // Data Objects

    @wsdlName("DynamicTypeMgrMoInstance")
    @version1
    @internal
    @data
    class MoInstance {
        String id;   // MoRef.id
        String moType;
    }

    /**
     * Each of the three arrays is optional, so a result can leave out any category of type.
     */
    @wsdlName("DynamicTypeMgrAllTypeInfo")
    @version1
    @internal
    @data
    class AllTypeInfo {
        @optional
        ManagedTypeInfo[] managedTypeInfo;
        @optional
        EnumTypeInfo[] enumTypeInfo;
        @optional
        DataTypeInfo[] dataTypeInfo;
    }

    @wsdlName("DynamicTypeMgrManagedTypeInfo")
    @version1
    @internal
    @data
    class ManagedTypeInfo {
        String name;
        String wsdlName;
        String version;
        /**
         * These C-style array declarations are the same Java types as String[] and
         * PropertyTypeInfo[]. Base types are held as name strings, not as links to other type
         * records.
         */
        @optional
        String base[];
        @optional
        PropertyTypeInfo property[];
        @optional
        MethodTypeInfo method[];
        @optional
        Annotation annotation[];
    }

    @wsdlName("DynamicTypeEnumTypeInfo")
    @version1
    @internal
    @data
    class EnumTypeInfo {
        String name;
        String wsdlName;
        String version;
        @optional
        String[] value;
        @optional
        Annotation[] annotation;
    }

    @wsdlName("DynamicTypeMgrDataTypeInfo")
    @version1
    @internal
    @data
    class DataTypeInfo {
        String  name;
        String  wsdlName;
        String  version;
        @optional
        String  base[];
        @optional
        PropertyTypeInfo property[];
        @optional
        Annotation annotation[];
    }

    @wsdlName("DynamicTypeMgrMethodTypeInfo")
    @internal
    @data
    @version1
    class MethodTypeInfo {
        String name;
        String wsdlName;
        String version;

        @optional
        ParamTypeInfo paramTypeInfo[];
        /**
         * The parameter record is reused to describe the return value; it is optional, so it can
         * be left out.
         */
        @optional
        ParamTypeInfo returnTypeInfo;
        //  List of faults that this method is capable of firing.  
        //  Names are the WSDL qualified names of the corresponding fault types.
        @optional
        String fault[];
        @optional
        String privId;
        @optional
        Annotation annotation[];

        /**
         * Constants naming the annotation kinds declared for methods; internal is the only one
         * listed.
         */
        @internal
        @constants
        @version1
        enum AnnotationType {
            internal;
        }
    }

    @wsdlName("DynamicTypeMgrParamTypeInfo")
    @version1
    @internal
    @data
    class ParamTypeInfo {
        String name;
        String version;
        String type;
        @optional
        String privId;
        @optional
        Annotation[] annotation ;

        /**
         * Constants naming the annotation kinds declared for parameters: optional and secret.
         */
        @internal
        @constants
        @version1
        enum AnnotationType {
            optional,

            secret
        }
    }

    @wsdlName("DynamicTypeMgrPropertyTypeInfo")
    @version1
    @internal
    @data
    class PropertyTypeInfo {
        String name;
        String version;
        String type;
        @optional
        String privId;
        @optional
        String msgIdFormat;
        @optional
        Annotation annotation[];

        /**
         * Constants naming the annotation kinds declared for properties: optional, readonly,
         * linkable and link.
         */
        @version1
        @internal
        @constants
        enum AnnotationType {
            optional,

            readonly,

            linkable,

            link
        }
    }

    /**
     * Shared by every level of type info: a required name plus an optional list of string
     * parameters.
     */
    @wsdlName("DynamicTypeMgrAnnotation")
    @version1
    @internal
    @data
    class Annotation {
        String name;
        @optional
        String parameter[];
    }

    // Filters
    @wsdlName("DynamicTypeMgrFilterSpec")
    @version1
    @internal
    @data
    class FilterSpec {
    }

    /**
     * FilterSpec itself declares no fields, so criteria live in subclasses like this one; its
     * single substring field is optional.
     */
    @wsdlName("DynamicTypeMgrTypeFilterSpec")
    @version1
    @internal
    @data
    class TypeFilterSpec extends FilterSpec {
        @optional
        String typeSubstr;
    }

    /**
     * Adds an optional instance id alongside the type substring; both fields may be left unset.
     */
    @wsdlName("DynamicTypeMgrMoFilterSpec")
    @version1
    @internal
    @data
    class MoFilterSpec extends FilterSpec {
        @optional
        String id;     // MoRef.id
        @optional
        String typeSubstr;
    }

}
