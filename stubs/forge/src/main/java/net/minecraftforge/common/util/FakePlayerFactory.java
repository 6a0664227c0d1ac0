// Stand-in for Forge's FakePlayerFactory: one shared fake player per level.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");
    private static final Map<ServerLevel, FakePlayer> FAKE_PLAYERS = new WeakHashMap<>();

    public static FakePlayer getMinecraft(ServerLevel level) { return FAKE_PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT)); }
}
