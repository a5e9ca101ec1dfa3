/*
 * Checks the news list built from the RSS feed that FeedServer serves, the article shown when an
 * item is tapped, and how RSSItem picks its image address from the description. An image counts as
 * shown only when the ImageView holds a BitmapDrawable, so an empty view or any other drawable
 * reads as no image.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import es.lorrivel.common.ligagol.rss.RSSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private static boolean hasImage(View view, int id) {
		return ((ImageView) view.findViewById(id)).getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void newsListShowsEachItemWithItsImage() throws Exception {
		ListView list = (ListView) Screens.start(MainActivity.class).findViewById(R.id.list);
		// getChildCount counts the rows the list has laid out, not adapter items; three are
		// expected, and only the middle one lacks an image.
		assertEquals(3, list.getChildCount());
		assertEquals("El Zaragoza gana al Getafe y sube en la tabla", Screens.texts(list.getChildAt(0), R.id.rssTitle));
		assertEquals("Pase a octavos de la Copa del Rey", Screens.texts(list.getChildAt(1), R.id.rssTitle));
		assertTrue(hasImage(list.getChildAt(0), R.id.rssImage));
		assertFalse(hasImage(list.getChildAt(1), R.id.rssImage));
		assertTrue(hasImage(list.getChildAt(2), R.id.rssImage));
	}

	/**
	 * Taps a row of the news list, waits for the screen to settle, and returns the view of the
	 * fragment tagged shownews.
	 */
	private static View read(int row) throws Exception {
		MainActivity activity = Screens.start(MainActivity.class);
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, row, row);
		Screens.settle(activity);
		return activity.getSupportFragmentManager().findFragmentByTag("shownews").getView();
	}

	@Test
	public void readingAnItemShowsItsArticleAndImage() throws Exception {
		View article = read(0);
		TextView title = (TextView) article.findViewById(R.id.title);
		assertEquals("El Zaragoza gana al Getafe y sube en la tabla", title.getText().toString());
		// The article title is expected underlined.
		assertTrue((title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		// The body joins a leading newline, the description text, a blank line, the publication
		// date and a more-information line with the link.
		assertEquals("\nTres goles en La Romareda para sumar la tercera victoria seguida."
				+ "\n\nMon, 30 Nov 2026 22:10:00 +0100\nMás información:\nhttp://localhost:18642/noticia1.html",
				Screens.texts(article, R.id.body));
		assertTrue(hasImage(article, R.id.image));
	}

	@Test
	public void anItemWithNoImageShowsNone() throws Exception {
		assertEquals(View.GONE, read(1).findViewById(R.id.image).getVisibility());
	}

	@Test
	public void onlyAGoodImageAddressGivesAnImage() {
		RSSItem item = new RSSItem();
		item.setDescription("Sin imagen");
		// A description without an img tag gives an empty address; the src of one comes back
		// percent-encoded, the space becoming %20, and setImage with text that is no address
		// leaves getImage null.
		assertEquals("", item.getImage());
		item.setDescription("<img src=\"http://localhost/mi escudo.png\"/>Con imagen");
		assertEquals("http://localhost/mi%20escudo.png", item.getImage());
		item.setImage("no es una dirección");
		assertNull(item.getImage());
	}
}
