// Stand-in for Minecraft's Pair.
package com.mojang.datafixers.util;

public class Pair<T0, T1> {}
