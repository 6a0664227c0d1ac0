// Stand-in for Minecraft's Abilities: a player's game-mode flags. instabuild and f_35937_ name one flag; the stand-in writes both.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild, mayBuild = true;
    public boolean f_35937_;

    public void setInstabuild(boolean v) { instabuild = v; f_35937_ = v; }
}
