// Stand-in for the old launcher: its blackboard holds Mixin's global properties, its class loader Mixin's transformer.
package net.minecraft.launchwrapper;

public class Launch {
    public static final java.util.Map<String, Object> blackboard = new java.util.HashMap<>();
    public static final LaunchClassLoader classLoader = new LaunchClassLoader();
}
