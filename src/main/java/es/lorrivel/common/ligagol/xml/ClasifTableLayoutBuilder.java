/*
 * Builds the standings table: update appends one TableRow per TeamBean, in list order, to the
 * given TableLayout, each with nine text cells, and colours the row by its position. Rows are
 * added after whatever the layout already holds.
 */
package es.lorrivel.common.ligagol.xml;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import es.lorrivel.common.ligagol.R;

import java.util.List;

public final class ClasifTableLayoutBuilder {

	/**
	 * These bounds compare against zero-based list indexes, not against rank text.
	 */
	private static final int CHAMPION = 4;
	private static final int UEFA = 6;
	private static final int LAST = 16;

	//--------------------------------------------------------------------------
	private ClasifTableLayoutBuilder() {
		// Nothing to do
	}

	//--------------------------------------------------------------------------
	public static void update(TableLayout l, List<TeamBean> table) {
		int i = 0;
		// Cell order is rank, name, played, won, drawn, lost, goals scored, goals conceded,
		// points; only the rank cell is centred.
		for (TeamBean t : table) {
			TableRow row = new TableRow(l.getContext());
			// i counts rows from 0, so the first team in the list gets index 0 whatever its rank
			// text says.
			setBackgroundColor(row, i);
			TextView text = new TextView(l.getContext());
			text.setText(t.getRank());
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setTextAppearance(l.getContext(),R.style.clasifBody);
			row.addView(text);
			text = new TextView(l.getContext());
			text.setText(t.getName());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			row.addView(text);
			text = new TextView(l.getContext());
			text.setText(t.getPlayed());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			row.addView(text);
			text = new TextView(l.getContext());
			text.setText(t.getWon());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			row.addView(text);
			text = new TextView(l.getContext());
			text.setText(t.getDrawn());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			row.addView(text);
			text = new TextView(l.getContext());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			text.setText(t.getLost());
			row.addView(text);
			text = new TextView(l.getContext());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			text.setText(t.getGoalScored());
			row.addView(text);
			text = new TextView(l.getContext());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			text.setText(t.getGoalConceded());
			row.addView(text);
			text = new TextView(l.getContext());
			text.setTextAppearance(l.getContext(), R.style.clasifBody);
			text.setText(t.getPoints());
			row.addView(text);
			l.addView(row);
			i++;
		}
	}

	//--------------------------------------------------------------------------
	private static void setBackgroundColor(View row, int i) {
		// Indexes 0 to 3 get championl_bg, 4 and 5 uefa_bg, 17 and above lasts_bg, and 6 to 16
		// list_background; in a 20-team list the rows at 17, 18 and 19 get lasts_bg.
		if (i < CHAMPION) {
			row.setBackgroundResource(R.drawable.championl_bg);
		} else if ((i >= CHAMPION) && (i < UEFA)) {
			row.setBackgroundResource(R.drawable.uefa_bg);
		} else if (i > LAST) {
			row.setBackgroundResource(R.drawable.lasts_bg);
		} else {
			row.setBackgroundResource(R.drawable.list_background);
		}
	}
}
