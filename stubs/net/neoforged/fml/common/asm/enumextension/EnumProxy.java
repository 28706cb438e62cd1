// Stand-in for net.neoforged.fml.common.asm.enumextension.EnumProxy (not the real class): a value that a mod's enumextensions.json adds;
// the loader makes it from the proxy's arguments and binds it here.
package net.neoforged.fml.common.asm.enumextension;

import java.util.List;

public class EnumProxy<E> {
    private final Class<E> enumClass;
    private final List<Object> parameters;
    private E value;

    public EnumProxy(Class<E> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = List.of(parameters);
    }

    public Class<E> getEnumClass() { return enumClass; }

    public List<Object> getParameters() { return parameters; }

    public void bind(E value) { this.value = value; }

    public E getValue() {
        if (value == null) throw new IllegalStateException("No enum extension declares this proxy of " + enumClass.getName());
        return value;
    }
}
