/*
 * Builds one advancement during data generation and hands it to the supplied writer. It is a
 * goal-framed entry with a Cantazarite potion icon and translated title and description keys, and
 * its criterion fires when SWEM horses are bred.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.forge.registry.ItemSetup;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.BredAnimalsTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

public class AdvancementGen implements ForgeAdvancementProvider.AdvancementGenerator {
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<Advancement> writer, ExistingFileHelper existingFileHelper) {
        // The ItemSetup and EntitySetup get() calls run only when generate runs. The criterion key
        // "bred" and the id from ModRef.res("breed_horses") both go into the saved advancement,
        // and existingFileHelper is passed along with the save.
        Advancement.Builder.m_138353_()
                .m_138362_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get()),
                        Component.m_237115_("advancements.swem.main.breed_horses.title"),
                        Component.m_237115_("advancements.swem.main.breed_horses.description"),
                        ModRef.res("textures/block/dark_rubber_mat.png"),
                        FrameType.GOAL, true, true, false)
                .m_138386_("bred", BredAnimalsTrigger.TriggerInstance.m_18667_(EntityPredicate.Builder.m_36633_()
                        .m_36646_(EntityTypePredicate.m_37647_(EntitySetup.SWEM_HORSE_ENTITY.get()))))
                .save(writer, ModRef.res("breed_horses"), existingFileHelper);
    }
}
