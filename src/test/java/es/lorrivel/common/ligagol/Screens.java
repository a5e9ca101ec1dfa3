package es.lorrivel.common.ligagol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.FeedServer;

/**
 * Starts the app's screens as Android does, against the feed servers' stand-in,
 * and reads what they show.
 */
final class Screens {

	/**
	 * An upper bound only: waitFor returns as soon as its condition holds.
	 */
	private static final long WAIT_MILLIS = 10000;

	private Screens() {
	}

	static <T extends Activity> T start(Class<T> activityClass) throws Exception {
		return start(activityClass, null);
	}

	/** Starts the activity that the intent names, as the app's startActivity does */
	static Activity start(Intent intent) throws Exception {
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static <T extends Activity> T start(Class<T> activityClass, Intent intent) throws Exception {
		// Called before every activity; once the port is bound, later calls return at once.
		FeedServer.start();
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		// Downloads land after setup, so the screen is only read once it stops changing.
		settle(activity);
		return activity;
	}

	/** Runs the main looper until the condition holds, or the time is up */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// idleFor advances the paused looper's clock and runs what is due; the sleep gives
			// background threads real time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Checked once more so that a condition met right at the deadline still counts.
		return condition.getAsBoolean();
	}

	/** Runs the main looper until what the screen shows stays the same for a while */
	static void settle(Activity activity) throws InterruptedException {
		final String[] last = {null};
		final int[] same = {0};
		waitFor(() -> {
			String now = shown(activity.getWindow().getDecorView());
			same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
			last[0] = now;
			// 25 unchanged polls of at least 20 ms each, so the screen holds for at least half a
			// second; if it never does, this returns after 10 s without failing.
			return same[0] >= 25;
		});
	}

	/** The texts of the views with these ids, joined by '|' */
	static String texts(View view, int... ids) {
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			out.append(out.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
		}
		return out.toString();
	}

	/** The texts, images and pages of the visible views, a line each */
	static String shown(View view) {
		StringBuilder out = new StringBuilder();
		shown(view, "", out);
		return out.toString();
	}

	private static void shown(View view, String indent, StringBuilder out) {
		// A hidden view is skipped with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// An empty text view prints nothing, and only a bitmap counts as an image.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(indent).append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			out.append(indent).append("[imagen]\n");
		} else if (view instanceof WebView) {
			out.append(indent).append("[web] ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// One more space of indentation for each level of nesting.
				shown(((ViewGroup) view).getChildAt(i), indent + " ", out);
			}
		}
	}
}
