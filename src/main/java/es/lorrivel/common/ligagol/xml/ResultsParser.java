/*
 * Downloads an XML document from a URL and turns each evento element into an EventBean, collected
 * in the static results list. getLiga runs ParserTask on the thread pool and waits for it, and the
 * task builds a namespace-aware SAX reader with this class as its content handler. During the
 * parse, startElement picks a field state from the element's local name, characters writes the
 * accumulated text into the current event for that state, and endElement appends each finished
 * event. Because results is static and is replaced by startDocument or on error, getLiga returns
 * whatever list the last parse left there.
 */
package es.lorrivel.common.ligagol.xml;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class ResultsParser extends DefaultHandler {

	private static final String LOG_TAG = "ResultsParser";

	private static final int EVENT_HOST_TEAM = 1;
	private static final int EVENT_HOST_RESULT = 2;
	private static final int EVENT_GUEST_TEAM = 3;
	private static final int EVENT_GUEST_RESULT = 4;
	private static final int EVENT_DATE = 5;
	private static final int EVENT_COMP = 6;
	private static final int EVENT_FASE = 7;
	private static final int EVENT_GRUPO = 8;
	private static final int EVENT_TEMP = 9;
	private static final int EVENT_JORNADA = 10;

	/**
	 * Names the EventBean field that the next character data belongs to; 0 means none, so text
	 * outside the known child elements is ignored.
	 */
	private int currentstate = 0;
	/**
	 * Holds the text of the current element: it is cleared at each start tag and grown by every
	 * characters call, since SAX may split one text node into several calls.
	 */
	private final StringBuilder text = new StringBuilder();

	private static List<EventBean> results;
	private EventBean event;

	private ResultsParser() {
	}

	@Override
	public void startDocument() throws SAXException {
		results = new ArrayList<EventBean>();
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(final String namespaceURI, final String localName,
			final String qName, final Attributes atts) throws SAXException {
		text.setLength(0);
		if (localName.equals("evento")) {
			event = new EventBean();
		} else if (localName.equals("fecha")) {
			currentstate = EVENT_DATE;
		} else if (localName.equals("equipolocal")) {
			currentstate = EVENT_HOST_TEAM;
		} else if (localName.equals("equipovisitante")) {
			currentstate = EVENT_GUEST_TEAM;
		} else if (localName.equals("resultadolocal")) {
			currentstate = EVENT_HOST_RESULT;
		} else if (localName.equals("resultadovisitante")) {
			currentstate = EVENT_GUEST_RESULT;
		} else if (localName.equals("competicion")) {
			currentstate = EVENT_COMP;
		} else if (localName.equals("temporada")) {
			currentstate = EVENT_TEMP;
		} else if (localName.equals("fase")) {
			currentstate = EVENT_FASE;
		} else if (localName.equals("grupo")) {
			currentstate = EVENT_GRUPO;
		} else if (localName.equals("jornada")) {
			currentstate = EVENT_JORNADA;
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void endElement(final String namespaceURI, final String localName,
			final String qName) throws SAXException {
		if (localName.equals("evento")) {
			// Events are added in document order, one entry per closing evento tag.
			results.add(event);
		} else {
			// Closing any other element stops capture, so whitespace after a closing tag is never
			// written into the event.
			currentstate = 0;
		}
	}

	@Override
	public void characters(final char[] ch, final int start, final int length) {
		// Each setter receives all the text seen so far, so the last call wins: chunks "Real " and
		// "Zaragoza" set "Real " and then "Real Zaragoza".
		final String theString = text.append(ch, start, length).toString();
		switch (currentstate) {
		case EVENT_HOST_TEAM:
			event.setHostTeam(theString);
			break;
		case EVENT_HOST_RESULT:
			event.setHostResult(theString);
			break;
		case EVENT_GUEST_TEAM:
			event.setGuestTeam(theString);
			break;
		case EVENT_GUEST_RESULT:
			event.setGuestResult(theString);
			break;
		case EVENT_DATE:
			event.setDate(theString);
			break;
		case EVENT_COMP:
			event.setCompetition(theString);
			break;
		case EVENT_FASE:
			event.setPhase(theString);
			break;
		case EVENT_GRUPO:
			event.setGroup(theString);
			break;
		case EVENT_TEMP:
			event.setSeason(theString);
			break;
		case EVENT_JORNADA:
			event.setJornada(theString);
			break;
		default:
			/* Do nothing */
			break;
		}
	}

	public static List<EventBean> getLiga(final String xmlURL) {
		try {
			// get() blocks the caller until the background parse ends; its value is not used
			// because the task fills the static results field itself.
			new ParserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xmlURL).get();
		} catch (Exception ee) {
			Log.i(LOG_TAG, "Error parsing XML:" + ee.getMessage());
			Log.d(LOG_TAG, "Exception:", ee);
			// On interruption or task failure, callers get a fresh empty list.
			results = new ArrayList<EventBean>();
		}
		return results;
	}

	private static class ParserTask extends AsyncTask<String, Void, List<EventBean>> {
		@Override
		protected List<EventBean> doInBackground(final String... xmlURL) {
			try {
				URL url = new URL(xmlURL[0]);

				/* Get a SAXParser from the SAXParserFactory. */
				final SAXParserFactory spf = SAXParserFactory.newInstance();
				// Namespace awareness makes SAX supply localName, which the handler compares
				// against the element names.
				spf.setNamespaceAware(true);
				final SAXParser sp = spf.newSAXParser();

				/* Get the XMLReader of the SAXParser we created. */
				final XMLReader xmlreader = sp.getXMLReader();
				/* Do not resolve external entities from the remote document */
				try {
					xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException unsupported) {
					/* Feature not supported by this parser */
				}
				/* Create a new ContentHandler and apply it to the XML-Reader */
				final ResultsParser resultsParser = new ResultsParser();
				xmlreader.setContentHandler(resultsParser);

				/* Parse the xml-data from our URL. */
				final InputSource is = new InputSource(new InputStreamReader(url.openStream()));
				// A Reader is passed, so the text is decoded with the platform default charset
				// rather than by the document's encoding declaration.
				xmlreader.parse(is);
				/* Parsing has finished. */
			} catch (Exception ee) {
				Log.i(LOG_TAG, "Error parsing XML:" + ee.getMessage());
				Log.d(LOG_TAG, "Exception:", ee);
				results = new ArrayList<EventBean>();
			}
			return results;
		}

		@Override
		protected void onPostExecute(final List<EventBean> result) {
			/* Nothing to do on the UI thread */
		}
	}
}
