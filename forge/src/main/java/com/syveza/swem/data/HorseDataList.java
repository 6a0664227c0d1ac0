/*
 * Keeps horse records in a HashMap keyed by horse id; Gson serializes the list through that single
 * map field.
 */
package com.syveza.swem.data;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class HorseDataList {

	private final Map<UUID, HorseDataElement> horseData = new HashMap<>();
	
	public void store(UUID uuid, HorseDataElement horseData) {
		this.horseData.put(uuid, horseData);
	}
	
	// Does this manager have any reference to this horse ?
	public boolean hasHorse(UUID uuid) {
		return this.horseData.containsKey(uuid);
	}
	
	@Nullable
	public HorseDataElement getHorse(UUID uuid) {
		return this.horseData.get(uuid);
	}
	
	public int count() {
		return this.horseData.size();
	}

	public Collection<HorseDataElement> allHorses() {
		// Returns the map's live values view, so later store or loadFrom calls show through it.
		return this.horseData.values();
	}

	public void loadFrom(HorseDataList newData) {
		// A null argument keeps the current entries; otherwise the map is emptied and refilled
		// with the other list's element references.
		if(newData == null) return;

		// clear existing data
		this.horseData.clear();

		// load new data
		this.horseData.putAll(newData.horseData);
	}
}
