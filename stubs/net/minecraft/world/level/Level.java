// Stand-in for net.minecraft.world.level.Level (not the real class): block states, block entities, redstone power, comparator readings
// and dropped items of one dimension, held in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> powered = new HashSet<>();
    private final Map<BlockPos, Integer> comparatorOutputs = new HashMap<>();
    private final List<ItemEntity> items = new ArrayList<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public boolean isClientSide() { return isClientSide; }

    public abstract RecipeManager getRecipeManager();

    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }

    public long getGameTime() { return gameTime; }

    /** The stand-in keeps every position loaded. */
    public boolean isLoaded(BlockPos pos) { return true; }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /** Sets the state; a new block runs the old one's onRemove and gets its block entity. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, no neighbours are updated and the result is always true; the game
        // returns false when the state does not change.
        BlockState old = getBlockState(pos);
        if (state.is(Blocks.AIR)) states.remove(pos);
        else states.put(pos.immutable(), state);
        if (!old.is(state.getBlock())) old.onRemove(this, pos, state, false);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null) existing.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) setBlockEntity(created);
        }
        return true;
    }

    /**
     * Always leaves air and ignores isMoving; the game leaves the position's fluid, such as water
     * from a waterlogged block.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public List<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }

    /** Stand-in for placing or removing a redstone block at pos. */
    public void setPowered(BlockPos pos, boolean on) {
        if (on) powered.add(pos.immutable());
        else powered.remove(pos);
    }

    /**
     * Only positions marked by setPowered count; the game asks each neighbouring block for its
     * signal.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] d : sides) if (powered.contains(pos.offset(d[0], d[1], d[2]))) return true;
        return false;
    }

    /** Comparators next to pos read the block's signal again, as the game's neighbour update makes them. */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        BlockState state = getBlockState(pos);
        comparatorOutputs.put(pos.immutable(), state.hasAnalogOutputSignal() ? state.getAnalogOutputSignal(this, pos) : 0);
    }

    /** What a comparator reading pos shows since its last update. */
    public int comparatorOutput(BlockPos pos) { return comparatorOutputs.getOrDefault(pos, 0); }

    /**
     * Does nothing here; on a server the game sends the change to clients watching the chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean addFreshEntity(Entity entity) {
        // Only item entities are kept, yet every entity gets true; the game adds any entity to the
        // world.
        if (entity instanceof ItemEntity item) items.add(item);
        return true;
    }

    public List<ItemEntity> itemEntities() { return items; }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /** Runs the tickers of the block entities, as the game's level tick does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : blockEntities()) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (blockEntity.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, state, blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}
