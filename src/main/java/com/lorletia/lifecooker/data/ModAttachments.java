package com.lorletia.lifecooker.data;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Attachments registrados por el mod (aquí: la cocina de jugador). */
public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "lifecooker");

    /** Datos de cocina del jugador; se copian al morir. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerCookingData>> PLAYER_COOKING =
            ATTACHMENT_TYPES.register("player_cooking",
                    () -> AttachmentType.serializable(PlayerCookingData::new).copyOnDeath().build());
}
