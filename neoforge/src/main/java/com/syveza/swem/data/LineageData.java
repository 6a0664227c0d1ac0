/*
 * A mutable record of a horse's sire, dam and offspring ids, with two encodings: an NBT compound
 * for saving and a FriendlyByteBuf layout for the network. Either parent may be null and the
 * offspring list may be empty. NBT leaves an absent parent out, while the buffer writes a flag for
 * it. readFromBuffer must consume fields in exactly the order writeToBuffer produces them.
 */
package com.syveza.swem.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;

public final class LineageData {
    private UUID sire;
    private UUID dam;
    private List<UUID> offspring;

    public LineageData() {
        this(null, null, new ArrayList<>());
    }

    /**
     * The list is stored as given, not copied, and addOffspring and deserialize mutate it. Callers
     * must therefore pass a modifiable list, since an immutable one throws on the first add.
     */
    public LineageData(UUID sire, UUID dam, List<UUID> offspring) {
        this.sire = sire;
        this.dam = dam;
        this.offspring = offspring;
    }

    public UUID getSire() {
        return this.sire;
    }

    public UUID getDam() {
        return this.dam;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this object.
     */
    public List<UUID> getOffspring() {
        return this.offspring;
    }

    public void setSire(UUID sireId) {
        this.sire = sireId;
    }

    public void setDam(UUID damId) {
        this.dam = damId;
    }

    public void addOffspring(UUID offspringId) {
        this.offspring.add(offspringId);
    }

    /**
     * Null parents are left out, while Offsprings is always written, as an empty list when there
     * are none. Each id becomes an int-array tag.
     */
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        if (this.sire != null) {
            tag.putUUID("Sire", this.sire);
        }

        if (this.dam != null) {
            tag.putUUID("Dam", this.dam);
        }

        ListTag offspringsTag = new ListTag();
        for (UUID offspringId : this.offspring) {
            offspringsTag.add(NbtUtils.createUUID(offspringId));
        }
        tag.put("Offsprings", offspringsTag);

        return tag;
    }

    public void deserialize(CompoundTag tag) {
        // A missing key leaves the current parent unchanged instead of setting it to null.
        if (tag.contains("Sire")) {
            this.sire = tag.getUUID("Sire");
        }

        if (tag.contains("Dam")) {
            this.dam = tag.getUUID("Dam");
        }

        this.offspring.clear();
        // getList returns an empty list when the key is missing or holds another element type, so
        // the offspring list ends up empty in that case.
        ListTag offspringsTag = tag.getList("Offsprings", Tag.TAG_INT_ARRAY);
        offspringsTag.stream()
                .map(NbtUtils::loadUUID)
                .forEach(this.offspring::add);
    }

    /**
     * For example, a sire, no dam and two offspring take 1 + 16 + 1 + 1 + 32 = 51 bytes. That is
     * two flag bytes, three 16-byte UUIDs and a one-byte varint count.
     */
    public static void writeToBuffer(FriendlyByteBuf buf, LineageData data) {
        // Serialize sire
        buf.writeBoolean(data.sire != null);
        if (data.sire != null) {
            buf.writeUUID(data.sire);
        }

        // Serialize dam
        buf.writeBoolean(data.dam != null);
        if (data.dam != null) {
            buf.writeUUID(data.dam);
        }

        // Serialize offspring
        buf.writeVarInt(data.offspring.size());
        for (UUID offspringId : data.offspring) {
            buf.writeUUID(offspringId);
        }
    }

    public static LineageData readFromBuffer(FriendlyByteBuf buf) {
        UUID sireId = null;
        UUID damId = null;
        List<UUID> offsprings = new ArrayList<>();

        // Deserialize sire
        if (buf.readBoolean()) {
            sireId = buf.readUUID();
        }

        // Deserialize dam
        if (buf.readBoolean()) {
            damId = buf.readUUID();
        }

        // Deserialize offspring
        int offspringCount = buf.readVarInt();
        for (int i = 0; i < offspringCount; i++) {
            offsprings.add(buf.readUUID());
        }

        return new LineageData(sireId, damId, offsprings);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (LineageData) obj;
        return Objects.equals(this.sire, that.sire) &&
                Objects.equals(this.dam, that.dam) &&
                Objects.equals(this.offspring, that.offspring);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sire, dam, offspring);
    }

    @Override
    public String toString() {
        return "LineageData[" +
                "sire=" + sire + ", " +
                "dam=" + dam + ", " +
                "offspring=" + offspring + ']';
    }


}
