// Stand-in for Minecraft's DynamicCommandExceptionType.
package com.mojang.brigadier.exceptions;

public class DynamicCommandExceptionType {}
