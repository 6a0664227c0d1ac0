// Stand-in for Minecraft's Advancement: parent, display and criteria of an advancement, and its builder.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class Advancement {
    /** Writes an advancement as its data-pack JSON (parent, display, criteria, requirements); reading is not supported. */
    public static final Codec<Advancement> CODEC = new Codec<>() {
        // Minecraft's codec decodes advancement JSON; here every decode gives an error result, so
        // nothing can be read back through CODEC.
        @Override public <T> DataResult<Pair<Advancement, T>> decode(DynamicOps<T> ops, T input) {
            return DataResult.error(() -> "Reading advancements is not supported");
        }
        @Override public <T> DataResult<T> encode(Advancement input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(JsonOps.INSTANCE.convertTo(ops, input.toJson()));
        }
    };

    private final ResourceLocation id;
    @Nullable private final ResourceLocation parent;
    @Nullable private final DisplayInfo display;
    private final Map<String, Criterion<?>> criteria;

    private final boolean legacyJson;
    // A recipe's unlock advancement: also the recipe_unlocked criterion, any one criterion suffices, and the recipe as reward.
    @Nullable private ResourceLocation unlocksRecipe;

    /** legacyJson: written in the 1.20.1 shape (icon "item"), for advancements built through the 1.20.1 methods. */
    public Advancement(ResourceLocation id, @Nullable ResourceLocation parent, @Nullable DisplayInfo display, Map<String, Criterion<?>> criteria, boolean legacyJson) {
        this.legacyJson = legacyJson;
        this.id = id;
        this.parent = parent;
        this.display = display;
        this.criteria = criteria;
    }

    public ResourceLocation getId() { return id; }

    /** What a recipe builder makes of its unlock criteria (written below advancement(s)/recipes/<folder>/). */
    public static Advancement recipeUnlock(ResourceLocation id, ResourceLocation recipe, Map<String, Criterion<?>> criteria, boolean legacyJson) {
        Advancement a = new Advancement(id, ResourceLocation.withDefaultNamespace("recipes/root"), null, criteria, legacyJson);
        a.unlocksRecipe = recipe;
        return a;
    }

    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.toString());
        if (display != null) {
            JsonObject d = new JsonObject();
            JsonObject icon = new JsonObject();
            icon.addProperty(legacyJson ? "item" : "id", BuiltInRegistries.ITEM.getKey(display.icon().getItem()).toString());
            if (display.icon().getCount() != 1) icon.addProperty("count", display.icon().getCount());
            d.add("icon", icon);
            d.add("title", component(display.title()));
            d.add("description", component(display.description()));
            if (display.background() != null) d.addProperty("background", display.background().toString());
            d.addProperty("frame", display.type().name().toLowerCase(java.util.Locale.ROOT));
            d.addProperty("show_toast", display.showToast());
            d.addProperty("announce_to_chat", display.announceChat());
            d.addProperty("hidden", display.hidden());
            json.add("display", d);
        }
        JsonObject crit = new JsonObject();
        JsonArray requirements = new JsonArray();
        JsonObject unlocked = new JsonObject();
        if (unlocksRecipe != null) {
            JsonObject rewards = new JsonObject();
            JsonArray recipes = new JsonArray();
            recipes.add(unlocksRecipe.toString());
            rewards.add("recipes", recipes);
            json.add("rewards", rewards);
            unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
            JsonObject conditions = new JsonObject();
            conditions.addProperty("recipe", unlocksRecipe.toString());
            unlocked.add("conditions", conditions);
            requirements.add(new JsonArray());
            // 1.21 adds it before the builder's criteria, 1.20.1 after.
            if (!legacyJson) crit.add("has_the_recipe", unlocked);
        }
        criteria.forEach((name, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("trigger", CriteriaTriggers.getId(c.trigger()).toString());
            o.add("conditions", c.triggerInstance().serializeToJson());
            crit.add(name, o);
            if (unlocksRecipe != null) return;
            JsonArray req = new JsonArray();
            req.add(name);
            requirements.add(req);
        });
        if (unlocksRecipe != null) {
            if (legacyJson) crit.add("has_the_recipe", unlocked);
            crit.keySet().forEach(requirements.get(0).getAsJsonArray()::add);
        }
        json.add("criteria", crit);
        json.add("requirements", requirements);
        return json;
    }

    private static JsonElement component(Component c) { return ComponentSerialization.CODEC.encodeStart(JsonOps.INSTANCE, c).getOrThrow(); }

    public static class Builder {
        @Nullable private ResourceLocation parent;
        @Nullable private DisplayInfo display;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        private boolean legacyJson;

        public static Builder advancement() { return new Builder(); }
        public static Builder m_138353_() { return advancement(); }

        public Builder parent(ResourceLocation parent) { this.parent = parent; return this; }
        public Builder parent(AdvancementHolder parent) { return parent(parent.id()); }
        public Builder parent(Advancement parent) { return parent(parent.getId()); }
        public Builder m_138398_(Advancement parent) { return parent(parent); }

        public Builder display(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background,
                               AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            this.display = new DisplayInfo(icon, title, description, background, type, showToast, announceChat, hidden);
            return this;
        }
        public Builder display(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                               AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            return display(new ItemStack(icon.asItem()), title, description, background, type, showToast, announceChat, hidden);
        }
        public Builder m_138362_(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            legacyJson = true;
            return display(icon, title, description, background, frame.toType(), showToast, announceChat, hidden);
        }
        public Builder m_138371_(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            legacyJson = true;
            return display(icon, title, description, background, frame.toType(), showToast, announceChat, hidden);
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, criterion);
            return this;
        }
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder m_138386_(String name, CriterionTriggerInstance instance) {
            legacyJson = true;
            // Accepts only instances that implement TriggerBound, so any other, such as
            // FilledBucketTrigger's, throws ClassCastException here; Minecraft's 1.20.1 builder
            // takes any trigger instance, since each names its own trigger.
            return addCriterion(name, new Criterion(((TriggerBound) instance).trigger(), instance));
        }

        private Advancement build(ResourceLocation id) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            // Every criterion becomes its own requirement, so all must be met; Minecraft's builder
            // can also set requirements and rewards, which this one cannot.
            return new Advancement(id, parent, display, new LinkedHashMap<>(criteria), legacyJson);
        }

        /** NeoForge: builds, checks that the parent exists (or was generated), and hands it to output. */
        public AdvancementHolder save(Consumer<AdvancementHolder> output, ResourceLocation id, ExistingFileHelper fileHelper) {
            AdvancementHolder holder = new AdvancementHolder(id, checkedBuild(id, fileHelper, "advancement"));
            output.accept(holder);
            return holder;
        }

        /** Forge (1.20.1): the same, handing out the advancement itself. */
        public Advancement save(Consumer<Advancement> output, ResourceLocation id, net.minecraftforge.common.data.ExistingFileHelper fileHelper) {
            Advancement advancement = checkedBuild(id, fileHelper, "advancements");
            output.accept(advancement);
            return advancement;
        }

        private Advancement checkedBuild(ResourceLocation id, ExistingFileHelper fileHelper, String folder) {
            if (parent != null && !fileHelper.exists(parent, "data", folder, ".json")) {
                throw new IllegalStateException("The parent advancement " + parent + " does not exist!");
            }
            Advancement advancement = build(id);
            fileHelper.trackGenerated(id, "data", folder, ".json");
            return advancement;
        }
    }

    /** A (1.20.1-style) trigger instance that knows its trigger, so it can become a Criterion. */
    public interface TriggerBound extends CriterionTriggerInstance {
        CriterionTrigger<?> trigger();
    }
}
