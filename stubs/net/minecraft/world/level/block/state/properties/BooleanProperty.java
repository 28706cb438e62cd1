// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty (not the real class): a named on/off block state property.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {
    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
