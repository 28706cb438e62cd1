// Stand-in for mezz.jei.api.helpers.IJeiHelpers (not the real interface): JEI's helpers for plugins.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
