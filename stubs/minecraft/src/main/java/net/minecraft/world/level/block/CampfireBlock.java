// Stand-in for Minecraft's CampfireBlock (only its type is checked).
package net.minecraft.world.level.block;

public class CampfireBlock extends Block {
    public CampfireBlock(Properties properties) { super(properties); }
}
