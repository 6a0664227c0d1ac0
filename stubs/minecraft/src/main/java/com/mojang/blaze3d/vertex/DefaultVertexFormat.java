// Stand-in for Minecraft's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {}
