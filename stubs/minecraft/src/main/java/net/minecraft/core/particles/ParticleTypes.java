// Stand-in for Minecraft's ParticleTypes: the vanilla particle types used, registered by name.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager", new SimpleParticleType(false));
    public static final SimpleParticleType SPLASH = register("splash", new SimpleParticleType(false));
    public static final SimpleParticleType ITEM_SNOWBALL = register("item_snowball", new SimpleParticleType(false));
    public static final SimpleParticleType ANGRY_VILLAGER = register("angry_villager", new SimpleParticleType(false));
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123792_ = ANGRY_VILLAGER;
    public static final SimpleParticleType f_123762_ = SMOKE;
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<>(false));
    public static final SimpleParticleType f_123748_ = HAPPY_VILLAGER;
    public static final SimpleParticleType f_123769_ = SPLASH;
    public static final SimpleParticleType f_123754_ = ITEM_SNOWBALL;
    public static final ParticleType<ItemParticleOption> f_123752_ = ITEM;

    private static <T extends ParticleType<?>> T register(String name, T type) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, type); }
}
