// Stand-in for the old launcher's class name transformer.
package net.minecraft.launchwrapper;

public interface IClassNameTransformer {}
