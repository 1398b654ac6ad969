// Stand-in for the host's mixin weaving: the stand-in target methods call in here, and the mixins named by the
// mods' mixin configs (client ones only on the client) run as the real weaving would make them run.
package net.neoforged.fml.loading;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinWeaver {
    private static final ClassLoader LOADER = MixinWeaver.class.getClassLoader();
    private static Map<String, List<Method>> handlersByTarget;

    /** Runs each @Inject(at = @At("RETURN")) handler of the method, each one seeing the value the one before left. */
    public static <R> R atReturn(Class<?> target, String method, R value, Object... args) {
        // Handlers run in getDeclaredMethods order, which Java leaves unspecified; Mixin orders
        // injectors by mixin priority.
        for (Method handler : handlersOf(target)) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !Arrays.asList(inject.method()).contains(method)
                    || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("RETURN"))) continue;
            CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, inject.cancellable(), value);
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = callback;
            call(handler, handlerArgs);
            value = callback.getReturnValue();
        }
        return value;
    }

    /** Calls the @Redirect handler for the call to {@code invoked} inside the method, else the original call. */
    @SuppressWarnings("unchecked")
    public static <R> R redirect(Class<?> target, String method, String invoked, Supplier<R> original, Object... args) {
        for (Method handler : handlersOf(target)) {
            Redirect redirect = handler.getAnnotation(Redirect.class);
            if (redirect != null && Arrays.asList(redirect.method()).contains(method)
                    && redirect.at().target().startsWith(invoked + "(")) return (R) call(handler, args);
        }
        return original.get();
    }

    private static Object call(Method handler, Object[] args) {
        try {
            handler.setAccessible(true);
            // Non-static handlers run on a fresh instance of the mixin class, whereas woven
            // handlers run as the target object itself.
            Object self = Modifier.isStatic(handler.getModifiers()) ? null : handler.getDeclaringClass().getDeclaredConstructor().newInstance();
            return handler.invoke(self, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin handler " + handler + " failed", e);
        }
    }

    private static synchronized List<Method> handlersOf(Class<?> target) {
        if (handlersByTarget == null) {
            handlersByTarget = new HashMap<>();
            try {
                for (URL modsToml : Collections.list(LOADER.getResources("META-INF/neoforge.mods.toml"))) {
                    Matcher config = Pattern.compile("(?m)^config\\s*=\\s*\"([^\"]+)\"").matcher(read(modsToml.openStream()));
                    while (config.find()) apply(JsonParser.parseString(read(LOADER.getResourceAsStream(config.group(1)))).getAsJsonObject());
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not apply the mixin configs", e);
            }
        }
        return handlersByTarget.getOrDefault(target.getName(), List.of());
    }

    /** Files each listed mixin's handlers under its @Mixin target, which is kept only in the class file. */
    @SuppressWarnings("unchecked")
    private static void apply(JsonObject config) throws Exception {
        for (String side : List.of("mixins", FMLLoader.getDist().isClient() ? "client" : "server")) {
            for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                ClassNode node = new ClassNode();
                new ClassReader(LOADER.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
                AnnotationNode annotation = node.invisibleAnnotations.stream()
                        .filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
                // Only the first @Mixin target is filed, while Mixin applies the class to each
                // target listed.
                String target = ((List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0).getClassName();
                handlersByTarget.computeIfAbsent(target, t -> new ArrayList<>()).addAll(List.of(mixin.getDeclaredMethods()));
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        try (in) {
            return new String(in.readAllBytes());
        }
    }
}
