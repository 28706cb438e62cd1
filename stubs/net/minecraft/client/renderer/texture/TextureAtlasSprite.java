// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (not the real class): a sprite is just its texture's name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
