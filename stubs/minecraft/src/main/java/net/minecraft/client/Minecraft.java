// Stand-in for Minecraft's Minecraft: the client singleton, holding the player, level, screen,
// options, font and texture manager the mod reads. The launcher runs its tick once per game tick.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class Minecraft extends net.minecraft.util.thread.BlockableEventLoop<Runnable> {
    private static final Minecraft INSTANCE = new Minecraft();

    // Each field has its SRG twin for the Forge code; the setters keep both names on one value.
    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public ClientLevel f_91073_;
    public Screen screen;
    public Screen f_91080_;
    public final Options options = new Options();
    public final Options f_91066_ = options;
    public final Font font = new Font();
    public final Font f_91062_ = font;
    private final TextureManager textureManager = new TextureManager();
    private final ProfilerFiller profiler = ProfilerFiller.INACTIVE;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setPlayer(LocalPlayer player) { this.player = this.f_91074_ = player; }

    public void setLevel(ClientLevel level) { this.level = this.f_91073_ = level; }

    public void setScreen(Screen screen) {
        if (this.screen != null && this.screen != screen) this.screen.removed();
        this.screen = this.f_91080_ = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    // One client tick: the tasks handed to the client thread run, the player reads the movement keys, then the level
    // ticks its entities.
    public void tick() {
        runAllTasks();
        if (player != null) player.readInput(options);
        if (level != null) level.tick(() -> true);
    }

    public TextureManager getTextureManager() { return textureManager; }

    public ProfilerFiller getProfiler() { return profiler; }

    public static Minecraft m_91087_() { return getInstance(); }
    public void m_91152_(Screen screen) { setScreen(screen); }
    public TextureManager m_91097_() { return getTextureManager(); }
    public ProfilerFiller m_91307_() { return getProfiler(); }
}
