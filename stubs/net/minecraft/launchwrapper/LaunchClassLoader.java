// Stand-in for the old launcher's class loader: holds the class transformers, Mixin's among them.
package net.minecraft.launchwrapper;

import java.util.*;

public class LaunchClassLoader extends ClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();
    // Mixin reads these by reflection.
    private final Map<String, Class<?>> cachedClasses = new HashMap<>();
    private final Set<String> classLoaderExceptions = new HashSet<>(), transformerExceptions = new HashSet<>();

    public void addClassLoaderExclusion(String prefix) { classLoaderExceptions.add(prefix); }
    public List<IClassTransformer> getTransformers() { return transformers; }
    public List<java.net.URL> getSources() { return List.of(); }
    public byte[] getClassBytes(String name) { return null; }

    public void registerTransformer(String name) throws ReflectiveOperationException {
        transformers.add((IClassTransformer) loadClass(name).getConstructor().newInstance());
    }
}
