// Stand-in for Minecraft's DamageTypeTags: the vanilla DamageType tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create(new ResourceLocation("bypasses_invulnerability"));
    public static final TagKey<DamageType> IS_EXPLOSION = create(new ResourceLocation("is_explosion"));
    public static final TagKey<DamageType> IS_PROJECTILE = create(new ResourceLocation("is_projectile"));
    public static final TagKey<DamageType> IS_DROWNING = create(new ResourceLocation("is_drowning"));
    public static final TagKey<DamageType> f_268738_ = BYPASSES_INVULNERABILITY;
    public static final TagKey<DamageType> f_268415_ = IS_EXPLOSION;
    public static final TagKey<DamageType> f_268524_ = IS_PROJECTILE;
    public static final TagKey<DamageType> f_268581_ = IS_DROWNING;

    /**
     * Public and taking a whole id here, whereas Minecraft's own helper is private and takes a
     * name.
     */
    public static TagKey<DamageType> create(ResourceLocation id) { return TagKey.create(Registries.DAMAGE_TYPE, id); }
}
