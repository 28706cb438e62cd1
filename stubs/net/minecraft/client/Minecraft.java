// Stand-in for net.minecraft.client.Minecraft (not the real class): the integrated client. It gets the recipes through their
// serializers' stream codecs, builds client menus from the server's extra data, opens the registered screens, mirrors block entity
// updates into its level and renders block entities through the registered renderers.
package net.minecraft.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent;

import com.mojang.blaze3d.vertex.PoseStack;

import standin.ClientLink;
import standin.RecordingBuffers;

public class Minecraft implements ClientLink {
    private static Minecraft instance;
    private final MinecraftServer server;
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens;
    private final Map<net.minecraft.world.level.block.entity.BlockEntityType<?>, BlockEntityRendererProvider<?>> rendererProviders;
    private final Map<Object, BlockEntityRenderer<?>> renderers = new HashMap<>();
    private final RegisterRecipeBookCategoriesEvent bookCategories;
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public final Font font = new Font();
    /** The GUI-scaled window size. */
    public final int width = 427, height = 240;
    public ClientLevel level;
    public Player player;
    public ClientRecipeBook recipeBook;
    public Screen screen;

    public Minecraft(MinecraftServer server, Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens,
                     Map<net.minecraft.world.level.block.entity.BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers,
                     RegisterRecipeBookCategoriesEvent bookCategories) {
        this.server = server;
        this.screens = screens;
        this.rendererProviders = new HashMap<>(renderers);
        this.bookCategories = bookCategories;
        instance = this;
        server.client = this;
    }

    public static Minecraft getInstance() { return instance; }

    public MinecraftServer server() { return server; }

    /** Joins as the given player: the recipes come over the wire, then the level and the player are made. */
    public void join(UUID playerId, ResourceKey<Level> dimension) {
        RecipeManager recipes = new RecipeManager();
        recipes.replaceRecipes(syncRecipes(server.getRecipeManager().getRecipes()));
        level = new ClientLevel(dimension, recipes);
        player = new Player(level, playerId);
        recipeBook = new ClientRecipeBook(bookCategories, recipes);
        ServerPlayer sp = server.getPlayerList().getPlayer(playerId);
        if (sp != null) recipeBook.known().addAll(sp.getKnownRecipes());
    }

    /** Each recipe as id, serializer id and its serializer's stream codec, written and read back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<RecipeHolder<?>> syncRecipes(java.util.Collection<RecipeHolder<?>> all) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(server.registryAccess());
        buf.writeVarInt(all.size());
        for (RecipeHolder<?> holder : all) {
            ResourceLocation.STREAM_CODEC.encode(buf, holder.id());
            RecipeSerializer serializer = ((Recipe<?>) holder.value()).getSerializer();
            buf.writeVarInt(BuiltInRegistries.RECIPE_SERIALIZER.getId(serializer));
            ((StreamCodec) serializer.streamCodec()).encode(buf, holder.value());
        }
        RecipeHolder<?>[] read = new RecipeHolder<?>[buf.readVarInt()];
        for (int i = 0; i < read.length; i++) {
            ResourceLocation id = ResourceLocation.STREAM_CODEC.decode(buf);
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.byId(buf.readVarInt());
            read[i] = new RecipeHolder<>(id, serializer.streamCodec().decode(buf));
        }
        buf.release();
        return List.of(read);
    }

    /**
     * The old screen gets no removed() call here, and null simply clears the screen, whereas the
     * game calls removed() on the old screen and may open the title or death screen for null.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void tick() {
        if (screen != null) screen.tick();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(ServerPlayer sp, AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf extraData) {
        if (player == null || !sp.getUUID().equals(player.getUUID())) return;
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), extraData);
        player.containerMenu = menu;
        serverMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu from, int slot, ItemStack stack) { menu.setItem(slot, stack); }

            @Override
            public void sendDataChange(AbstractContainerMenu from, int index, int value) { menu.setData(index, value); }
        });
        MenuScreens.ScreenConstructor constructor = screens.get(serverMenu.getType());
        setScreen(constructor == null ? null : (Screen) constructor.create(menu, player.getInventory(), title));
    }

    @Override
    public void closeMenu(ServerPlayer sp) {
        if (player == null || !sp.getUUID().equals(player.getUUID())) return;
        player.containerMenu = null;
        setScreen(null);
    }

    @Override
    public void recipesAdded(ServerPlayer sp, List<ResourceLocation> ids) {
        if (player == null || !sp.getUUID().equals(player.getUUID())) return;
        recipeBook.known().addAll(ids);
        if (screen instanceof net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener listener) listener.recipesUpdated();
    }

    @Override
    public void blockEntityData(ServerLevel from, BlockState state, ClientboundBlockEntityDataPacket packet) {
        if (level == null || level.dimension() != from.dimension()) return;
        if (!level.getBlockState(packet.getPos()).equals(state)) level.setBlock(packet.getPos(), state, 3);
        BlockEntity blockEntity = level.getBlockEntity(packet.getPos());
        if (blockEntity != null && blockEntity.getType() == packet.getType()) blockEntity.onDataPacket(packet.getTag(), level.registryAccess());
    }

    /** Renders every block entity of the client level that has a renderer, into recording buffers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecordingBuffers renderBlockEntities(float partialTick) {
        RecordingBuffers buffers = new RecordingBuffers();
        for (BlockEntity blockEntity : level.blockEntities()) {
            BlockEntityRendererProvider provider = rendererProviders.get(blockEntity.getType());
            if (provider == null) continue;
            BlockEntityRenderer renderer = renderers.computeIfAbsent(blockEntity.getType(),
                    t -> provider.create(new BlockEntityRendererProvider.Context()));
            // Each block entity is drawn at full brightness with a fresh pose stack, whereas the
            // game passes the light level at the block and a pose stack moved to the block's
            // position relative to the camera.
            renderer.render(blockEntity, partialTick, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY);
        }
        return buffers;
    }
}
