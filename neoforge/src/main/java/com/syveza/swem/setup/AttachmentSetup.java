/*
 * Registers entity data attachments under swem, starting with a key holder, then lets each feature
 * module add its own types to the same register.
 */
package com.syveza.swem.setup;

import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.keys.KeyHolder;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentSetup {
    public static final DeferredRegister<AttachmentType<?>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "swem");

    /**
     * New holders come from KeyHolder::new; the codec saves one only when hasKeys is true, and
     * copyOnDeath carries it to the respawned player.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<KeyHolder>> KEY_HOLDER = REGISTRY.register("key_holder",
            () -> AttachmentType.builder(KeyHolder::new)
                    .serialize(KeyHolder.CODEC, IKeyHolder::hasKeys)
                    .copyOnDeath()
                    .build());

    static {
        // Runs at class load after KEY_HOLDER, so modules add their types before init attaches the
        // register.
        ModFeatures.streamSetup()
                .forEach(module -> module.setupAttachments(REGISTRY));
    }

    public static void init(IEventBus modBus) {
        AttachmentSetup.REGISTRY.register(modBus);
    }
}
