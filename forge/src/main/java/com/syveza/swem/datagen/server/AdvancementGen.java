/*
 * Generates the mod's advancement data: generate builds a root advancement and saves it through
 * writer under ModRef.res("swem"), then builds a child of that root and saves it as
 * "breed_horses". The root is kept in a field so the helper builders can attach later advancements
 * to it, which means it must be assigned before either helper is called.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.ModRef;
import com.syveza.swem.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.BredAnimalsTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

public class AdvancementGen implements ForgeAdvancementProvider.AdvancementGenerator {

  /**
   * Null until generate runs; both helper builders pass it to m_138398_, so they depend on the
   * assignment at the start of generate.
   */
  private Advancement root;

  @Override
  public void generate(HolderLookup.Provider registries, Consumer<Advancement> writer, ExistingFileHelper existingFileHelper) {
    // The root's criterion, keyed "tame_swem_horse", is a TameAnimalTrigger instance for the SWEM
    // horse entity type, and unlike the child it supplies a background texture.
    this.root = Advancement.Builder.m_138353_().m_138386_(
            "tame_swem_horse",
            TameAnimalTrigger.TriggerInstance.m_68848_(
                EntityPredicate.Builder.m_36633_().m_36636_(EntitySetup.SWEM_HORSE_ENTITY.get()).m_36662_())).m_138371_(
        ItemSetup.SHINING_AMETHYST_SHARD.get(),
        Component.m_237115_("advancements.swem.root.title"),
        Component.m_237115_("advancements.swem.root.description"),
        ModRef.res("textures/block/dark_rubber_mat.png"),
        FrameType.GOAL,
        true,
        true,
        false
    ).save(writer, ModRef.res("swem"), existingFileHelper);

    // Built through advancement(), so it is tied to the root saved just above; its criterion
    // "bred" is a BredAnimalsTrigger instance for the SWEM horse entity type.
    this.advancement().m_138362_(
        new ItemStack(ItemSetup.SHINING_AMETHYST_SHARD.get()),
        Component.m_237115_("advancements.swem.breed_horses.title"),
        Component.m_237115_("advancements.swem.breed_horses.description"),
        null,
        FrameType.GOAL,
        true,
        true,
        false
    ).m_138386_(
        "bred",
        BredAnimalsTrigger.TriggerInstance.m_18667_(
            EntityPredicate.Builder.m_36633_().m_36646_(EntityTypePredicate.m_37647_(EntitySetup.SWEM_HORSE_ENTITY.get()))
        )
    ).save(writer, ModRef.res("breed_horses"), existingFileHelper);
  }

  private Advancement.Builder advancement() {
    return Advancement.Builder.m_138353_().m_138398_(this.root);
  }

  /**
   * Derives both text keys from name, so name "breed_horses" gives
   * advancements.swem.breed_horses.title and advancements.swem.breed_horses.description.
   */
  private Advancement.Builder advancement(String name, ItemLike item, FrameType frameType) {
    return Advancement.Builder.m_138353_().m_138398_(this.root).m_138371_(
        item,
        Component.m_237115_("advancements.swem." + name + ".title"),
        Component.m_237115_("advancements.swem." + name + ".description"),
        null,
        frameType,
        true,
        true,
        false
    );
  }

}
