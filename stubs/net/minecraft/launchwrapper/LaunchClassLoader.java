// Stand-in for the old launcher's class loader.
package net.minecraft.launchwrapper;

public class LaunchClassLoader {}
