// Stand-in for net.neoforged.neoforge.client.textures.FluidSpriteCache (not the real class): one sprite per texture name.
package net.neoforged.neoforge.client.textures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public final class FluidSpriteCache {
    private static final Map<ResourceLocation, TextureAtlasSprite> SPRITES = new HashMap<>();

    public static TextureAtlasSprite getSprite(ResourceLocation texture) {
        return SPRITES.computeIfAbsent(texture, TextureAtlasSprite::new);
    }
}
