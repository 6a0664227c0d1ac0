/*
 * A recipe condition that passes when an integer entry of the recipe control config equals the
 * expected value. For example, path obtaining.obtainRosettes with expected 1 passes only while
 * that setting is 1.
 */
package com.syveza.swem.conditions;

import com.syveza.swem.config.RecipeControlConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.conditions.ICondition;

public record IntConfigCondition(String path, int expected) implements ICondition {
  public static final MapCodec<IntConfigCondition> CODEC = RecordCodecBuilder.mapCodec((instance) ->
      instance.group(
          Codec.STRING.fieldOf("path").forGetter(IntConfigCondition::path),
          Codec.INT.fieldOf("expected").forGetter(IntConfigCondition::expected)
      ).apply(instance, IntConfigCondition::new)
  );

  /**
   * Joins the config value's path segments with dots so they match the nested lookup in test.
   */
  public IntConfigCondition(ModConfigSpec.IntValue config, int expected) {
    this(String.join(".", config.getPath()), expected);
  }

  @Override
  public boolean test(IContext context) {
    // Looks the value up on RecipeControlConfig.SPEC, which must already be set; a missing path
    // yields null and throws.
    return RecipeControlConfig.SPEC.getValues().<ModConfigSpec.IntValue>get(path).get() == expected;
  }

  @Override
  public MapCodec<? extends ICondition> codec() {
    return CODEC;
  }
}
