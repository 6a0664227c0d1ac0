// Stand-in for Minecraft's Stats: the custom statistic ids used.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    /**
     * These are plain ids here; Minecraft's Stats also registers each one as a custom stat.
     */
    public static final ResourceLocation ANIMALS_BRED = new ResourceLocation("animals_bred");
    public static final ResourceLocation CLEAN_ARMOR = new ResourceLocation("clean_armor");
    public static final ResourceLocation FILL_CAULDRON = new ResourceLocation("fill_cauldron");
    public static final ResourceLocation USE_CAULDRON = new ResourceLocation("use_cauldron");
    public static final ResourceLocation f_12937_ = ANIMALS_BRED;
    public static final ResourceLocation f_12943_ = FILL_CAULDRON;
    public static final ResourceLocation f_12944_ = USE_CAULDRON;
    public static final ResourceLocation f_12945_ = CLEAN_ARMOR;
}
