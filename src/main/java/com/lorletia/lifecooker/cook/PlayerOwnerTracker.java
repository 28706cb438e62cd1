package com.lorletia.lifecooker.cook;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registra por UUID qué jugador disparó la cocción de una máquina y resuelve
 * su {@link ProficiencyOwner} mientras esté conectado.
 */
public final class PlayerOwnerTracker {

    /**
     * Only the UUID is kept. A player who logs out and back in resolves to their current
     * ServerPlayer.
     */
    private UUID playerId;

    /** Marca al jugador que disparó la cocción. */
    public void mark(ServerPlayer player) {
        this.playerId = player.getUUID();
    }

    /** Olvida al jugador marcado. */
    public void clear() {
        this.playerId = null;
    }

    /** ¿No hay jugador marcado? */
    public boolean isEmpty() {
        return playerId == null;
    }

    /**
     * Resuelve el dueño de la cocción: el jugador marcado si está conectado; null si no hay
     * jugador marcado, no hay servidor o el jugador está desconectado.
     */
    public ProficiencyOwner resolve(ServerLevel level) {
        // Callers must handle null. The tracker is not cleared when the player is offline.
        if (playerId == null || level.getServer() == null) {
            return null;
        }
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerId);
        return player != null ? new PlayerProficiencyOwner(player) : null;
    }
}
