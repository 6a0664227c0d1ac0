/*
 * A recipe condition that passes when a boolean entry of the recipe control config equals the
 * expected value. The entry is kept as its dotted path, so the codec reads and writes only the
 * plain fields path and expected.
 */
package com.syveza.swem.conditions;

import com.syveza.swem.config.RecipeControlConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.conditions.ICondition;

public record BoolConfigCondition(String path, boolean expected) implements ICondition {
  public static final MapCodec<BoolConfigCondition> CODEC = RecordCodecBuilder.mapCodec((instance) ->
      instance.group(
          Codec.STRING.fieldOf("path").forGetter(BoolConfigCondition::path),
          Codec.BOOL.fieldOf("expected").forGetter(BoolConfigCondition::expected)
      ).apply(instance, BoolConfigCondition::new)
  );

  /**
   * Joins the path segments with dots, e.g. obtaining and sweconmExchange become
   * obtaining.sweconmExchange, the form test looks up.
   */
  public BoolConfigCondition(ModConfigSpec.BooleanValue config, boolean expected) {
    this(String.join(".", config.getPath()), expected);
  }

  @Override
  public boolean test(IContext context) {
    // Reads the live value through RecipeControlConfig.SPEC, so setSpec must have run first. A
    // path with no entry gives null and throws here.
    return RecipeControlConfig.SPEC.getValues().<ModConfigSpec.BooleanValue>get(path).get() == expected;
  }

  @Override
  public MapCodec<? extends ICondition> codec() {
    return CODEC;
  }
}
