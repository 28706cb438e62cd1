// Part of the stand-in game: what the server sends to the integrated client (the network of the real game).
package standin;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public interface ClientLink {
    void openMenu(ServerPlayer player, AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf extraData);

    void closeMenu(ServerPlayer player);

    void recipesAdded(ServerPlayer player, List<ResourceLocation> ids);

    void blockEntityData(ServerLevel level, BlockState state, ClientboundBlockEntityDataPacket packet);
}
