// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

public class LazyOptional<T> {}
