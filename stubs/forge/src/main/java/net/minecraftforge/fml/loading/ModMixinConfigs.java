// Stand-in for how Forge finds a mod file's mixin configs: the MixinConfigs attribute of its jar manifest (names
// separated by commas). The TransformingClassLoader asks it before it loads the game.
package net.minecraftforge.fml.loading;

import cpw.mods.modlauncher.TransformingClassLoader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

public class ModMixinConfigs implements TransformingClassLoader.MixinConfigs {
    @Override
    public List<String> find(ClassLoader resources) throws IOException {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(resources.getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (names != null) for (String name : names.split(",")) if (!name.isBlank()) configs.add(name.trim());
            }
        }
        return configs;
    }
}
