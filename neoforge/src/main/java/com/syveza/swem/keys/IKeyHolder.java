/*
 * Contract for objects holding keys; hasKeys is derived from copyKeys, so implementations need
 * only supply the copy and the permission check.
 */
package com.syveza.swem.keys;

import java.util.Set;

import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * Holder of {@link Key} instances.
 */
public interface IKeyHolder
{
    boolean addKey(Key key);

    boolean removeKey(Key key);

    Set<Key> copyKeys();

    default boolean hasKeys() {
        return !copyKeys().isEmpty();
    }

    boolean hasPermission(PermissionNode<?> permission);
}
