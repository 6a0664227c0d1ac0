// Stand-in for Minecraft's LiteralMessage.
package com.mojang.brigadier;

public class LiteralMessage {}
