// Stand-in for Minecraft's Transformation.
package com.mojang.math;

public class Transformation {}
