/*
 * Shows MatchBean fixtures in a list. Every getView call inflates a new R.layout.match row,
 * without using convertView, and fills seven text views with the host score and team, guest team
 * and score, TV channel, date and state of the match at that position.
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

public class MatchArrayAdapter extends ArrayAdapter<MatchBean> {

	private final List<MatchBean> items;
	private final LayoutInflater inflater;

	public MatchArrayAdapter(Context ctx, LayoutInflater aInflater, List<MatchBean> values) {
		super(ctx, R.layout.match, values);
		items = values;
		inflater = aInflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.match, parent, false);
		TextView t = (TextView) row.findViewById(R.id.matchHostResult);
		// Each value comes straight from MatchBean, whose fields stay null when LigaParser never
		// set them.
		t.setText(items.get(position).getHostResult());
		t = (TextView) row.findViewById(R.id.matchHostTeam);
		t.setText(items.get(position).getHostTeam());
		t = (TextView) row.findViewById(R.id.matchGuestTeam);
		t.setText(items.get(position).getGuestTeam());
		t = (TextView) row.findViewById(R.id.matchGuestResult);
		t.setText(items.get(position).getGuestResult());
		t = (TextView) row.findViewById(R.id.matchTV);
		t.setText(items.get(position).getTv());
		t = (TextView) row.findViewById(R.id.matchFecha);
		t.setText(items.get(position).getDate());
		t = (TextView) row.findViewById(R.id.matchState);
		t.setText(items.get(position).getState());
		return row;
	}
}
