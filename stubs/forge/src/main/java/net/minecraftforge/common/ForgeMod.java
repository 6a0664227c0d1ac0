// Stand-in for Forge's ForgeMod: Forge's own registry entries. Here the game's step-height attribute carries
// Forge's step-height addition (a +x modifier on either gives the same step height).
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = RegistryObject.create(Attributes.STEP_HEIGHT.unwrapKey().orElseThrow().location(), Registries.ATTRIBUTE);
}
