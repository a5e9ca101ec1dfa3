/*
 * Checks what the league, standings and results screens show once their feeds, served by
 * FeedServer from stubs/feeds, are parsed. Each test starts an activity through Screens, which
 * waits until the screen stops changing, then reads rows straight from the adapter or table. The
 * last test takes over the AsyncTask executor to choose the order in which the two results
 * downloads finish.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TableLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LigaTest {

	@Test
	public void ligaShowsEachMatch() throws Exception {
		ListView list = (ListView) Screens.start(LigaActivity.class).findViewById(R.id.list);
		// Ten rows are expected, one per match in the served league feed; getView with a null
		// convertView builds row 0 afresh.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Real Betis|1|Real Zaragoza|1|Movistar LaLiga|Lun 07/12 21:00|Finalizado",
				Screens.texts(list.getAdapter().getView(0, null, list), R.id.matchHostTeam, R.id.matchHostResult,
						R.id.matchGuestTeam, R.id.matchGuestResult, R.id.matchTV, R.id.matchFecha, R.id.matchState));
	}

	@Test
	public void standingsShowEachTeamInItsZone() throws Exception {
		ClasifActivity activity = Screens.start(ClasifActivity.class);
		TableLayout table = (TableLayout) activity.findViewById(R.id.clasifTable);
		assertEquals(20, table.getChildCount());
		// Screens.shown puts each visible text on its own indented line, so trimming and folding
		// every newline with its surrounding spaces into '|' turns the row into one pipe-joined
		// string.
		assertEquals("1|Real Madrid|38|24|6|8|78|36|78", Screens.shown(table.getChildAt(0)).trim().replaceAll("\\s*\n\\s*", "|"));
		for (int i = 0; i < 20; i++) {
			// Zones by 0-based index: 0 to 3 championl_bg, 4 and 5 uefa_bg, 17 to 19 lasts_bg, the
			// rest list_background; so index 4, row 5, expects uefa_bg and index 17, row 18,
			// expects lasts_bg.
			int zone = i < 4 ? R.drawable.championl_bg : i < 6 ? R.drawable.uefa_bg
					: i >= 17 ? R.drawable.lasts_bg : R.drawable.list_background;
			// getCreatedFromResId gives the drawable resource the background was loaded from, so
			// the zone is compared without comparing bitmaps.
			assertEquals("row " + (i + 1), zone, shadowOf(table.getChildAt(i).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void resultsShowTheNextMatchesThenThePreviousOnes() throws Exception {
		ListView list = (ListView) Screens.start(ResultActivity.class).findViewById(R.id.nextListView);
		int[] ids = {R.id.resultHostTeam, R.id.resultHostResult, R.id.resultGuestResult, R.id.resultGuestTeam,
				R.id.resultDate, R.id.resultComp};
		// Two upcoming matches come first with '-' for their scores, then three played ones;
		// league rows keep a trailing space after the competition name.
		String[] rows = {"Real Zaragoza|-|-|Real Madrid|13/12/2026|Liga ",
				"Real Zaragoza|-|-|Levante UD|17/12/2026|Copa del Rey Octavos",
				"Real Zaragoza|3|1|Getafe CF|30/11/2026|Liga ",
				"SD Huesca|0|2|Real Zaragoza|03/12/2026|Copa del Rey Dieciseisavos",
				"Real Betis|1|1|Real Zaragoza|07/12/2026|Liga "};
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], Screens.texts(list.getAdapter().getView(i, null, list), ids));
		}
	}

	@Test
	public void resultsShowTheFileThatLandsAfterTheOther() throws Exception {
		// hold the two downloads, run whatever comes after them at once
		List<Runnable> downloads = new ArrayList<>();
		// The executor holds the first two tasks, the two downloads the screen starts, and runs
		// any later task at once on the calling thread, so the test decides when each download
		// runs.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			if (downloads.size() < 2) {
				downloads.add(task);
			} else {
				task.run();
			}
		});
		ResultActivity activity = Screens.start(ResultActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.nextListView);
		downloads.get(0).run();
		Screens.settle(activity);
		// With only the first download run the list has three rows; running the second brings it
		// to the five of the previous test, so both files must end up in the list whichever lands
		// last.
		assertEquals(3, list.getAdapter().getCount());
		downloads.get(1).run();
		Screens.settle(activity);
		assertEquals(5, list.getAdapter().getCount());
	}
}
