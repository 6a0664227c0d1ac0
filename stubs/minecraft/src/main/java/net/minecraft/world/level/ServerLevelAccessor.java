// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

public class ServerLevelAccessor {}
