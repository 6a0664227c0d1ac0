package org.eldevex.generated.presencefootsteps_xKXJm;

import net.minecraftforge.fml.common.Mod;

/**
 * Empty mod entrypoint that registers the "presencefootsteps" mod id with Forge.
 */
@Mod("presencefootsteps")
public class Entrypoint_presencefootsteps
{
    /**
     * Forge instantiates this reflectively while loading mods; construction does nothing further.
     */
    public Entrypoint_presencefootsteps()
    {
    }
}
