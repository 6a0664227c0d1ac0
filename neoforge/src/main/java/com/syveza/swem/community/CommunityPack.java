/*
 * Represents one community pack: its root folder, its namespace id and the content sections parsed
 * from it. The private constructor builds the tack and coat sections and puts both into
 * contentPacks through addContent. The static load then runs every section's load, and unload runs
 * every section's unload. During item registration, onRegisterEvent creates one tack item per
 * parsed tack entry and reports each item back to the tack section.
 */
package com.syveza.swem.community;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.content.coats.CoatContentPack;
import com.syveza.swem.community.content.tack.RawTackData;
import com.syveza.swem.community.content.tack.TackContentPack;
import com.syveza.swem.entity.horse.coats.HorseColor;
import com.syveza.swem.item.tack.TackItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

public class CommunityPack {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocation.Serializer())
            .registerTypeAdapter(HorseColor.class, new HorseColor.Serializer())
            .create();


    private final Path packPath;
    private final String packId;
    private final Set<ContentPack<?>> contentPacks = new HashSet<>();

    private final TackContentPack tack;
    private final CoatContentPack coats;

    private CommunityPack(Path packPath, String packId) {
        this.packPath = packPath;
        this.packId = packId;

        // addContent returns its argument, so each section is kept in its typed field and also
        // added to the set that load and unload iterate.
        this.tack = addContent(new TackContentPack(this));
        this.coats = addContent(new CoatContentPack(this));
    }

    /**
     * Builds an id in this pack's namespace; for example, pack "western" with name "black" gives
     * western:black.
     */
    public ResourceLocation res(String name) {
        return ResourceLocation.fromNamespaceAndPath(this.packId, name);
    }

    public void onRegisterEvent(RegisterEvent event) {
        for (RawTackData tackData : this.getTack().getContent()) {
            // Each tack entry registers its own callback, and the item is built inside that
            // callback while the item registry is being filled; the tack section learns the id and
            // item right after registration.
            event.register(Registries.ITEM, (helper) -> {
                TackItem item = tackData.type.createItem(tackData);
                helper.register(tackData.id, item);
                this.getTack().onTackRegistered(tackData.id, item);
            });
        }
    }

    public String getId() {
        return this.packId;
    }

    public void load() throws LoadingPackException {
        // contentPacks is a HashSet, so sections load in no defined order, and one section's load
        // must not rely on another having already run.
        for (var contentPack : contentPacks) {
            contentPack.load();
        }
    }

    public void onLoaded() {
        ModRef.LOGGER.info("Loaded {}", this.packId);
        StringBuilder sb = new StringBuilder();

        // The counts come from the sections' loaded content, so they are only meaningful after
        // load has returned, which is when CommunityManager calls this.
        sb.append("Coats: ").append(this.coats.getContent().size());
        sb.append(", Tack: ").append(this.tack.getContent().size()).append('\n');

        ModRef.LOGGER.info(sb);
    }

    public void unload() {
        for (var contentPack : this.contentPacks) {
            contentPack.unload();
        }
    }

    private <T extends ContentPack<?>> T addContent(T content) {
        contentPacks.add(content);
        return content;
    }

    public CoatContentPack getCoats() {
        return coats;
    }

    public TackContentPack getTack() {
        return tack;
    }

    public Path getPath() {
        return this.packPath;
    }

    public Path getJsonsPath() {
        return this.packPath.resolve("jsons");
    }

    public Path getCoatsDataPath() {
        return this.getJsonsPath().resolve("coats");
    }

    public Path getTexturesPath() {
        return this.packPath.resolve("textures");
    }

    /**
     * Any exception from a section's load propagates; CommunityManager catches it per pack.
     */
    public static CommunityPack load(Path packPath, String packId) throws Exception {
        CommunityPack pack = new CommunityPack(packPath, packId);
        pack.load();
        return pack;
    }
}
