/*
 * A key is an immutable id plus a set of permission nodes. Duplicate nodes passed to the
 * constructor collapse into one entry, and toString returns only the id.
 */
package com.syveza.swem.keys;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class Key {

    public final ResourceLocation id;

    public Set<PermissionNode<?>> perms;

    public Key(ResourceLocation id, PermissionNode<?>... perms) {
        this.id = id;
        this.perms = Sets.newHashSet(perms);
    }

    @Override
    public String toString() {
        return this.id.toString();
    }

}
