// Stand-in for net.minecraft.world.effect.MobEffect (not the real class): a kind of status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
