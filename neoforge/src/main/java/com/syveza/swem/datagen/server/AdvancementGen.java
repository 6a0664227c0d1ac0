/*
 * Generates the mod's advancement tree during data generation. The root is unlocked by taming a
 * legacy horse, and two children hang beneath it: one for breeding that horse and one for
 * obtaining the shop block. generate must build and save the root first. Its save call returns the
 * holder stored in the root field, and every child builder takes that holder as its parent. Each
 * save hands the finished advancement to the writer under a swem-namespaced id.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.ModRef;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.BredAnimalsTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class AdvancementGen implements AdvancementProvider.AdvancementGenerator {

	/**
	 * Holds the saved root. Both advancement helpers read it as the parent, so they are only
	 * meaningful after generate has assigned it.
	 */
	private AdvancementHolder root;

	@Override
	public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> writer, ExistingFileHelper existingFileHelper) {
		// A root advancement. The one your players start from.
		root = Advancement.Builder.advancement()
				.addCriterion("tame_swem_horse", TameAnimalTrigger.TriggerInstance
						.tamedAnimal(EntityPredicate.Builder.entity().of(EntitySetup.LEGACY_HORSE.get())))
				.display(ItemSetup.SHINING_AMETHYST_SHARD.get(), Component.translatable("advancements.swem.root.title"), Component.translatable("advancements.swem.root.description"),
						ModRef.res("textures/block/dark_rubber_mat.png"), AdvancementType.GOAL, true, true, false)
				.save(writer, ModRef.res("swem"), existingFileHelper);

		// now we can chain a number of advancements to our root.
		this.advancement().display(new ItemStack(ItemSetup.CANTAZARITE_POTION.get()), Component.translatable("advancements.swem.breed_horses.title"), Component.translatable("advancements.swem.breed_horses.description"), null, AdvancementType.GOAL, true, true, false)
				.addCriterion("bred", BredAnimalsTrigger.TriggerInstance.bredAnimals(EntityPredicate.Builder.entity().entityType(EntityTypePredicate.of(EntitySetup.LEGACY_HORSE.get()))))
				.save(writer, ModRef.res("breed_horses"), existingFileHelper);

		// This child uses the TASK frame and passes false for the toast flag, so unlocking it
		// announces in chat without a toast popup. Its title carries a click event that opens an
		// external web page.
		this.advancement().display(BlockSetup.SHOP.get(), Component.translatable("advancements.swem.shop.title").withStyle(Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.example/books/horse-mod/chapter/community-packs"))), Component.translatable("advancements.swem.shop.description"), null, AdvancementType.TASK, false, true, false)
				.addCriterion("obtained_shop", InventoryChangeTrigger.TriggerInstance.hasItems(BlockSetup.SHOP.get()))
				.save(writer, ModRef.res("obtained_shop"), existingFileHelper);
	}

	private Advancement.Builder advancement() {
		return Advancement.Builder.advancement().parent(root);
	}

	private Advancement.Builder advancement(String name, ItemLike item, AdvancementType frameType) {
		// Both translation keys come from name: "breed_horses" gives
		// advancements.swem.breed_horses.title and advancements.swem.breed_horses.description. The
		// display has no background, shows a toast, announces in chat and is not hidden.
		return Advancement.Builder.advancement().parent(root)
				.display(item, Component.translatable("advancements.swem." + name + ".title"), Component.translatable("advancements.swem." + name + ".description"),
						null, frameType, true, true, false);
	}
}
