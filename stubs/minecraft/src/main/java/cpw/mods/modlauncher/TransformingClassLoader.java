// Stand-in for ModLauncher's TransformingClassLoader, through which Forge and NeoForge both load the game and the
// mods. Shared by the two loader stand-ins, so kept in the Minecraft stand-in, the one module both depend on.
// It defines the game's and the mods' classes itself, each through Mixin's transformer, and leaves the JDK and the
// libraries the launch runs on (Mixin, logging, the build and test tools) to its parent. Each loader names its mods'
// mixin configs through a MixinConfigs service. Started as -Djava.system.class.loader, or by a launcher's relaunch.
package cpw.mods.modlauncher;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.ServiceLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }

    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.xml.", "org.w3c.",
            "cpw.mods.modlauncher.", "org.spongepowered.", "org.objectweb.asm.", "com.llamalad7.mixinextras.", "org.apache.logging.",
            "org.slf4j.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "org.codehaus.");
    static TransformingClassLoader instance;
    private volatile IMixinTransformer transformer;
    private boolean starting;

    /** A loader's way of finding the mixin configs its mods name. */
    public interface MixinConfigs {
        List<String> find(ClassLoader resources) throws IOException;
    }

    public TransformingClassLoader(ClassLoader parent) {
        super("transforming", parent);
    }

    /**
     * Runs main's class again in a TransformingClassLoader, unless it already runs in one; true if it did. Started
     * inside a host's class loader (as Maven's exec:java), it first takes the class path alone, without the host's
     * own libraries, into a plain loader, and relaunches from there.
     */
    public static boolean relaunch(Class<?> main, String[] args) {
        ClassLoader current = main.getClassLoader();
        if (current instanceof TransformingClassLoader) return false;
        ClassLoader loader = current instanceof URLClassLoader urls && current.getParent() != ClassLoader.getPlatformClassLoader()
                ? new URLClassLoader(urls.getURLs(), ClassLoader.getPlatformClassLoader()) : new TransformingClassLoader(current);
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(main.getName(), true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = classBytes(name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** The class file as the class path holds it, or null. */
    byte[] classBytes(String name) throws ClassNotFoundException {
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null) url = ClassLoader.getSystemResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    // Mixin starts before the first class is defined: the service, MixinExtras, the configs the loaders name, then
    // the default phase, in which the transformer applies them.
    private IMixinTransformer transformer() {
        if (transformer != null) return transformer;
        synchronized (TransformingClassLoader.class) {
            if (transformer != null) return transformer;
            if (starting) throw new IllegalStateException("A class was loaded while Mixin started");
            starting = true;
            instance = this;
            MixinBootstrap.init();
            MixinExtrasBootstrap.init();
            try {
                for (MixinConfigs configs : ServiceLoader.load(MixinConfigs.class, getParent()))
                    for (String config : configs.find(getParent())) Mixins.addConfiguration(config);
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return transformer = MixinService.transformer;
        }
    }
}
