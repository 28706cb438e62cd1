/*
 * Kinds of cooking station; each fuel check is true for exactly one kind, and CAMPFIRE matches
 * none of them.
 */
package com.lorletia.lifecooker.cook;

import net.minecraft.util.StringRepresentable;

public enum CookingStationKind implements StringRepresentable {
    GRILL("grill"),
    STOVE("stove"),
    INDUCTION("induction"),
    CAMPFIRE("campfire");
    private final String name;
    CookingStationKind(String name) { this.name = name; }
    @Override public String getSerializedName() { return name; }
    public boolean usesItemFuel() { return this == GRILL; }
    public boolean usesFluidFuel() { return this == STOVE; }
    public boolean usesEnergy() { return this == INDUCTION; }
}
