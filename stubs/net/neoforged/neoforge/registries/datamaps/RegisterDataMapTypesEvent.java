// Stand-in for net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent (not the real class): collects the data map types to load.
package net.neoforged.neoforge.registries.datamaps;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class RegisterDataMapTypesEvent extends Event {
    private final List<DataMapType<?, ?>> types = new ArrayList<>();

    public void register(DataMapType<?, ?> type) { types.add(type); }

    public List<DataMapType<?, ?>> getTypes() { return types; }
}
