// Stand-in for NeoForge's SimpleModelState: a fixed ModelState.
package net.neoforged.neoforge.client.model;

import com.mojang.math.Transformation;
import net.minecraft.client.resources.model.ModelState;

public record SimpleModelState(Transformation transformation, boolean uvLocked) implements ModelState {
    @Override public Transformation getRotation() { return transformation; }
    @Override public boolean isUvLocked() { return uvLocked; }
}
