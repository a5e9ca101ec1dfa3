/*
 * Checks the side menu and the More screen through the intents they would start. Robolectric's
 * shadow activity records each started intent instead of launching it, and getNextStartedActivity
 * hands them back in order, one per click.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void sideMenuListsAndStartsEveryScreen() throws Exception {
		MainActivity activity = Screens.start(MainActivity.class);
		ListView menu = (ListView) activity.findViewById(android.R.id.list);
		int[] titles = {R.string.tabNews, R.string.tabLive, R.string.tabLiga, R.string.tabClasif,
				R.string.tabResults, R.string.tabTeam, R.string.tabMore};
		Class<?>[] screens = {MainActivity.class, LiveActivity.class, LigaActivity.class, ClasifActivity.class,
				ResultActivity.class, TeamActivity.class, MoreActivity.class};
		// The menu must hold exactly the seven listed entries in this order, each with a title, an
		// icon and a target screen.
		assertEquals(titles.length, menu.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			assertEquals(activity.getString(titles[i]), ((TextView) row.findViewById(R.id.row_title)).getText());
			assertNotNull(((ImageView) row.findViewById(R.id.row_icon)).getDrawable());
			// performItemClick with a null view still calls the list's item listener with position
			// i.
			menu.performItemClick(null, i, i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}

		View menuFrame = activity.findViewById(R.id.menu_frame);
		// The menu frame starts hidden; the home item of the options panel must open it and the
		// menu key must close it, each reporting the event as handled.
		assertFalse(menuFrame.isShown());
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
		assertTrue(menuFrame.isShown());
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertFalse(menuFrame.isShown());
	}

	@Test
	public void moreOpensTheOtherAppsInTheMarket() throws Exception {
		MoreActivity activity = Screens.start(MoreActivity.class);
		View more = activity.getSupportFragmentManager().findFragmentById(R.id.tabMore).getView();
		int[] apps = {R.id.ap1, R.id.ap2, R.id.ap3};
		int[] packages = {R.string.ap1Package, R.string.ap2Package, R.string.ap3Package};
		for (int i = 0; i < apps.length; i++) {
			assertTrue(more.findViewById(apps[i]).performClick());
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			// Each app button must open the market details page for the package named in its
			// matching string resource.
			assertEquals("market://details?id=" + activity.getString(packages[i]), started.getDataString());
		}
	}
}
