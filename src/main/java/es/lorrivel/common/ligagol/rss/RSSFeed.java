/*
 * Holds one parsed feed: a title, a publication date and the list of items, which RSSHandler fills
 * one item at a time through addItem. The string fields start as the empty string and the setters
 * turn null into it, so the getters never return null for them. itemCount is kept beside the list,
 * and only addItem raises it.
 */
package es.lorrivel.common.ligagol.rss;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {

	//--------------------------------------------------------------------------
	private static final String EMPTY = "";

	//--------------------------------------------------------------------------
    private String title = EMPTY;
    
    private String pubDate = EMPTY;
    
    private int itemCount = 0;
    private List<RSSItem> itemlist;
	
	//--------------------------------------------------------------------------
    public RSSFeed() {
        itemlist = new ArrayList<RSSItem>();	    	
    }

	//--------------------------------------------------------------------------
    public int addItem(RSSItem item) {
        itemlist.add(item);
        itemCount++;
        // Returns the count after the add, so the third call returns 3.
        return itemCount;      
    }
    
	//--------------------------------------------------------------------------
    public RSSItem getItem(int location) {
        return itemlist.get(location);      
    }

	//--------------------------------------------------------------------------
    public List<RSSItem> getAllItems() {
        // The list itself is returned, not a copy, so items added through it do not raise
        // itemCount.
        return itemlist;      
    }

	//--------------------------------------------------------------------------
    public int getItemCount() {
        return itemCount;      
    }
    
	//--------------------------------------------------------------------------
    public void setPubDate(String pubDate) {    
    	if (pubDate == null) {
    		this.pubDate = EMPTY;
    	} else {
    		this.pubDate = pubDate;
    	}
	}  
	
	//--------------------------------------------------------------------------
	public String getTitle() {
		return title;
	}
	
	//--------------------------------------------------------------------------
	public void setTitle(String aTitle) {
		if (aTitle == null) {
			this.title = EMPTY;
		} else {
			// Html.fromHtml renders entities and drops tags, so "A &amp; B" is stored as "A & B";
			// setPubDate keeps its text as given.
			this.title = Html.fromHtml(aTitle).toString();
		}
	}
	
	//--------------------------------------------------------------------------
	public String getPubDate() {
		return pubDate;
	}

}
