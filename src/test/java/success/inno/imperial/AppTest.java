package success.inno.imperial;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendRunner;
import backend.BackendStub;

/** Runs a test against the backend stand-in and waits for the app's background calls. */
@RunWith(BackendRunner.class)
public abstract class AppTest {

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendRunner.backend();
    }

    /** Lets the main looper run until done holds; background threads do the network work. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Runs one of the app's background calls and gives the toast that it ends with. */
    protected static String run(AsyncTask<Integer, Void, Integer> call) throws InterruptedException {
        ShadowToast.reset();
        call.execute();
        return waitForToast();
    }

    protected static String waitForToast() throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
