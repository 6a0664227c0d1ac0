// Stand-in for Minecraft's CommandSource: whoever receives a command's feedback messages.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component component);

    default boolean acceptsSuccess() { return true; }
    default boolean acceptsFailure() { return true; }
    default boolean shouldInformAdmins() { return true; }
}
