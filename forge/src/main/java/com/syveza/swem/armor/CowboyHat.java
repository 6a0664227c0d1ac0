package com.syveza.swem.armor;

import com.syveza.swem.client.render.CowboyHatModelRenderer;
import com.syveza.swem.items.SWEMArmorItem;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.util.DualDyeableItem;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Right-click on a block places the hat as a block holding the item; worn, it renders through a
 * GeckoLib model.
 */
public class CowboyHat extends SWEMArmorItem implements DualDyeableItem {
    /**
     * Constructor for creating a new instance of the CowboyHat class.
     * This class extends the SWEMArmorItem class and represents a cowboy hat armor item.
     *
     * @param texturePath The path to the texture for the cowboy hat.
     * @param pMaterial The ArmorMaterial for the cowboy hat.
     * @param pSlot The equipment slot for the cowboy hat.
     * @param pProperties The properties for the cowboy hat item.
     */
    public CowboyHat(String texturePath, ArmorMaterial pMaterial, ArmorItem.Type pSlot, Item.Properties pProperties) {
        super(texturePath, pMaterial, pSlot, pProperties);
    }

    /**
     * This method is called when a player right-clicks on a block with a cowboy hat item.
     * It places the cowboy hat block, sets the hat item to the block entity, consumes the item if the player is not in creative mode,
     * and plays the sound of the block being placed.
     *
     * @param ctx The UseOnContext containing information about the right-click event.
     * @return An InteractionResult indicating the result of the interaction.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();

        // The hat goes on the neighbouring position across the clicked face, not on the clicked
        // block.
        BlockPos pos = ctx.m_8083_().m_121945_(ctx.m_43719_());
        if (!level.m_8055_(pos).m_60629_(new BlockPlaceContext(ctx)) || !ctx.m_43723_().m_36204_(pos, ctx.m_43719_(), ctx.m_43722_())) {
            return InteractionResult.FAIL;
        }

        // 3 = block update + client notification
        level.m_7731_(pos, BlockSetup.COWBOY_HAT.get().m_5573_(new BlockPlaceContext(ctx)), 3);
        // The hat is stored only if a block entity of this type is present there.
        level.m_141902_(pos, BlockEntitySetup.COWBOY_HAT.get()).ifPresent((hat) -> {
            // Stored before the held stack is shrunk below.
            hat.setHat(ctx.m_43722_().m_41777_());
        });

        // Creative players keep the item.
        if (!ctx.m_43723_().m_150110_().f_35937_) {
            // Remove 1
            ctx.m_43722_().m_41774_(1);
        }
        // The sound comes from the state just placed at pos.
        SoundType soundType = BlockSetup.COWBOY_HAT.get().getSoundType(level.m_8055_(pos), level, pos, ctx.m_43723_());

        // Volume is (v + 1) / 2 and pitch is 0.8 times the base, e.g. volume 1.0 stays 1.0, 0.5
        // becomes 0.75, and pitch 1.0 becomes 0.8.
        level.m_5594_(ctx.m_43723_(), pos, soundType.m_56777_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);

        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created on first use and then reused for every later render through these
            // extensions.
            private GeoArmorRenderer<?> renderer;
            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null) {
                    this.renderer = new CowboyHatModelRenderer();
                }

                // Prepared on each call, because one renderer serves every wearer and stack.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

}
