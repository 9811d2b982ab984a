// Stand-in for the old launcher's blackboard, which holds Mixin's global properties.
package net.minecraft.launchwrapper;

public class Launch {
    public static final java.util.Map<String, Object> blackboard = new java.util.HashMap<>();
    public static final LaunchClassLoader classLoader = new LaunchClassLoader();
}
