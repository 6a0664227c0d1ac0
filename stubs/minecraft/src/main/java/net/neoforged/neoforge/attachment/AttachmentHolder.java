// Stand-in for NeoForge's AttachmentHolder: keeps attachment values by type; Entity extends it.
// Saved under "neoforge:attachments" by id; ids come from the "neoforge:attachment_types" registry in the root registry.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public abstract class AttachmentHolder {
    public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";
    private static final ResourceLocation TYPES = ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types");
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    public final boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    public final <T> boolean hasData(Supplier<AttachmentType<T>> type) { return hasData(type.get()); }

    @SuppressWarnings("unchecked")
    public final <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.defaultValue.get());
    }
    public final <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings("unchecked")
    public final <T> Optional<T> getExistingData(AttachmentType<T> type) { return Optional.ofNullable((T) attachments.get(type)); }
    public final <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) { return getExistingData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, java.util.Objects.requireNonNull(data)); }
    public final <T> T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }

    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }
    public final <T> T removeData(Supplier<AttachmentType<T>> type) { return removeData(type.get()); }

    @SuppressWarnings("unchecked")
    private static Registry<AttachmentType<?>> types() {
        return (Registry<AttachmentType<?>>) BuiltInRegistries.REGISTRY.get(TYPES);
    }

    // The serializable attachments as a tag keyed by type id, or null when there is none.
    @SuppressWarnings("unchecked")
    public final CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            AttachmentType<Object> t = (AttachmentType<Object>) type;
            if (t.codec == null || !t.shouldSerialize.test(value)) return;
            ResourceLocation id = types().getKey(type);
            // The provider argument goes unused and encoding runs on plain NbtOps; NeoForge hands
            // the provider to the type's serializer, so codecs that need registry lookups work
            // there.
            if (id != null) t.codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresent(v -> tag.put(id.toString(), v));
        });
        return tag.isEmpty() ? null : tag;
    }

    @SuppressWarnings("unchecked")
    public final void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<Object> type = (AttachmentType<Object>) types().get(ResourceLocation.parse(key));
            if (type == null || type.codec == null) continue;
            Tag value = tag.get(key);
            type.codec.parse(NbtOps.INSTANCE, value).result().ifPresent(v -> attachments.put(type, v));
        }
    }

    // Copies the attachments marked copyOnDeath (e.g. onto a respawned player).
    public final void copyAttachmentsOnDeath(AttachmentHolder from) {
        // The new holder gets the very same value object; NeoForge copies the value through the
        // type's serializer instead.
        from.attachments.forEach((type, value) -> { if (type.copyOnDeath) attachments.put(type, value); });
    }
}
