// Stand-in for Minecraft's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {}
