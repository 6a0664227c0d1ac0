// Stand-in for Minecraft's IntegerArgumentType.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {}
