// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {}
