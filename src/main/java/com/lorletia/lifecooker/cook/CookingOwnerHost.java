/*
 * Gives cooking code access to a host's CookingQueue and a hook for the acting player.
 */
package com.lorletia.lifecooker.cook;

import net.minecraft.server.level.ServerPlayer;

/**
 * 持有烹饪队列的宿主。
 */
public interface CookingOwnerHost {
    CookingQueue getQueue();

    /** 记录操作的玩家；默认不做任何事。 */
    default void markPlayerOwner(ServerPlayer player) {}
}
