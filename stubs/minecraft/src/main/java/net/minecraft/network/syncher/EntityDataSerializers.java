// Stand-in for Minecraft's EntityDataSerializers: the built-in value types.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public class EntityDataSerializers {
    /**
     * Unlike the game's serializers, these carry no codec for writing or reading values; each only
     * hands back a value as is from copy.
     */
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = INT;
    public static final EntityDataSerializer<String> f_135030_ = STRING;
    public static final EntityDataSerializer<Boolean> f_135035_ = BOOLEAN;
}
