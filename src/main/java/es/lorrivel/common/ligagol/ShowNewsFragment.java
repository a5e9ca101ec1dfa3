/*
 * Displays one news item from the arguments bundle given to newInstance: an underlined title, a
 * body assembled by printArticle, and an image fetched through the shared ImageDownloader. With no
 * arguments the body shows an error string and no image. The image view is hidden when there is no
 * image address or no downloader, and the options menu is invalidated once the view is built.
 */
package es.lorrivel.common.ligagol;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import es.lorrivel.common.ImageDownloader;

public class ShowNewsFragment extends SherlockFragment {

    // Logger
    private static final String LOGGER = ShowNewsFragment.class.getSimpleName();

	// Members
	private ImageDownloader imageDownloader;

	// Factory method
	public static ShowNewsFragment newInstance( Bundle params, ImageDownloader imageDownloader ) {
		ShowNewsFragment fragment = new ShowNewsFragment();
        fragment.setArguments(params);
        fragment.imageDownloader = imageDownloader;
        return fragment;
	}

	// Lifecycle methods
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle b ) {
    	Log.d(LOGGER, "onCreateView");
		// theTitle stays null without arguments, which leaves the title text empty.
		String img = null, theStory, theTitle = null;
		Bundle params = getArguments();
		View v = inflater.inflate(R.layout.shownews, container, false);

		if( params != null ) {
			theTitle = params.getString("title");
			theStory = printArticle( params );
            img = params.getString("img");
		} else {
			theStory = getString(R.string.errorShowNews);
		}

		TextView title = (TextView)v.findViewById(R.id.title);
		title.setText(theTitle);
		title.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		TextView body = (TextView)v.findViewById(R.id.body);
		body.setMovementMethod(LinkMovementMethod.getInstance());
		body.setText(theStory);

        ImageView imgView = (ImageView)v.findViewById(R.id.image);
        if( img != null && !img.equals("") && imageDownloader != null ) {
            imageDownloader.download(img, imgView);
        } else {
        	imgView.setVisibility(View.GONE);
        }
        getSherlockActivity().invalidateOptionsMenu();
        return v;
    }


    /**
     * Each part is added only when its key is present: the description with line breaks turned
     * into spaces, then the date after a blank line, then a "more info" label and the link on
     * separate lines. For example, description "a\nb" and link L with no date give "\na b\n", then
     * the label, "\n" and L.
     */
    private String printArticle( Bundle b ) {
      StringBuffer theStory = new StringBuffer();

      if( b.getString("description") != null ) {
        theStory.append("\n");
        theStory.append(b.getString("description").replace('\n', ' '));
      }
      if( b.getString("pubdate") != null ) {
        theStory.append("\n\n");
        theStory.append(b.getString("pubdate"));
      }
      if( b.getString("link") != null ) {
        theStory.append("\n");
        theStory.append(getString(R.string.moreInfo));
        theStory.append("\n");
        theStory.append(b.getString("link"));
      }

      return theStory.toString();
    }
}
