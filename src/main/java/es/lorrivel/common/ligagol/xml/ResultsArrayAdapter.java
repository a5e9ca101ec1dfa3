/*
 * Shows EventBean results in a list. Each getView call inflates a new R.layout.results row,
 * without using convertView, and fills six text views from the event at that position.
 */
package es.lorrivel.common.ligagol.xml;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.lorrivel.common.ligagol.R;

import java.util.List;

public class ResultsArrayAdapter extends ArrayAdapter<EventBean> {

	private final List<EventBean> items;
	private final LayoutInflater inflater;

	public ResultsArrayAdapter(Context ctx, LayoutInflater aInflater, List<EventBean> values) {
		super(ctx, R.layout.results, values);
		items = values;
		inflater = aInflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.results, parent, false);
		TextView t = (TextView) row.findViewById(R.id.resultHostResult);
		// Scores read "-" until set, since EventBean starts them with that value.
		t.setText(items.get(position).getHostResult());
		t = (TextView) row.findViewById(R.id.resultHostTeam);
		t.setText(items.get(position).getHostTeam());
		t = (TextView) row.findViewById(R.id.resultGuestTeam);
		t.setText(items.get(position).getGuestTeam());
		t = (TextView) row.findViewById(R.id.resultGuestResult);
		t.setText(items.get(position).getGuestResult());
		t = (TextView) row.findViewById(R.id.resultDate);
		t.setText(items.get(position).getDate());
		t = (TextView) row.findViewById(R.id.resultComp);
		// Competition and phase share one view; when setPhase filtered the phase out it stays "",
		// so the text ends in a space, e.g. "Liga ".
		t.setText(items.get(position).getCompetition() + " " + items.get(position).getPhase());
		return row;
	}

}
