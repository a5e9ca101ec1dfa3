/*
 * Holds one feed entry while RSSHandler parses it and afterwards for display. Text setters append
 * rather than replace, since SAX may hand one element's text over in pieces; title and description
 * pass through Html.fromHtml to strip markup. A description is also scanned for an image address,
 * and image addresses go through setImage, which re-encodes them or sets null when they cannot be
 * parsed.
 */
package es.lorrivel.common.ligagol.rss;

import android.text.Html;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class RSSItem {	
	
	//--------------------------------------------------------------------------
	private static final String EMPTY = "";
	/**
	 * toString cuts longer titles: a 50-char title becomes its first 45 chars plus "...".
	 */
	private static final int MAX_TITLE_LENGTH = 45;
    //--------------------------------------------------------------------------
	private String title = EMPTY;
    /**
     * A buffer because description pieces arrive one by one and are appended.
     */
    private StringBuffer description = new StringBuffer();
	private String link = EMPTY;
    private String category = EMPTY;
    private String pubDate = EMPTY;
    private String image = EMPTY;
    
    //--------------------------------------------------------------------------
    public String getTitle() {
    	return title;
    }
    
    //--------------------------------------------------------------------------
    public String getDescription() {
		return description.toString();
	}
    
    //--------------------------------------------------------------------------
    public String getLink() {
		return link;
	}
    
    //--------------------------------------------------------------------------
    public String getCategory() {
		return category;
	}
    
    //--------------------------------------------------------------------------
    public String getPubDate() {
		return pubDate;
	}

	//--------------------------------------------------------------------------
    public void setTitle(String aTitle) {
    	if (aTitle != null) {
    		this.title =this.title + Html.fromHtml(aTitle).toString();
    	}
    }
    
    //--------------------------------------------------------------------------
    public void setDescription(String desc) {
    	if (desc != null) {
    		this.description.append(Html.fromHtml(getOnlyText(desc)));
    		searchImg(desc);
    	}
	}
    
    //--------------------------------------------------------------------------
    private void searchImg(String desc) {
    	if (desc.contains("<img")) {
    		// Takes the first src=" anywhere in the string once "<img" occurs; 5 is the length of
    		// src=", so start + 5 is the first char of the address.
    		int start = desc.indexOf("src=\"");
			if (start != -1) {
				// end is counted from start + 5, so it is added back below.
				int end = desc.substring(start + 5).indexOf('"');
				if (end != -1) {
					setImage(desc.substring(start + 5, start + 5 + end));
				}
			}
    	}
	}

	//--------------------------------------------------------------------------
	private String getOnlyText(String text) {
		String ret;
		//search '/>' for search the beggin of the text
		int index = text.indexOf("/>");
		if (index != -1) {
			ret = text.substring(index + 2);
		} else {
			ret = text;
		}
		return ret;
	}

	//--------------------------------------------------------------------------
    public void setLink(String aLink) {
    	if (aLink != null) {
    		this.link =this.link + aLink;
    	}
	}
    
    //--------------------------------------------------------------------------
    public void setCategory(String aCategory) {
    	if (aCategory != null) {
    		this.category =this.category + aCategory;
    	}
	}
    
    //--------------------------------------------------------------------------
    public void setPubDate(String date) {    
    	if (date != null) {
    		this.pubDate = this.pubDate + date;
    	}
	}
    
	//--------------------------------------------------------------------------
	public String getImage() {
		return image;
	}

	//--------------------------------------------------------------------------
	public void setImage(String img) {
		try {
			//create a url for support blank in the path
			URL url = new URL(img);
			//and new URI for get a correct url
			URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(),url.getRef());
			//get the string representation
			this.image = uri.toString();
		} catch (MalformedURLException e) {
			//in wrong direction set null for not download the image
			this.image = null;
		} catch (URISyntaxException e) {
			//in wrong direction set null for not download the image
			this.image = null;
		}		
		
	}

	//--------------------------------------------------------------------------
	@Override
	public String toString() {
		if (title.length() > MAX_TITLE_LENGTH) {
			return title.substring(0, MAX_TITLE_LENGTH) + "...";
		}
		return title;
	}
}
