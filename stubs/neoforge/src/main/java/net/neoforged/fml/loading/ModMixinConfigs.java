// Stand-in for how NeoForge finds a mod file's mixin configs: the [[mixins]] entries of its META-INF/neoforge.mods.toml.
// The TransformingClassLoader asks it before it loads the game.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import cpw.mods.modlauncher.TransformingClassLoader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModMixinConfigs implements TransformingClassLoader.MixinConfigs {
    @Override
    public List<String> find(ClassLoader resources) throws IOException {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(resources.getResources("META-INF/neoforge.mods.toml"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mixins = new TomlParser().parse(in).get("mixins");
                if (mixins != null) for (Config mixin : mixins) configs.add(mixin.get("config"));
            }
        }
        return configs;
    }
}
