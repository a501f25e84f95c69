package mpplayer;

import java.io.File;
import java.nio.file.Path;
import java.security.CodeSource;
import java.util.*;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Starts Equinox once per test JVM with every class delegated to the test class path
 * (bootdelegation=*, parent = framework's loader), so the plug-in singletons the framework
 * activates are the very classes the tests see. Bundles (target/test-bundles/*.jar and
 * target/classes as a directory bundle) only provide manifests, getEntry() and plugin.xml.
 * Stopped by JUnit after the last test class.
 */
public final class EquinoxExtension implements BeforeAllCallback {
    private static final ExtensionContext.Namespace NS = ExtensionContext.Namespace.create(EquinoxExtension.class);
    private static final Map<String, Bundle> BY_LOCATION = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void beforeAll(ExtensionContext context) {
        context.getRoot().getStore(NS).getOrComputeIfAbsent("equinox", k -> start(), Running.class);
    }

    /**
     * One SWT Display for the whole test JVM, created on the calling (test) thread on first use.
     * A second Display in the same process works but makes GTK 3 print
     * "Gdk-CRITICAL gdk_threads_set_lock_functions: assertion ... failed".
     */
    public static org.eclipse.swt.widgets.Display display() {
        org.eclipse.swt.widgets.Display d = org.eclipse.swt.widgets.Display.getCurrent();
        return d != null ? d : new org.eclipse.swt.widgets.Display();
    }

    static final class Running implements ExtensionContext.Store.CloseableResource {
        @Override
        public void close() throws Exception {
            org.eclipse.swt.widgets.Display d = org.eclipse.swt.widgets.Display.getCurrent();
            if (d != null) {
                d.dispose();
            }
            EclipseStarter.shutdown();
            BY_LOCATION.clear();
        }
    }

    private static Running start() {
        try {
            File area = new File(System.getProperty("mpplayer.test.osgiArea"));
            List<String> bundles = new ArrayList<>();
            for (File jar : new File(System.getProperty("mpplayer.test.bundles")).listFiles((d, n) -> n.endsWith(".jar"))) {
                bundles.add("reference:" + jar.toURI());
            }
            bundles.add("reference:" + new File(System.getProperty("mpplayer.test.bundle")).toURI());

            Map<String, String> p = new HashMap<>();
            p.put("osgi.install.area", new File(area, "install").toURI().toString());
            p.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
            p.put("osgi.instance.area", new File(area, "workspace").toURI().toString());
            p.put("osgi.clean", "true");
            p.put("osgi.parentClassloader", "fwk");          // the loader of EclipseStarter = test class path
            p.put("org.osgi.framework.bootdelegation", "*");  // every class and resource: parent first
            p.put("osgi.bundles", String.join(",", bundles));
            p.put("eclipse.ignoreApp", "true");
            p.put("osgi.noShutdown", "true");
            p.put("eclipse.consoleLog", "true");
            EclipseStarter.setInitialProperties(p);
            BundleContext ctx = EclipseStarter.startup(new String[0], null);

            Path install = new File(area, "install").toPath().toAbsolutePath();
            for (Bundle b : ctx.getBundles()) { // initial@reference:file:<path relative to the install area>
                int i = b.getLocation().indexOf("reference:file:");
                if (i >= 0) {
                    BY_LOCATION.put(key(install.resolve(b.getLocation().substring(i + 15)).normalize()), b);
                }
            }
            // Classes never come from a bundle class loader, so lazy activation never fires: start
            // every bundle eagerly, prerequisites (by wiring) first.
            Set<Bundle> seen = new HashSet<>();
            for (Bundle b : ctx.getBundles()) {
                startAfterPrerequisites(b, seen);
            }
            for (Bundle b : ctx.getBundles()) {
                if (b.getState() != Bundle.ACTIVE && !isFragment(b)) {
                    throw new IllegalStateException(b + " not active: state " + b.getState());
                }
            }
            return new Running();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start Equinox", e);
        }
    }

    private static void startAfterPrerequisites(Bundle b, Set<Bundle> seen) throws Exception {
        BundleWiring wiring = b.adapt(BundleWiring.class);
        if (!seen.add(b) || wiring == null || isFragment(b) || b.getBundleId() == 0) {
            return;
        }
        for (BundleWire wire : wiring.getRequiredWires(null)) {
            startAfterPrerequisites(wire.getProvider().getBundle(), seen);
        }
        b.start(); // eager, ignores Bundle-ActivationPolicy: lazy
    }

    private static boolean isFragment(Bundle b) {
        return (b.adapt(BundleRevision.class).getTypes() & BundleRevision.TYPE_FRAGMENT) != 0;
    }

    /** Jars are matched by file name (copies of the class-path jars), directories by path. */
    private static String key(Path path) {
        return path.toFile().isDirectory() ? path.toAbsolutePath().normalize().toString() : path.getFileName().toString();
    }

    /**
     * FrameworkUtil.getBundle(Class) for classes loaded by the test class path: the bundle
     * installed from the same jar/directory. Registered in
     * META-INF/services/org.osgi.framework.connect.FrameworkUtilHelper (test resources).
     */
    public static final class BundleOfClass implements FrameworkUtilHelper {
        @Override
        public Optional<Bundle> getBundle(Class<?> c) {
            CodeSource cs = c.getProtectionDomain().getCodeSource();
            try {
                return cs == null ? Optional.empty() : Optional.ofNullable(BY_LOCATION.get(key(Path.of(cs.getLocation().toURI()))));
            } catch (Exception e) {
                return Optional.empty();
            }
        }
    }
}
