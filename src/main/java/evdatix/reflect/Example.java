/*
 * Registers the manager under the id DynamicTypeManager and queries type info filtered by the
 * optional first argument. It prints that result and then all registered instances, each as
 * pretty-printed JSON.
 */
package evdatix.reflect;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Prints the answers of both queries as JSON.
 */
public class Example {

    public static void main(String[] args) {
        DynamicTypeManagerImpl manager = new DynamicTypeManagerImpl();
        // The manager registers itself, so its own managed interface is the API being described.
        manager.register("DynamicTypeManager", manager);
        DynamicTypeManager.TypeFilterSpec filter = new DynamicTypeManager.TypeFilterSpec();
        filter.typeSubstr = args.length > 0 ? args[0] : null;
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        System.out.println(gson.toJson(manager.queryTypeInfo(filter)));
        // A null filter keeps every registered entry.
        System.out.println(gson.toJson(manager.queryMoInstances(null)));
    }
}
