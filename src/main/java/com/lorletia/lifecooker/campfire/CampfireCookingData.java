/*
 * Per-dimension saved data mapping campfire positions to CampfireCooker instances. get returns the
 * dimension's instance, creating it fresh or loading it from the save. getOrCreate builds cookers
 * on demand, each wired to this object's setDirty. tick advances cookers in loaded chunks and
 * removes any whose campfire block is gone, dropping their items. save skips cookers that are
 * empty and idle, and load rebuilds the map from the stored list.
 */
package com.lorletia.lifecooker.campfire;

import com.lorletia.lifecooker.cook.CookingStationKind;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 篝火烹饪台的世界级托管: 按方块坐标索引 {@link CampfireCooker}.
 *
 * <p>篝火没有 BlockEntity, 各台状态不能挂在方块实体上——
 * 这里用每个维度 {@code DataStorage} 上的 {@link SavedData} 持有该维所有篝火台,
 * 烹饪状态随世界存档持久化.
 *
 * <p>{@link #openMenu} 由右键篝火 ({@code CampfireCooking}) 调起;
 * {@link #tick} 在 {@code LevelTickEvent.Post} 推进各台队列.
 */
public class CampfireCookingData extends SavedData {

    /** {@code DataStorage} 存档名. */
    public static final String DATA_NAME = "lifecooker_campfires";

    /** NBT 列表键. */
    private static final String TAG_COOKERS = "Campfires";

    private static final String TAG_POS = "Pos";
    private static final String TAG_DATA = "Data";

    /**
     * Keys are always immutable copies, so lookups with any BlockPos of equal coordinates work.
     */
    private final Map<BlockPos, CampfireCooker> cookers = new HashMap<>();

    public static CampfireCookingData get(ServerLevel level) {
        // The factory's first constructor is used when no stored data exists; otherwise load reads
        // the saved tag.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(CampfireCookingData::new, CampfireCookingData::load),
                DATA_NAME
        );
    }

    /** 取某坐标的 CampfireCooker (不存在则新建). */
    public CampfireCooker getOrCreate(BlockPos pos) {
        // Each new cooker marks this whole data object dirty when it changes.
        return cookers.computeIfAbsent(pos.immutable(), p -> new CampfireCooker(p, this::setDirty));
    }

    /**
     * 推进所有已加载篝火. 取代 BE 的 ticker (篝火没有 BE).
     *
     * <p>篝火已不在的台子掉落队列内容和容器物品并移除. 未加载区块跳过.
     */
    public void tick(ServerLevel level) {
        if (cookers.isEmpty()) return;
        // An explicit iterator is needed so it.remove() can delete entries during the loop without
        // a ConcurrentModificationException.
        Iterator<Map.Entry<BlockPos, CampfireCooker>> it = cookers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, CampfireCooker> entry = it.next();
            BlockPos pos = entry.getKey();
            // Unloaded positions are neither ticked nor removed; their state stays until the chunk
            // loads again.
            if (!level.isLoaded(pos)) continue;
            if (!level.getBlockState(pos).is(Blocks.CAMPFIRE)) {
                // 篝火方块已不在: 掉落队列内容 + 容器物品, 之后移除.
                entry.getValue().getQueue().drop(level, pos);
                Containers.dropContents(level, pos, entry.getValue());
                it.remove();
                // Marks the removal so the cooker is gone from the next save.
                setDirty();
                continue;
            }
            entry.getValue().serverTick(level);
        }
    }

    /**
     * 打开烹饪菜单: 持有者为该坐标的 {@link CampfireCooker} (自身充当 Container/MenuProvider),
     * 额外数据 (槽数 + 台类型) 供客户端菜单构造.
     */
    public void openMenu(ServerPlayer player, BlockPos pos) {
        CampfireCooker cooker = getOrCreate(pos);
        // Writes the slot count and then the kind; the client menu must read them in that order.
        player.openMenu(cooker, buf -> {
            buf.writeVarInt(cooker.getContainerSize());
            buf.writeEnum(CookingStationKind.CAMPFIRE);
        });
    }

    // ---- 持久化 ----

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Map.Entry<BlockPos, CampfireCooker> entry : cookers.entrySet()) {
            CampfireCooker cooker = entry.getValue();
            // 空槽且队列空的台不持久化, 避免堆积空记录
            if (cooker.isEmptyAndIdle()) continue;
            CompoundTag t = new CompoundTag();
            t.put(TAG_POS, NbtUtils.writeBlockPos(entry.getKey()));
            t.put(TAG_DATA, cooker.save(registries));
            list.add(t);
        }
        tag.put(TAG_COOKERS, list);
        return tag;
    }

    private static CampfireCookingData load(CompoundTag tag, HolderLookup.Provider registries) {
        CampfireCookingData data = new CampfireCookingData();
        // A missing key or a list of another type yields an empty list, so data with no entries
        // loads as empty.
        ListTag list = tag.getList(TAG_COOKERS, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // Entries whose position cannot be read are skipped silently.
            NbtUtils.readBlockPos(t, TAG_POS).ifPresent(pos ->
                    data.cookers.put(pos.immutable(),
                            CampfireCooker.load(pos, t.getCompound(TAG_DATA), registries, data::setDirty)));
        }
        return data;
    }
}
