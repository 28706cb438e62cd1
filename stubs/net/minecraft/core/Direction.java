// Stand-in for net.minecraft.core.Direction (not the real enum): the side a capability is asked from.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
