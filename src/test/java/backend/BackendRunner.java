package backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.URI;

/**
 * Robolectric runner that keeps the backend stand-in outside the sandbox, so that one server at the
 * address the build hands the app (system property imperial.ip) serves the whole run.
 */
public class BackendRunner extends RobolectricTestRunner {

    private static BackendStub backend;

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.").build();
    }

    public static synchronized BackendStub backend() throws IOException {
        if (backend == null) {
            backend = new BackendStub(URI.create(System.getProperty("imperial.ip")).getPort());
        }
        return backend;
    }

    /** Makes the backend unreachable until the next backend(). */
    public static synchronized void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }
}
