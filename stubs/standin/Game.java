// Part of the stand-in game: the loader and the world. It loads the mod as NeoForge would (mod bus, @Mod construction,
// @EventBusSubscriber classes, registry events, data map types, capabilities, client registration, mods.toml with its mixin configs
// and enum extensions, the mod's data and lang from the classpath, creative tabs), then makes a server and an integrated client with
// one player, and performs the player's actions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moandjiezana.toml.Toml;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public final class Game {
    static {
        // the event bus logs through log4j-api; its simple logger needs no logging backend
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private static Game loaded;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final Path root;
    public final List<Class<?>> classes = new ArrayList<>();
    public final Object mod;
    public final RecipeManager recipes = new RecipeManager();
    public MinecraftServer server;
    public Minecraft client;
    /** The player of the integrated client. */
    public ServerPlayer player;

    /** Loads the mod once per run (its registries are global), then makes a new world with one player. */
    public static synchronized Game start() throws Exception {
        if (loaded == null) loaded = new Game();
        loaded.newWorld();
        return loaded;
    }

    private Game() throws Exception {
        Stream.of(Fluids.EMPTY, Blocks.AIR, Items.AIR, BlockEntityType.CAMPFIRE, MobEffects.LUCK, CreativeModeTabs.TABS).count();
        var toml = Game.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        root = Path.of(toml.toURI()).getParent().getParent();
        Toml mods = new Toml().read(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        for (Toml mixin : mods.getTables("mixins")) Mixins.load(mixin.getString("config"));
        for (Toml entry : mods.getTables("mods")) {
            if (entry.getString("enumExtensions") != null) extendEnums(root.resolve(entry.getString("enumExtensions")));
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Game.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Registry<?> registry : BuiltInRegistries.ALL.values()) modBus.post(new RegisterEvent(registry));
        List<DataMapType<?, ?>> dataMaps = modBus.post(new RegisterDataMapTypesEvent()).getTypes();
        modBus.post(new RegisterCapabilitiesEvent());
        renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        screens = modBus.post(new RegisterMenuScreensEvent());
        bookCategories = modBus.post(new RegisterRecipeBookCategoriesEvent());
        loadTags();
        for (DataMapType<?, ?> type : dataMaps) loadDataMap(type);
        Map<ResourceLocation, JsonObject> recipeFiles = new TreeMap<>();
        data("recipe", (id, json) -> recipeFiles.put(id, json.getAsJsonObject()));
        recipes.load(recipeFiles);
        Map<String, String> lang = new HashMap<>();
        try (Stream<Path> files = Files.walk(root.resolve("assets"))) {
            for (Path file : files.filter(f -> f.toString().endsWith("lang/en_us.json")).toList()) {
                read(file).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        Language.getInstance().putAll(lang);
        CreativeModeTabs.TABS.forEach((key, tab) -> modBus.post(new BuildCreativeModeTabContentsEvent(key, tab)));
    }

    private final EntityRenderersEvent.RegisterRenderers renderers;
    private final RegisterMenuScreensEvent screens;
    private final RegisterRecipeBookCategoriesEvent bookCategories;

    /** A new server and client; the one player logs in and the client joins as them. */
    public void newWorld() {
        server = new MinecraftServer(recipes);
        client = new Minecraft(server, screens.getScreens(), renderers.getBlockEntityRenderers(), bookCategories);
        player = server.getPlayerList().login(UUID.nameUUIDFromBytes("player".getBytes(StandardCharsets.UTF_8)));
        client.join(player.getUUID(), Level.OVERWORLD);
    }

    /** Each enumextensions.json entry makes a value from its proxy's arguments and binds it to the proxy. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void extendEnums(Path file) throws Exception {
        for (JsonElement element : read(file).getAsJsonObject().getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            String descriptor = entry.get("enum").getAsString();
            Class<?> type = Class.forName(descriptor.substring(1, descriptor.length() - 1).replace('/', '.'));
            JsonObject parameters = entry.getAsJsonObject("parameters");
            EnumProxy proxy = (EnumProxy) Class.forName(parameters.get("class").getAsString().replace('/', '.'))
                    .getField(parameters.get("field").getAsString()).get(null);
            if (proxy.getEnumClass() != type) throw new IllegalStateException("Proxy of another type for " + entry);
            List<Object> args = new ArrayList<>(List.of(entry.get("name").getAsString()));
            args.addAll(proxy.getParameters());
            for (Constructor<?> constructor : type.getConstructors()) {
                if (constructor.getParameterCount() == args.size()) proxy.bind(constructor.newInstance(args.toArray()));
            }
        }
    }

    private interface DataFile {
        void accept(ResourceLocation id, JsonElement json) throws IOException;
    }

    /** Every data/<namespace>/<folder>/<path>.json, by namespace:path. */
    private void data(String folder, DataFile action) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        action.accept(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(),
                                path.substring(0, path.length() - 5)), read(file));
                    }
                }
            }
        }
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void loadTags() throws IOException {
        // Only the item, block and fluid registries get tags here, whereas the game loads tag
        // files for every registry, so tags of any other registry stay unbound.
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK, BuiltInRegistries.FLUID)) {
            Map<ResourceLocation, JsonArray> files = new LinkedHashMap<>();
            data("tags/" + registry.key().location().getPath(), (id, json) -> files.put(id, json.getAsJsonObject().getAsJsonArray("values")));
            files.keySet().forEach(tag -> bindTag(registry, tag, files, tag));
        }
    }

    /** Binds the entries of one tag file, following "#tag" references. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bindTag(Registry registry, ResourceLocation tag, Map<ResourceLocation, JsonArray> files, ResourceLocation from) {
        // Ids missing from the registry are skipped silently and "required" and "replace" are
        // ignored; the game instead fails to load a tag with a missing required entry.
        for (JsonElement value : files.getOrDefault(from, new JsonArray())) {
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) bindTag(registry, tag, files, ResourceLocation.parse(id.substring(1)));
            else if (registry.getHolder(ResourceLocation.parse(id)) instanceof Holder.Reference holder) {
                holder.bindTag(TagKey.create(registry.key(), tag));
            }
        }
    }

    /** data/<type namespace>/data_maps/<registry>/<type path>.json, {"values": {id: value}}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadDataMap(DataMapType type) throws IOException {
        Registry registry = BuiltInRegistries.ALL.get(type.registryKey());
        Path file = root.resolve("data/" + type.id().getNamespace() + "/data_maps/" + type.registryKey().location().getPath()
                + "/" + type.id().getPath() + ".json");
        if (!Files.exists(file)) return;
        for (Map.Entry<String, JsonElement> entry : read(file).getAsJsonObject().getAsJsonObject("values").entrySet()) {
            Holder.Reference holder = registry.getHolder(ResourceLocation.parse(entry.getKey()));
            JsonElement value = entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("value")
                    ? entry.getValue().getAsJsonObject().get("value") : entry.getValue();
            var decoded = type.codec().parse(JsonOps.INSTANCE, value);
            if (holder == null || decoded.isError()) {
                System.err.println("Skipping data map entry " + entry.getKey() + " of " + type.id() + ": " + decoded.errorMessage().orElse("unknown id"));
            } else {
                holder.bindData(type, decoded.getOrThrow());
            }
        }
    }

    // ---- the game's loop and the player's actions ----

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client.tick();
        }
    }

    /** Places the block of the held block item, as a right click on the face above would. */
    public void place(ServerPlayer who, BlockPos pos) {
        ItemStack held = who.getMainHandItem();
        if (!(held.getItem() instanceof BlockItem item)) throw new IllegalStateException("Not a block item: " + held);
        // The block is set in its default state, whereas the game's BlockItem placement asks the
        // block for its placement state, calls setPlacedBy and fires BlockEvent.EntityPlaceEvent,
        // none of which happens here.
        who.level().setBlock(pos, item.getBlock().defaultBlockState(), 3);
        held.shrink(1);
    }

    /**
     * A right click on a block: RightClickBlock first; unless cancelled, the block's use with the item, then without
     * (both skipped for a sneaking player holding something), then the item's use on the block.
     */
    public InteractionResult use(ServerPlayer who, BlockPos pos, InteractionHand hand) {
        // Only cancellation of RightClickBlock is honoured; the game also reads the event's
        // useBlock and useItem settings to deny or force each step below.
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(who, hand, pos));
        if (event.isCanceled()) return event.getCancellationResult();
        BlockState state = who.level().getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(pos);
        ItemStack held = who.getItemInHand(hand);
        // Here only the hand used must be empty for a sneaking player to still reach the block,
        // whereas the game bypasses the block when either hand holds something.
        if (!who.isSecondaryUseActive() || held.isEmpty()) {
            if (!held.isEmpty()) {
                ItemInteractionResult result = state.useItemOn(held, who.level(), who, hand, hit);
                // CONSUME counts as SUCCESS and every other result, CONSUME_PARTIAL included, ends
                // the click as PASS; the game returns consuming results as they are and sends FAIL
                // and SKIP_DEFAULT_BLOCK_INTERACTION on to the item's useOn.
                if (result != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                    return result == ItemInteractionResult.SUCCESS || result == ItemInteractionResult.CONSUME ? InteractionResult.SUCCESS : InteractionResult.PASS;
                }
            }
            InteractionResult result = hand == InteractionHand.MAIN_HAND ? state.useWithoutItem(who.level(), who, hit) : InteractionResult.PASS;
            if (result.consumesAction() || held.isEmpty()) return result;
        }
        return held.getItem().useOn(new UseOnContext(who, hand, hit));
    }

    /** Breaks the block, as a player mining it would. */
    public void breakBlock(Level level, BlockPos pos) {
        // The block is only removed: unlike a player mining it in the game, no
        // BlockEvent.BreakEvent fires, nothing drops and no tool takes damage.
        level.removeBlock(pos, false);
    }

    /** Finishes eating the held item: one is eaten, then LivingEntityUseItemEvent.Finish fires with the stack as it was. */
    public void finishEating(ServerPlayer who) {
        ItemStack held = who.getMainHandItem();
        if (held.getItem().getFoodProperties() == null) throw new IllegalStateException("Not food: " + held);
        ItemStack before = held.copy();
        // Eating here only takes one from the stack: no food, saturation or effects are applied as
        // in the game's finishUsingItem, and a result stack a Finish listener sets is not put in
        // the hand.
        held.shrink(1);
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(who, before, held));
    }

    /** Dies and respawns; the client follows the new player object. */
    public ServerPlayer respawn(ServerPlayer who) {
        ServerPlayer respawned = server.getPlayerList().respawn(who);
        if (who == player) player = respawned;
        return respawned;
    }

    /** Saves the world and the players to NBT and loads them back. */
    public void saveAndReload() {
        server.saveAndReload();
        player = server.getPlayerList().getPlayer(player.getUUID());
    }
}
