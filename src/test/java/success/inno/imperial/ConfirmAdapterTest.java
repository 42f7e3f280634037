package success.inno.imperial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfirmAdapterTest {

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int colour(View card) {
        return ((BitmapDrawable) card.findViewById(R.id.relative2).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void cardsCarryTheirTextsAndTheColourOfTheirDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ConfirmAdapter adapter = new ConfirmAdapter(activity, Arrays.asList(
                new Product1_opt(7, "2019-09-28", "500", "Gold", "booked"),
                new Product1_opt(8, "2019-10-03", "300", "Silver", "booked"),
                new Product1_opt(9, "2019-10-08", "100", "Bronze", "booked")));
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("7", text(first, R.id.pro11_small));
        assertEquals("500", text(first, R.id.pro11_price1));
        assertEquals("Gold", text(first, R.id.pro11_price2));
        assertEquals(0xFFFFCDD2, colour(first));
        assertEquals(0xFFBBDEFB, colour(list.getChildAt(1)));
        assertEquals(0xFFFFCCBC, colour(list.getChildAt(2)));

        adapter.setFilter(Collections.singletonList(new Product1_opt(10, "2019-09-30", "250", "Day", "booked")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getChildCount());
        assertEquals("10", text(list.getChildAt(0), R.id.pro11_small));
        assertEquals(0xFFE1BEE7, colour(list.getChildAt(0)));
    }
}
