// Stand-in for Minecraft's ResourceArgument: an id ("ns:path" or "path") naming an entry of a registry, read as its holder.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.concurrent.CompletableFuture;

public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    public static final Dynamic2CommandExceptionType ERROR_UNKNOWN_RESOURCE = new Dynamic2CommandExceptionType(
            (id, registry) -> new com.mojang.brigadier.LiteralMessage("Can't find element '" + id + "' of type '" + registry + "'"));

    private final ResourceKey<? extends Registry<T>> registryKey;

    /**
     * No CommandBuildContext is taken; the game's constructor needs one and looks the registry up
     * through it, while lookups here go to BuiltInRegistries.
     */
    public ResourceArgument(ResourceKey<? extends Registry<T>> registryKey) { this.registryKey = registryKey; }

    public static <T> ResourceArgument<T> resource(ResourceKey<? extends Registry<T>> registryKey) { return new ResourceArgument<>(registryKey); }

    @SuppressWarnings("unchecked")
    public static <T> Holder.Reference<T> getResource(CommandContext<CommandSourceStack> context, String name, ResourceKey<? extends Registry<T>> registryKey) {
        // registryKey is ignored; the game throws a syntax error when the holder belongs to
        // another registry.
        return (Holder.Reference<T>) context.getArgument(name, Holder.Reference.class);
    }

    @SuppressWarnings("unchecked")
    private Registry<T> registry() { return (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location()); }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocationArgument.id().parse(reader);
        var holder = registry().getHolder(ResourceKey.create(registryKey, id));
        if (holder.isEmpty()) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_RESOURCE.createWithContext(reader, id, registryKey.location());
        }
        return holder.get();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return SharedSuggestionProvider.suggest(registry().keySet().stream().map(ResourceLocation::toString).toList(), builder);
    }
}
