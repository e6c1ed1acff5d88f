/*
 * Records one managed interface per registered id, then answers two reflective queries over those
 * entries. Both queries first pass the entries through kept, where only a MoFilterSpec narrows
 * them. queryTypeInfo then expands each interface into itself plus every nested type, filters them
 * by a TypeFilterSpec substring, and sorts them into managed, enum and data descriptors.
 * queryMoInstances lists the surviving id and type-name pairs. Names and versions are derived from
 * annotations by wsdl and version, and method, parameter and field flags come from flags.
 */
package evdatix.reflect;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import evdatix.managed;
import evdatix.privilege;
import evdatix.versionId;
import evdatix.wsdlName;

/**
 * Answers both queries by reflection over the managed types of the registered objects.
 */
public class DynamicTypeManagerImpl implements DynamicTypeManager {

    /**
     * Maps each id to its managed interface. The LinkedHashMap keeps registration order for query
     * results, and registering an existing id again replaces its type but keeps its original
     * position.
     */
    private final Map<String, Class<?>> managedTypes = new LinkedHashMap<>();

    public void register(String id, Object mo) {
        managedTypes.put(id, Arrays.stream(mo.getClass().getInterfaces())
                .filter(i -> i.isAnnotationPresent(managed.class)).findFirst().orElseThrow());
    }

    public AllTypeInfo queryTypeInfo(FilterSpec filterSpec) {
        // The substring comes only from a TypeFilterSpec. A null filter or a MoFilterSpec yields
        // null, which disables name matching here.
        String substr = filterSpec instanceof TypeFilterSpec t ? t.typeSubstr : null;
        // distinct removes repeats when the same interface is registered under several ids. A type
        // passes if its canonical name or its wsdl name contains the substring, and the canonical
        // name is tested first.
        List<Class<?>> types = kept(filterSpec).map(Map.Entry::getValue).flatMap(this::withNested).distinct()
                .filter(c -> substr == null || c.getCanonicalName().contains(substr) || wsdl(c).contains(substr))
                .toList();
        AllTypeInfo all = new AllTypeInfo();
        // Annotation types also report isInterface, so they would be described here rather than as
        // data.
        all.managedTypeInfo = types.stream().filter(Class::isInterface)
                .map(this::managedInfo).toArray(ManagedTypeInfo[]::new);
        all.enumTypeInfo = types.stream().filter(Class::isEnum).map(this::enumInfo).toArray(EnumTypeInfo[]::new);
        // Everything that is neither interface nor enum, such as an ordinary nested class, becomes
        // a data descriptor, so the three arrays split the filtered types without overlap.
        all.dataTypeInfo = types.stream().filter(c -> !c.isInterface() && !c.isEnum())
                .map(this::dataInfo).toArray(DataTypeInfo[]::new);
        return all;
    }

    public MoInstance[] queryMoInstances(FilterSpec filterSpec) {
        // Yields one instance per kept entry, so one object registered under two ids appears
        // twice.
        return kept(filterSpec).map(e -> {
            MoInstance mo = new MoInstance();
            mo.id = e.getKey();
            mo.moType = wsdl(e.getValue());
            return mo;
        }).toArray(MoInstance[]::new);
    }

    /**
     * Because && binds tighter than ||, any filter that is not a MoFilterSpec, null included,
     * keeps every entry. A MoFilterSpec requires an exact id match and a wsdl type name containing
     * typeSubstr, and a null field matches anything.
     */
    private Stream<Map.Entry<String, Class<?>>> kept(FilterSpec filterSpec) {
        return managedTypes.entrySet().stream().filter(e -> !(filterSpec instanceof MoFilterSpec m)
                || (m.id == null || m.id.equals(e.getKey()))
                && (m.typeSubstr == null || wsdl(e.getValue()).contains(m.typeSubstr)));
    }

    /**
     * Walks depth first in preorder: the type itself, then each declared member class together
     * with its own nested classes.
     */
    private Stream<Class<?>> withNested(Class<?> type) {
        return Stream.concat(Stream.of(type), Arrays.stream(type.getDeclaredClasses()).flatMap(this::withNested));
    }

    private String wsdl(AnnotatedElement e) {
        wsdlName w = e.getAnnotation(wsdlName.class);
        return w != null ? w.value() : e instanceof Class<?> c ? wsdl(c.getEnclosingClass()) + c.getSimpleName() : null;
    }

    private String version(AnnotatedElement e, String otherwise) {
        return Arrays.stream(e.getAnnotations()).map(a -> a.annotationType())
                .filter(t -> t.isAnnotationPresent(versionId.class)).map(Class::getName).findFirst().orElse(otherwise);
    }

    private Annotation[] flags(AnnotatedElement e, Class<? extends Enum<?>> kinds) {
        return Arrays.stream(kinds.getEnumConstants()).map(Enum::name).filter(n -> Arrays.stream(e.getAnnotations())
                .anyMatch(a -> a.annotationType().getSimpleName().equals(n))).map(n -> {
            Annotation a = new Annotation();
            a.name = n;
            return a;
        }).toArray(Annotation[]::new);
    }

    /**
     * base holds only the direct superinterfaces. getDeclaredMethods omits inherited methods and
     * returns them in no guaranteed order.
     */
    private ManagedTypeInfo managedInfo(Class<?> type) {
        ManagedTypeInfo info = new ManagedTypeInfo();
        info.name = type.getCanonicalName();
        info.wsdlName = wsdl(type);
        info.version = version(type, null);
        info.base = Arrays.stream(type.getInterfaces()).map(Class::getCanonicalName).toArray(String[]::new);
        info.method = Arrays.stream(type.getDeclaredMethods())
                .map(m -> methodInfo(m, info.version)).toArray(MethodTypeInfo[]::new);
        return info;
    }

    /**
     * Parameter names are the real ones only when the class file stores them, otherwise argN. A
     * void method has null returnTypeInfo, and the return descriptor takes its flags from the
     * method's own annotations.
     */
    private MethodTypeInfo methodInfo(Method m, String typeVersion) {
        MethodTypeInfo info = new MethodTypeInfo();
        info.name = m.getName();
        info.wsdlName = wsdl(m);
        info.version = version(m, typeVersion);
        privilege p = m.getAnnotation(privilege.class);
        info.privId = p == null ? null : p.value();
        info.paramTypeInfo = Arrays.stream(m.getParameters())
                .map(a -> paramInfo(a.getName(), info.version, a.getType(), a)).toArray(ParamTypeInfo[]::new);
        info.returnTypeInfo = m.getReturnType() == void.class ? null
                : paramInfo("result", info.version, m.getReturnType(), m);
        info.annotation = flags(m, MethodTypeInfo.AnnotationType.class);
        return info;
    }

    private ParamTypeInfo paramInfo(String name, String version, Class<?> type, AnnotatedElement e) {
        ParamTypeInfo info = new ParamTypeInfo();
        info.name = name;
        info.version = version;
        info.type = type.getCanonicalName();
        info.annotation = flags(e, ParamTypeInfo.AnnotationType.class);
        return info;
    }

    /**
     * base is null when the superclass is Object. Properties come from all declared fields, static
     * ones included, and each inherits the type's version.
     */
    private DataTypeInfo dataInfo(Class<?> type) {
        DataTypeInfo info = new DataTypeInfo();
        info.name = type.getCanonicalName();
        info.wsdlName = wsdl(type);
        info.version = version(type, null);
        Class<?> base = type.getSuperclass();
        info.base = base == Object.class ? null : new String[] {base.getCanonicalName()};
        info.property = Arrays.stream(type.getDeclaredFields()).map(f -> {
            PropertyTypeInfo p = new PropertyTypeInfo();
            p.name = f.getName();
            p.version = info.version;
            p.type = f.getType().getCanonicalName();
            p.annotation = flags(f, PropertyTypeInfo.AnnotationType.class);
            return p;
        }).toArray(PropertyTypeInfo[]::new);
        return info;
    }

    private EnumTypeInfo enumInfo(Class<?> type) {
        EnumTypeInfo info = new EnumTypeInfo();
        info.name = type.getCanonicalName();
        info.wsdlName = wsdl(type);
        info.version = version(type, null);
        // Constant names are listed in declaration order.
        info.value = Arrays.stream(type.getEnumConstants()).map(v -> ((Enum<?>) v).name()).toArray(String[]::new);
        return info;
    }
}
