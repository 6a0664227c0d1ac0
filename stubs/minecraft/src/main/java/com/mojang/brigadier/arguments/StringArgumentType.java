// Stand-in for Minecraft's StringArgumentType.
package com.mojang.brigadier.arguments;

public class StringArgumentType {}
