// Stand-in for Forge's IConfigSpec: a config layout that can check and adopt loaded file data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Fixes missing or invalid entries of the data (to their defaults, with comments); returns how many were fixed. */
    int correct(CommentedConfig data);

    void acceptConfig(CommentedConfig data);

    boolean isLoaded();
}
