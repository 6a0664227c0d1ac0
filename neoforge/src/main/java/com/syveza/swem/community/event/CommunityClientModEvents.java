/*
 * Loads community pack textures on the client and builds flat item models for each pack's tack.
 * During client setup, each coat texture and each rack and horse texture of every tack entry is
 * read through ClientUtil.loadTexture. When baking results can be modified, each tack entry's icon
 * becomes a flat 16x16 model. That model is stored under the entry id with the inventory variant.
 * Both handlers walk ModRef.COMMUNITY_MANAGER's packs, so only packs known to that manager when
 * the events fire are handled.
 */
package com.syveza.swem.community.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.CommunityPack;
import com.syveza.swem.community.content.tack.RawTackData;
import com.syveza.swem.util.ClientUtil;
import com.syveza.swem.util.SingleTextureSprite;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.math.Transformation;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceMetadata;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.RenderTypeGroup;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.model.IModelBuilder;
import net.neoforged.neoforge.client.model.SimpleModelState;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;
import net.neoforged.neoforge.client.textures.UnitTextureAtlasSprite;

import org.joml.Vector3f;

/**
 * Subscribed on the client distribution only, so these rendering types are never touched on a
 * dedicated server.
 */
@EventBusSubscriber(modid = "swem", value = Dist.CLIENT)
public class CommunityClientModEvents {

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// The images returned by loadTexture are not used here; any result of loading stays inside
		// ClientUtil.
		for (CommunityPack pack : ModRef.COMMUNITY_MANAGER.getPacks()) {

			// Load coat textures.
			for (ResourceLocation coatTexture : pack.getCoats().texturesToLoad) {
				// Coat textures come from the coats subfolder of the pack's textures path, while
				// tack textures below use the tack's own texture path.
				ClientUtil.loadTexture(pack.getTexturesPath().resolve("coats"), coatTexture);
			}

			// Load tack textures.
			for (RawTackData tackData : pack.getTack().getContent()) {
				// Only the map values are loaded; the keys play no part here.
				for (ResourceLocation texturePath : tackData.rackTextures.values()) {
					ClientUtil.loadTexture(pack.getTack().getTexturePath(), texturePath);
				}

				for (ResourceLocation texturePath : tackData.horseTextures.values()) {
					ClientUtil.loadTexture(pack.getTack().getTexturePath(), texturePath);
				}
			}
		}
	}

	@SubscribeEvent
	public static void bakeModels(ModelEvent.ModifyBakingResult event) throws IOException {
		for (CommunityPack pack : ModRef.COMMUNITY_MANAGER.getPacks()) {
			for (RawTackData tackData : pack.getTack().getContent()) {
				// The inventory variant is the key the item renderer looks up, so this model
				// replaces or adds the item's held and GUI model.
				ModelResourceLocation modelName = new ModelResourceLocation(tackData.id, "inventory");
				BakedModel model = bakeItemModel(event.getModelBakery(), tackData.id, pack.getTack().getTexturePath(), tackData.iconPath);
				// An entry whose icon cannot be loaded gets nothing put, leaving whatever the
				// bakery already produced for that id.
				if (model != null) {
					event.getModels().put(modelName, model);
				}
			}
		}
	}

	/**
	 * Turns one icon image into a single-frame sprite and places it on both sides of a zero-depth
	 * element in the middle of block space. It bakes that element into a builder set up with
	 * display transforms and translucent render types. Returns null when the image cannot be
	 * loaded.
	 */
	private static BakedModel bakeItemModel(ModelBakery bakery, ResourceLocation id, Path texturePath, ResourceLocation texture) {
		NativeImage img = ClientUtil.loadTexture(texturePath, texture);
		if (img == null) {
			return null;
		}

		// The sprite takes the tack id as its name and assumes one 16x16 frame with no animation
		// metadata, whatever the image's real size.
		final SpriteContents spriteContents = new SpriteContents(id, new FrameSize(16, 16), img, ResourceMetadata.EMPTY);
		final TextureAtlasSprite sprite = new SingleTextureSprite(texture, spriteContents, 8, 8, 4, 4);
		final Map<Direction, BlockElementFace> map = Maps.newHashMap();
		// The north face runs u from 16 to 0, so the icon reads the same way round from behind
		// instead of mirrored.
		map.put(Direction.SOUTH, new BlockElementFace(null, 0, "layer0", new BlockFaceUV(new float[]{0.0f, 0.0f, 16.0f, 16.0f}, 0)));
		map.put(Direction.NORTH, new BlockElementFace(null, 0, "layer0", new BlockFaceUV(new float[]{16.0f, 0.0f, 0.0f, 16.0f}, 0)));
		final List<BlockElement> list = Lists.newArrayList();
		// From (0,0,8) to (16,16,8): a plane with no thickness at the block's centre depth, with
		// shading on.
		list.add(new BlockElement(new Vector3f(0, 0, 8), new Vector3f(16, 16, 8), map, null, true));


		// Transforms follow the vanilla order: third-person left and right, first-person left and
		// right, head, GUI, ground, fixed. Translations are written in pixels and scaled by
		// 0.0625, so (0, 3, 1) becomes (0, 0.1875, 0.0625) blocks. Ambient occlusion and block
		// light are off, and the GUI 3D flag is on.
		IModelBuilder<?> builder = IModelBuilder.of(false, false, true, new ItemTransforms(
				new ItemTransform(new Vector3f(), new Vector3f(0, 3, 1).mul(0.0625f), new Vector3f(0.55f, 0.55f, 0.55f)),
				new ItemTransform(new Vector3f(), new Vector3f(0, 3, 1).mul(0.0625f), new Vector3f(0.55f, 0.55f, 0.55f)),
				new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(1.13f, 3.2f, 1.13f).mul(0.0625f), new Vector3f(0.68f, 0.68f, 0.68f)),
				new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(1.13f, 3.2f, 1.13f).mul(0.0625f), new Vector3f(0.68f, 0.68f, 0.68f)),
				new ItemTransform(new Vector3f(0, 180, 0), new Vector3f(0, 13, 7).mul(0.0625F), new Vector3f(1.0F, 1.0F, 1.0F)),
				new ItemTransform(new Vector3f(0, 0, 0), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F)),
				new ItemTransform(new Vector3f(), new Vector3f(0, 2, 0).mul(0.0625F), new Vector3f(0.5F, 0.5F, 0.5F)),
				new ItemTransform(new Vector3f(0, 180, 0), new Vector3f(), new Vector3f(1.0f, 1.0f, 1.0f)),
				ImmutableMap.of()
		), ItemOverrides.EMPTY, UnitTextureAtlasSprite.INSTANCE, new RenderTypeGroup(
				RenderType.translucent(), RenderType.entityTranslucent(texture), RenderType.entityTranslucent(texture)));
		// Every material resolves to the same sprite, and an all-null Transformation is the
		// identity, so faces keep the element's coordinates, with UV lock off.
		UnbakedGeometryHelper.bakeElements(builder, list, material -> sprite, new SimpleModelState(new Transformation(null, null, null, null), false));
		return builder.build();
	}
}
