package pelnobex.couple.traditional.photo.suit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelnobex.couple.traditional.photo.suit.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("COINS " + ((android.widget.TextView) a.findViewById(R.id.totalCoins)).getText());
    }
}
