package es.lorrivel.common.ligagol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, against the feed servers'
 * stand-in, and prints what the screen shows. Not a test: see the README.
 * -Dactivity=NAME starts that activity instead of MainActivity; -Dmenu=N then
 * taps item N of the side menu, and -Dtap=N taps row N of the news list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "MainActivity");
		// The name is taken in this test's package: -Dactivity=LigaActivity starts
		// es.lorrivel.common.ligagol.LigaActivity.
		Activity activity = Screens.start(Class.forName(getClass().getPackage().getName() + "." + name)
				.asSubclass(Activity.class));
		print(activity);
		if (System.getProperty("menu") != null) {
			((ListView) activity.findViewById(android.R.id.list))
					.performItemClick(null, Integer.parseInt(System.getProperty("menu")), 0);
			// Robolectric only records the intent that the menu click sends, so the screen it
			// names is started here by hand.
			print(Screens.start(shadowOf(activity).getNextStartedActivity()));
		}
		if (System.getProperty("tap") != null) {
			((ListView) activity.findViewById(R.id.list))
					.performItemClick(null, Integer.parseInt(System.getProperty("tap")), 0);
			Screens.settle(activity);
			print(activity);
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		System.out.print(Screens.shown(activity.getWindow().getDecorView()));
	}
}
