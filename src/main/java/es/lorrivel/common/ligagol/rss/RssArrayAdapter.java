/*
 * Shows RSSItem entries in a list, one row per item with its title and, when there is one, its
 * image fetched through ImageDownloader. Each getView call inflates a new row from R.layout.rss;
 * convertView is not used.
 */
package es.lorrivel.common.ligagol.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.lorrivel.common.ImageDownloader;
import es.lorrivel.common.ligagol.R;

import java.util.List;

public class RssArrayAdapter extends ArrayAdapter<RSSItem> {

	private final List<RSSItem> items;
	private final LayoutInflater inflater;
	private final ImageDownloader imageDownloader;
	
	public RssArrayAdapter(Context ctx, LayoutInflater aInflater, List<RSSItem> values, ImageDownloader imageDownloader) {
		super(ctx, R.layout.match, values);
		this.imageDownloader = imageDownloader;
		this.items = values;
		this.inflater = aInflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.rss, parent, false);
		TextView t = (TextView) row.findViewById(R.id.rssTitle);
		t.setTextAppearance(getContext(),R.style.rssList);
		t.setText(this.items.get(position).getTitle());
		//if there is an image to display
		if (this.items.get(position).getImage() != null && !this.items.get(position).getImage().equals("")){
			ImageView i = (ImageView) row.findViewById(R.id.rssImage);
			this.imageDownloader.download (this.items.get(position).getImage(), i);
		}
		return row;
	}
}
