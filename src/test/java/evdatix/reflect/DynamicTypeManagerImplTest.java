/*
 * Tests both queries against a manager registered as its own managed object. JUnit 4 creates a
 * fresh instance for each test method, so the initializer registers one entry per test, and the
 * extra registration in queryMoInstances does not leak into the other tests. The filter specs are
 * mutated in place between assertions.
 */
package evdatix.reflect;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import evdatix.reflect.DynamicTypeManager.*;

public class DynamicTypeManagerImplTest {

    private final DynamicTypeManagerImpl manager = new DynamicTypeManagerImpl();
    private final TypeFilterSpec type = new TypeFilterSpec();
    private final MoFilterSpec mo = new MoFilterSpec();

    {
        manager.register("DynamicTypeManager", manager);
    }

    @Test
    public void queryTypeInfo() {
        // The null filter keeps everything. Preorder lists the registered interface before its
        // nested types, so index 0 is that interface.
        MethodTypeInfo[] methods = manager.queryTypeInfo(null).managedTypeInfo[0].method;
        // Sorting removes getDeclaredMethods' unspecified order: queryMoInstances then sorts
        // before queryTypeInfo because M precedes T.
        Arrays.sort(methods, (a, b) -> a.name.compareTo(b.name));
        ParamTypeInfo param = methods[1].paramTypeInfo[0];
        assertEquals("DynamicTypeMgrQueryTypeInfo System.Read evdatix.reflect.version.version1 filterSpec optional",
                methods[1].wsdlName + " " + methods[1].privId + " " + methods[1].version + " " + param.name + " "
                + param.annotation[0].name);
        assertEquals("optional", methods[0].returnTypeInfo.annotation[0].name);
        type.typeSubstr = "DynamicTypeMgrTypeFilterSpec";
        // TypeFilterSpec's superclass, reported as base, is the declared type of the filterSpec
        // parameter.
        assertEquals(param.type, manager.queryTypeInfo(type).dataTypeInfo[0].base[0]);
        type.typeSubstr = "DynamicTypeMgrParamTypeInfoAnnotationType";
        assertEquals("[optional, secret]", Arrays.toString(manager.queryTypeInfo(type).enumTypeInfo[0].value));
    }

    @Test
    public void queryMoInstances() {
        manager.register("second", manager);
        mo.id = "second";
        // The id filter keeps only the entry whose key is exactly second.
        assertEquals("InternalDynamicTypeManager", manager.queryMoInstances(mo)[0].moType);
        mo.id = "none";
        assertEquals(0, manager.queryMoInstances(mo).length);
        mo.id = null;
        mo.typeSubstr = "Internal";
        // Both entries hold the same interface, so both wsdl names contain Internal.
        assertEquals(2, manager.queryMoInstances(mo).length);
    }

    @Test
    public void queryTypeInfoFilters() {
        type.typeSubstr = "MgrAll";
        assertEquals("DynamicTypeMgrAllTypeInfo", manager.queryTypeInfo(type).dataTypeInfo[0].wsdlName);
        // The dot matches only canonical names, which separate nested types with dots. Derived
        // wsdl names have no dots.
        type.typeSubstr = "Info.Annotation";
        AllTypeInfo all = manager.queryTypeInfo(type);
        assertEquals(3, all.enumTypeInfo.length + all.dataTypeInfo.length + all.managedTypeInfo.length);
        mo.typeSubstr = "Other";
        // Passing a MoFilterSpec to queryTypeInfo filters entries in kept and sets no substring.
        // No entry's wsdl name contains Other, so nothing is returned.
        assertEquals(0, manager.queryTypeInfo(mo).managedTypeInfo.length);
    }
}
