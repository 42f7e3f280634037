package backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

/**
 * Robolectric runner that keeps the backend stand-in outside the sandbox, so that one server at the
 * address the build hands the app (system property imperial.ip) serves the whole run.
 */
public class BackendRunner extends RobolectricTestRunner {

    private static BackendStub backend;
    private static HttpServer failing;

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.").build();
    }

    private static int port() {
        return URI.create(System.getProperty("imperial.ip")).getPort();
    }

    public static synchronized BackendStub backend() throws IOException {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        if (backend == null) {
            backend = new BackendStub(port());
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

    /** Has the backend's address answer every call with a server error until the next backend(). */
    public static synchronized void failBackend() throws IOException {
        stopBackend();
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }
}
