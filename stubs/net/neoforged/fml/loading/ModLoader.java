// Stand-in for NeoForge's mod loading. As the JVM's class loader, it loads the project's own classes through the real Mixin.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.util.regex.Pattern;
import net.minecraft.launchwrapper.Launch;
import net.neoforged.bus.api.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class ModLoader extends ClassLoader {
    public static IEventBus bus;

    public ModLoader(ClassLoader parent) { super(parent); }

    public static void load(String... modClasses) throws ReflectiveOperationException {
        bus = BusBuilder.builder().build();
        // Only a constructor taking just the bus is used here; NeoForge can also pass the mod
        // container and side.
        for (var modClass : modClasses) getSystemClassLoader().loadClass(modClass).getConstructor(IEventBus.class).newInstance(bus);
    }

    // Mixin applies nothing before the DEFAULT phase.
    private void start() throws IOException {
        MixinBootstrap.init();
        new EnvironmentStateTweaker().getLaunchArguments();
        var toml = new String(getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes());
        for (var config = Pattern.compile("config = \"(.+)\"").matcher(toml); config.find(); ) Mixins.addConfiguration(config.group(1));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        var loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        var url = getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null || !url.getProtocol().equals("file") || name.equals(getClass().getName())) return super.loadClass(name, resolve);
        try (var in = url.openStream()) {
            if (Launch.classLoader.getTransformers().isEmpty()) start();
            var bytes = in.readAllBytes();
            for (var transformer : Launch.classLoader.getTransformers()) bytes = transformer.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
