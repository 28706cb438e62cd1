// Stand-in for net.neoforged.neoforge.common.ItemAbility (not the real class): a named action an item can perform.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
    public static ItemAbility get(String name) { return new ItemAbility(name); }
}
