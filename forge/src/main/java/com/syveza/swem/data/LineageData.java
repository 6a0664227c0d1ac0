/*
 * Holds a horse's sire, dam and offspring ids and converts them to and from NBT tags and network
 * buffers. The tag form uses the keys Sire, Dam and Offsprings; the buffer form relies on a fixed
 * field order that the reader mirrors. An absent parent is null, and the offspring list is kept by
 * reference and changed in place.
 */
package com.syveza.swem.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;

public final class LineageData {
	private UUID sire;
	private UUID dam;
	private List<UUID> offspring;

	public LineageData() {
		this(null, null, new ArrayList<>());
	}

	/**
	 * The given list is stored as is, so addOffspring and deserialize need it to be mutable; both
	 * creators in this class pass an ArrayList.
	 */
	public LineageData(UUID sire, UUID dam, List<UUID> offspring) {
		this.sire = sire;
		this.dam = dam;
		this.offspring = offspring;
	}

	public UUID getSire() {
		return sire;
	}

	public UUID getDam() {
		return dam;
	}

	public List<UUID> getOffspring() {
		return offspring;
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

	public CompoundTag serialize() {
		CompoundTag tag = new CompoundTag();
		// A null parent is left out rather than written, so a tag with no known sire has no Sire
		// key.
		if (this.sire != null) {
			tag.m_128362_("Sire", this.sire);
		}
		if (this.dam != null) {
			tag.m_128362_("Dam", this.dam);
		}

		ListTag offspringsTag = new ListTag();
		for (UUID offspringId : this.offspring) {
			offspringsTag.add(NbtUtils.m_129226_(offspringId));
		}

		tag.m_128365_("Offsprings", offspringsTag);

		return tag;
	}

	public void deserialize(CompoundTag tag) {
		// A missing Sire or Dam key keeps the current value rather than resetting it to null.
		if (tag.m_128441_("Sire")) {
			this.sire = tag.m_128342_("Sire");
		}
		if (tag.m_128441_("Dam")) {
			this.dam = tag.m_128342_("Dam");
		}

		// Cleared first so reading the same tag twice does not duplicate offspring.
		this.offspring.clear();
		// 11 = int array tag type
		ListTag offspringsTag = tag.m_128437_("Offsprings", 11);
		offspringsTag.stream()
				.map(NbtUtils::m_129233_)
				.forEach(this.offspring::add);
	}

	public static void writeToBuffer(FriendlyByteBuf buf, LineageData data) {
		// Each parent is written as a presence flag and then the id; for example, no sire, a dam
		// and two foals gives false, true, the dam id, 2, then the two foal ids.
		buf.writeBoolean(data.sire != null);
		if (data.sire != null) {
			buf.m_130077_(data.sire);
		}
		buf.writeBoolean(data.dam != null);
		if (data.dam != null) {
			buf.m_130077_(data.dam);
		}

		buf.m_130130_(data.offspring.size());
		for (UUID offspringId : data.offspring) {
			buf.m_130077_(offspringId);
		}
	}

	public static LineageData readFromBuffer(FriendlyByteBuf buf) {
		UUID sireId = null;
		UUID damId = null;
		List<UUID> offsprings = new ArrayList<>();
		if (buf.readBoolean()) {
			sireId = buf.m_130259_();
		}
		if (buf.readBoolean()) {
			damId = buf.m_130259_();
		}

		int offspringCount = buf.m_130242_();
		for (int i = 0; i < offspringCount; i++) {
			offsprings.add(buf.m_130259_());
		}


		return new LineageData(sireId, damId, offsprings);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj == null || obj.getClass() != this.getClass()) return false;
		var that = (LineageData) obj;
		// Offspring lists compare in order, so the same foals listed in another order make the two
		// objects unequal.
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
