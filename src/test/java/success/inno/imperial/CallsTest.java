package success.inno.imperial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendRunner;

/** The booking calls as the app's screens make them: from an activity, against the backend stand-in. */
public class CallsTest extends AppTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Map.Entry<Integer, Map<String, String>> bookingOf(String userid) {
        for (Map.Entry<Integer, Map<String, String>> booking : backend.bookings.entrySet()) {
            if (booking.getValue().get("userid").equals(userid)) {
                return booking;
            }
        }
        return null;
    }

    /** Runs a call that shows the waiting dialog and checks that the dialog is gone when it ends. */
    private static String runWithDialog(AsyncTask<Integer, Void, Integer> call) throws InterruptedException {
        String toast = run(call);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return toast;
    }

    private void assertEachCallFails() throws Exception {
        assertEquals("Booking does not Place Properly", run(new DataLoading(activity, "Gold", "45", "500", "1", "2019-10-02")));
        assertEquals("Cart does not Place Properly", runWithDialog(new DataLoading_delete(activity, "1")));
        assertEquals("Data does not Added Properly", runWithDialog(new DataLoading_confirm(activity, "45", "500", "0", "500")));
        assertEquals("Data does not Added Properly", runWithDialog(new DataLoading_confirm1(activity, "45", "500", "0", "500")));
        assertEquals("User does not Added Properly", runWithDialog(new DataLoading_device(activity, "token-45", "c@d.example")));
    }

    @Test
    public void bookingAPassStoresIt() throws Exception {
        assertEquals("You have Book  Successfully", run(new DataLoading(activity, "Gold", "41", "500", "2", "2019-09-28")));

        Map<String, String> booking = bookingOf("41").getValue();
        assertEquals("Gold", booking.get("pass"));
        assertEquals("500", booking.get("price"));
        assertEquals("2", booking.get("qty"));
        assertEquals("2019-09-28", booking.get("book_date"));
    }

    @Test
    public void deletingACartRowRemovesIt() throws Exception {
        run(new DataLoading(activity, "Silver", "42", "300", "1", "2019-10-01"));
        String id = String.valueOf(bookingOf("42").getKey());

        assertEquals("Deleted Successfully", run(new DataLoading_delete(activity, id)));
        assertNull(bookingOf("42"));
    }

    @Test
    public void bothFinalOrdersAreStored() throws Exception {
        assertEquals("Inserted Successfully", run(new DataLoading_confirm(activity, "43", "1000", "100", "900")));
        assertTrue(backend.orders.toString().contains("{userid=43, subtotal=1000, off=100, gr_total=900, file=final_order.php}"));

        assertEquals("Inserted Successfully", run(new DataLoading_confirm1(activity, "44", "800", "0", "800")));
        assertTrue(backend.orders.toString().contains("{userid=44, subtotal=800, off=0, gr_total=800, file=final_order1.php}"));
    }

    @Test
    public void deviceTokenIsRegisteredForTheEmail() throws Exception {
        assertEquals("Inserted Successfully", run(new DataLoading_device(activity, "token-xyz", "a@b.example")));
        assertEquals("token-xyz", backend.devices.get("a@b.example"));
    }

    @Test
    public void unreachableBackendShowsTheFailure() throws Exception {
        BackendRunner.stopBackend();
        try {
            assertEachCallFails();
        } finally {
            backend = BackendRunner.backend();
        }
        assertFalse(backend.bookings.toString().contains("userid=45"));
    }

    @Test
    public void serverErrorIsShownAsAFailure() throws Exception {
        BackendRunner.failBackend();
        try {
            assertEachCallFails();
        } finally {
            BackendRunner.backend();
        }
    }
}
