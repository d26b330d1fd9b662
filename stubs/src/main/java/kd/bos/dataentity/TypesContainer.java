// Stand-in for the Cosmic class kd.bos.dataentity.TypesContainer: creates a class by name through its no-arg constructor, once, and caches the instance.
package kd.bos.dataentity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TypesContainer {
    private static final ConcurrentMap<String, Object> SINGLETONS = new ConcurrentHashMap<>();

    private TypesContainer() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getOrRegisterSingletonInstance(String className) {
        return (T) SINGLETONS.computeIfAbsent(className, TypesContainer::newInstance);
    }

    private static Object newInstance(String className) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) {
                cl = TypesContainer.class.getClassLoader();
            }
            return Class.forName(className, true, cl).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + className, e);
        }
    }
}
