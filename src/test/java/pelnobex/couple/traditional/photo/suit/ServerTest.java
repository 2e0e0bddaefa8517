package pelnobex.couple.traditional.photo.suit;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import server.PhotoServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected PhotoServer server;

    @Before
    public void startServer() throws Exception {
        server = PhotoServer.start(0);
        MyConstant.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main thread's tasks until the condition holds, as network answers arrive.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Runs the main thread's tasks for half a second, so that answers which change nothing arrive.
     */
    protected static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
