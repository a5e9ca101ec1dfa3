/*
 * Downloads an RSS document and turns it into an RSSFeed by SAX parsing. getFeed opens the URL,
 * decodes the bytes with the given charset and drives this handler. startDocument makes a fresh
 * feed and item, startElement picks a state from the tag name, and characters routes text to the
 * current item by that state. endElement resets the state and, on a closing item tag, adds the
 * item to the feed. Any failure yields an empty feed instead of an exception.
 */
package es.lorrivel.common.ligagol.rss;

import android.util.Log;

import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class RSSHandler extends DefaultHandler {

    /**
     * Set by startDocument; the static getFeed reads it once parse returns.
     */
    private RSSFeed feed;
    /**
     * Receives the text and is replaced on each opening item tag; text under the channel before
     * the first item lands in the one made by startDocument, which is not added to the feed.
     */
    private RSSItem item;
    /**
     * One of the RSS_ constants below, or 0, meaning characters ignores the text.
     */
    private int currentstate = 0;
    private final static int RSS_TITLE = 1;
    private final static int RSS_LINK = 2;
    private final static int RSS_DESCRIPTION = 3;
    private final static int RSS_CATEGORY = 4;
    private final static int RSS_PUBDATE = 5;
    private final static int RSS_IMG = 6;
    
    private final static String LOG_TAG = "RSS";
    
    /**
     * Private, so instances come only from the static getFeed.
     */
    private RSSHandler() {
     //empty
    }
    
    
    private RSSFeed getFeed() {
          return feed;
    }

    @Override
    public void startDocument() throws SAXException {
        this.feed = new RSSFeed();
        this.item = new RSSItem(); 
    }

    @Override
    public void endDocument() throws SAXException {
         // Nothing to do
    }
    
    @Override
    public void startElement(String namespaceURI, String localName,
                  String qName, Attributes atts) throws SAXException {
    	// Tags are matched on local name, which is filled because the factory is namespace aware;
    	// a prefixed tag such as media:content therefore arrives as "content".
    	if (localName.equals("channel")) {
               currentstate = 0;
               return;
          } else if (localName.equals("image") || localName.equals("img")) {
        	  currentstate = RSS_IMG;
        	  // image and img read the src attribute, content reads url; setImage sets the image
        	  // to null when the value cannot be parsed as an address.
        	  item.setImage(atts.getValue("src"));
          } else if (localName.equals("content")) {
    		  currentstate = RSS_IMG;
    		  item.setImage(atts.getValue("url"));         	  
          } else if (localName.equals("item")) {
               item = new RSSItem();
               return;
          } else if (localName.equals("title")) {
               currentstate = RSS_TITLE;
               return;
          } else if (localName.equals("description")) {
               currentstate = RSS_DESCRIPTION;
               return;
          } else if (localName.equals("link")) {
               currentstate = RSS_LINK;
               return;
          } else if (localName.equals("category")) {
               currentstate = RSS_CATEGORY;
               return;
          } else if (localName.equals("pubDate")) {
               currentstate = RSS_PUBDATE;
               return;
          } else {
               currentstate = 0;
               return;
          }
    }

    @Override
    public void endElement(String namespaceURI, 
              String localName, String qName) throws SAXException {
        // Resetting on every closing tag keeps text between elements, such as whitespace after a
        // closing title, out of the title.
        currentstate = 0;
        if (localName.equals("item")) {
             feed.addItem(item);
             return;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    	// SAX may deliver one element's text in several calls; the RSSItem setters append, so the
    	// pieces join into one value.
    	String theString = new String(ch, start, length);
        switch (currentstate) {
        	case RSS_TITLE:
        		item.setTitle(theString);
        		break;
        	case RSS_LINK:
        		item.setLink(theString);
        		break;
        	case RSS_DESCRIPTION:
                item.setDescription(theString);
                break;
            case RSS_CATEGORY:
               item.setCategory(theString);
               break;
            case RSS_PUBDATE:
               item.setPubDate(theString);
               break;
            default:
               break;
        }
    }
    
    /**
     * charset names the encoding used to decode the stream, e.g. "ISO-8859-1"; an unknown name
     * throws and ends in the empty feed below.
     */
    public static RSSFeed getFeed(String urlToRssFeed, String charset) {	
        try {
            // setup the url
            Log.d(LOG_TAG, "Processing XML file:" + urlToRssFeed);
            URL url = new URL(urlToRssFeed);
            // create the factory
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Needed for localName to be filled; without it no tag in startElement would match.
            factory.setNamespaceAware(true);
            // create a parser
            SAXParser parser = factory.newSAXParser();
            // create the reader (scanner)
            XMLReader xmlreader = parser.getXMLReader();
            // keep external entities out of the parse
            try {
                // Stops the document from making the parser load external entities; a parser
                // without these features throws SAXException, which is ignored so the parse still
                // runs.
                xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // the parser doesn't support these features
            }
            // instantiate our handler
            RSSHandler theRssHandler = new RSSHandler();
            
            // assign our handler
            xmlreader.setContentHandler(theRssHandler);
            // get our data through the url class
            InputSource is = new InputSource(new InputStreamReader(url.openStream(), charset));
            // perform the synchronous parse           
            xmlreader.parse(is);
            Log.d(LOG_TAG, "Ends the processing of XML file:" + urlToRssFeed);
            // get the results - should be a fully populated RSSFeed instance
            return theRssHandler.getFeed();
        } catch (Exception ee) {         	
        	// Catches bad URLs, network errors, unknown charsets and malformed XML alike; callers
        	// get a new RSSFeed with zero items, never null.
        	Log.e(LOG_TAG, "Error parsing RSS:" + ee.getMessage());
        	Log.d(LOG_TAG, "Exception:", ee);
        	//return empty feed
        	return  new RSSFeed();
        }
   }

    
}
