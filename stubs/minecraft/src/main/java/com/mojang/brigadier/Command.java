// Stand-in for Minecraft's Command.
package com.mojang.brigadier;

public class Command {}
