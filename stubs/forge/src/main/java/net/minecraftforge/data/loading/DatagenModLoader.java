// Stand-in for Forge's DatagenModLoader: the data run. It loads the mods as the launcher does, posts GatherDataEvent
// (server data with --server, client data with --client, both with --all) on their buses, then runs every provider added,
// writing below the output folder.
// Arguments: [--data] [--server] [--client] [--all] --output <dir> [--existing <dir>]... (given existing resource folders,
// providers check the files they refer to).
package net.minecraftforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.fml.loading.Launcher;

public class DatagenModLoader {
    public static void main(String[] args) throws IOException {
        List<String> a = List.of(args);
        List<Path> existing = new ArrayList<>();
        for (int i = 0; i + 1 < a.size(); i++) if (a.get(i).equals("--existing")) existing.add(Path.of(a.get(i + 1)));
        begin(Path.of(a.indexOf("--output") >= 0 ? a.get(a.indexOf("--output") + 1) : "generated"), existing,
                a.contains("--server") || a.contains("--all"), a.contains("--client") || a.contains("--all"));
    }

    public static void begin(Path output, List<Path> existing, boolean server, boolean client) throws IOException {
        Launcher.loadMods();
        DataGenerator generator = new DataGenerator(output);
        GatherDataEvent event = new GatherDataEvent(generator, new ExistingFileHelper(existing, Set.of(), !existing.isEmpty()),
                CompletableFuture.completedFuture(RegistryAccess.builtIn()), server, client);
        for (ModContainer c : ModList.get().getMods()) if (c instanceof FMLModContainer m) m.acceptEvent(event);
        generator.run();
    }
}
