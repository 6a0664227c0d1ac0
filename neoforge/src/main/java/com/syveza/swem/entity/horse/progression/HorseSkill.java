/*
 * Defines four horse progression skills, each with a lowercase string id. STREAM_CODEC sends a
 * skill over the network as its id and decodes it through byType.
 */
package com.syveza.swem.entity.horse.progression;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;
import org.jetbrains.annotations.NotNull;

public enum HorseSkill implements StringRepresentable {

    SPEED("speed"),
    HEALTH("health"),
    JUMP("jump"),
    AFFINITY("affinity");

    /**
     * Decoding an id that matches no skill throws.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HorseSkill> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            HorseSkill::getSerializedName,
            HorseSkill::byType
    );

    /**
     * Must stay unique per constant, or byType returns the first match.
     */
    private final String id;
    HorseSkill(String id) {
        this.id = id;
    }

    @Override
    @NotNull
    public String getSerializedName() {
        return this.id;
    }

    /**
     * Scans values() with a case-sensitive comparison, so "Speed" is rejected.
     */
    public static HorseSkill byType(String typeId) {
        for (HorseSkill skill : HorseSkill.values()) {
            if (skill.id.equals(typeId)) {
                return skill;
            }
        }
        throw new IllegalArgumentException("Invalid Horse Skill type id: " + typeId);
    }
}
