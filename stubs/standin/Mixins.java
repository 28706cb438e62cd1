// Part of the stand-in game (not real Mixin): runs the HEAD @Inject handlers of the mixin classes that a mod's mixin config lists, as the
// mixin transformer would have woven them into the target method. @Mixin itself is CLASS-retained, so the config's list is what counts.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    /** Listed mixin class -> an instance to run its handlers on. */
    private static final Map<Class<?>, Object> LOADED = new LinkedHashMap<>();
    /** Each woven subclass is defined once per run. */
    private static final Map<Class<?>, Object> WOVEN = new LinkedHashMap<>();

    private Mixins() {
    }

    /** Reads a mixin config such as lifecooker.mixins.json from the classpath. */
    public static void load(String config) throws Exception {
        var stream = Mixins.class.getClassLoader().getResourceAsStream(config);
        if (stream == null) throw new IllegalStateException("Missing mixin config " + config);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonElement> names = new ArrayList<>();
        for (String side : new String[]{"mixins", "client", "server"}) if (json.has(side)) json.getAsJsonArray(side).forEach(names::add);
        for (JsonElement name : names) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            if (!WOVEN.containsKey(mixin)) WOVEN.put(mixin, instantiate(mixin));
            LOADED.put(mixin, WOVEN.get(mixin));
        }
    }

    public static void clear() { LOADED.clear(); }

    /**
     * Runs each listed handler injected at HEAD of the named method whose parameters take these arguments and a
     * CallbackInfoReturnable; returns the callback of the first that cancels, or null when none does.
     */
    @SuppressWarnings("unchecked")
    public static <R> CallbackInfoReturnable<R> head(Class<?> target, String method, Object self, Object... args) {
        for (Map.Entry<Class<?>, Object> mixin : LOADED.entrySet()) {
            for (Method handler : mixin.getKey().getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method)
                        || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD")) || !accepts(handler, args)) continue;
                CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, inject.cancellable());
                Object[] call = Arrays.copyOf(args, args.length + 1);
                call[args.length] = cir;
                try {
                    handler.setAccessible(true);
                    handler.invoke(mixin.getValue(), call);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mixin handler " + handler + " failed", e);
                }
                if (cir.isCancelled()) return cir;
            }
        }
        return null;
    }

    private static boolean accepts(Method handler, Object[] args) {
        Class<?>[] types = handler.getParameterTypes();
        if (types.length != args.length + 1 || types[args.length] != CallbackInfoReturnable.class) return false;
        for (int i = 0; i < args.length; i++) if (args[i] != null && !types[i].isInstance(args[i])) return false;
        return true;
    }

    /** A mixin class is abstract; a trivial subclass defined beside it gives an instance to call handlers on. */
    private static Object instantiate(Class<?> mixin) throws Exception {
        String parent = mixin.getName().replace('.', '/');
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V21, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, parent + "$Woven", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitCode();
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        init.visitEnd();
        writer.visitEnd();
        Class<?> woven = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
        return woven.getConstructor().newInstance();
    }
}
