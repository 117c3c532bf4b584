/*
 * Creates a GlideModuleRegistrar from a class name by reflection. The class is looked up,
 * instantiated through its accessible no-argument constructor, and checked against the interface
 * before it is returned.
 */
package glide.config;

public final class GlideModuleLoader {
    public static GlideModuleRegistrar instantiateModule(String className) {
        Object object;
        Class clazz;
        try {
            clazz = Class.forName(className);
            // object holds the Class until instantiation succeeds, so the instantiation error
            // messages below name the class.
            object = clazz;
        } catch (final ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            object = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Unable to instantiate GlideModule implementation for " + object, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(
                    "Unable to instantiate GlideModule implementation for " + object, e);
        }

        if (object instanceof GlideModuleRegistrar) {
            return (GlideModuleRegistrar) object;
        } else {
            // A class that loads and instantiates but does not implement the interface fails here,
            // after its constructor has already run.
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + object);
        }
    }
}
