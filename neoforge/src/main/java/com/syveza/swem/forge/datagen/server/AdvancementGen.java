/*
 * Generates the mod's advancement tree at data-generation time. generate first builds and saves a
 * root advancement that fires on taming the mod's horse and stores it in root. It then builds two
 * children through advancement(), which parents each new builder to that stored root. Every entry
 * is saved through the writer under a ModRef location, so the helpers give correct parents only
 * once generate has assigned root.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.BredAnimalsTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

public class AdvancementGen implements ForgeAdvancementProvider.AdvancementGenerator {

    /**
     * Null until generate runs; both helper overloads read it as the parent.
     */
    private Advancement root;

    @Override
    public void generate(HolderLookup.Provider registries, Consumer<Advancement> writer, ExistingFileHelper existingFileHelper) {
        // The single criterion matches a tame-animal event whose entity is the mod's horse type.
        // This is the only entry that passes a texture location to the display call; the children
        // pass null there.
        this.root = Advancement.Builder.m_138353_()
            .m_138386_("tame_swem_horse",
                TameAnimalTrigger.TriggerInstance.m_68848_(EntityPredicate.Builder.m_36633_().m_36636_(EntitySetup.SWEM_HORSE_ENTITY.get()).m_36662_()))
            .m_138371_(ItemSetup.SHINING_AMETHYST_SHARD.get(), Component.m_237115_("advancements.swem.root.title"), Component.m_237115_("advancements.swem.root.description"), ModRef.res("textures/block/dark_rubber_mat.png"), FrameType.GOAL, true, true, false)
            .save(writer, ModRef.res("swem"), existingFileHelper);

        // The icon is an ItemStack of the potion, and the bred criterion matches breeding only
        // when the entity type predicate is the mod's horse.
        advancement()
            .m_138362_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get()), Component.m_237115_("advancements.swem.breed_horses.title"), Component.m_237115_("advancements.swem.breed_horses.description"), null, FrameType.GOAL, true, true, false)
            .m_138386_("bred", BredAnimalsTrigger.TriggerInstance.m_18667_(EntityPredicate.Builder.m_36633_().m_36646_(EntityTypePredicate.m_37647_(EntitySetup.SWEM_HORSE_ENTITY.get()))))
            .save(writer, ModRef.res("breed_horses"), existingFileHelper);

        // The title carries a click event that opens a web page. The frame is TASK rather than
        // GOAL, the first display flag is false where the others pass true, and the criterion
        // fires when the shop block enters an inventory.
        advancement()
            .m_138371_(BlockSetup.SHOP.get(), Component.m_237115_("advancements.swem.shop.title").m_130948_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.horse-mod.example/books/horse-mod/chapter/community-packs"))),
                Component.m_237115_("advancements.swem.shop.description"), null, FrameType.TASK, false, true, false)
            .m_138386_("obtained_shop", InventoryChangeTrigger.TriggerInstance.m_43199_(BlockSetup.SHOP.get()))
            .save(writer, ModRef.res("obtained_shop"), existingFileHelper);

    }

    private Advancement.Builder advancement() {
        return Advancement.Builder.m_138353_().m_138398_(root);
    }

    /**
     * Derives translation keys from name, so "shop" gives advancements.swem.shop.title and
     * advancements.swem.shop.description, and fixes the display flags to true, true, false with no
     * background.
     */
    private Advancement.Builder advancement(String name, ItemLike item, FrameType type) {
        return Advancement.Builder.m_138353_().m_138398_(root).m_138371_(item, Component.m_237115_("advancements.swem." + name + ".title"), Component.m_237115_("advancements.swem." + name + ".description"), null, type, true, true, false);
    }
}
