// Stand-in for NeoForge's EnumArgument: a command argument naming one constant of an enum (suggests all of them).
package net.neoforged.neoforge.server.command;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.SharedSuggestionProvider;

public class EnumArgument<T extends Enum<T>> implements ArgumentType<T> {
    /**
     * The message here is plain text with only the bad name, whereas NeoForge's is a translatable
     * message that also lists the valid constants.
     */
    private static final DynamicCommandExceptionType INVALID_ENUM = new DynamicCommandExceptionType(
            found -> new LiteralMessage("Invalid enum value: " + found));
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClass) { this.enumClass = enumClass; }

    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass) { return new EnumArgument<>(enumClass); }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        for (T c : enumClass.getEnumConstants()) if (c.name().equals(name)) return c;
        reader.setCursor(start);
        throw INVALID_ENUM.createWithContext(reader, name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return SharedSuggestionProvider.suggest(Arrays.stream(enumClass.getEnumConstants()).map(Enum::name).toList(), builder);
    }
}
