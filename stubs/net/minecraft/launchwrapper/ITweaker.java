// Stand-in for the old launcher's tweaker.
package net.minecraft.launchwrapper;

public interface ITweaker {}
