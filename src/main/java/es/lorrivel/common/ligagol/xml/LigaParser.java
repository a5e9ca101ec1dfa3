/*
 * Downloads a league XML document and SAX-parses it into a LigaBean. startDocument makes the bean,
 * each evento element starts a MatchBean and each team element a TeamBean. Child tags choose a
 * state, and characters hands the text gathered so far to the matching setter; closing evento or
 * team adds the bean to the league. getLiga drives the parse and returns the result, or an empty
 * LigaBean when anything fails.
 */
package es.lorrivel.common.ligagol.xml;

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

public final class LigaParser extends DefaultHandler {

	//------------------------------------------------------
	private static final int EVENT_DATE = 6;
	private static final int EVENT_STATE = 5;
	private static final int EVENT_GUEST_RESULT = 4;
	private static final int EVENT_GUEST_TEAM = 3;
	private static final int EVENT_HOST_RESULT = 2;
	private static final int EVENT_HOST_TEAM = 1;
	private static final int TEAM_NAME = 11;
	private static final int TEAM_RANK = 12;
	private static final int TEAM_POINTS = 13;
	private static final int TEAM_PLAYED = 14;
	private static final int TEAM_WON = 15;
	private static final int TEAM_LOST = 16;
	private static final int TEAM_DRAWN = 17;
	private static final int TEAM_GOALS_SCORED = 18;
	private static final int TEAM_GOALS_CONCEDED = 19;
	private static final int EVENT_TV = 7;

	//------------------------------------------------------
	private static final String LOG_TAG = "LigaParser";

	//------------------------------------------------------
	private static LigaBean liga;
	private MatchBean match;
	private TeamBean team;
	private int currentstate = 0;
	/**
	 * Text of the current element; cleared on every opening tag.
	 */
	private final StringBuilder text = new StringBuilder();

	//------------------------------------------------------
	@Override
	public void startDocument() throws SAXException {
		liga = new LigaBean();
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	//------------------------------------------------------
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Clearing here keeps one element's text from carrying into the next.
		text.setLength(0);
		// Matched on local name, which is filled because the factory in getLiga is namespace
		// aware.
		if (localName.equals("evento")) {
			match = new MatchBean();
		} else if (localName.equals("fecha")) {
			currentstate = EVENT_DATE;
		} else if (localName.equals("estado")) {
			currentstate = EVENT_STATE;
		} else if (localName.equals("equipolocal")) {
			currentstate = EVENT_HOST_TEAM;
		} else if (localName.equals("equipovisitante")) {
			currentstate = EVENT_GUEST_TEAM;
		} else if (localName.equals("resultadolocal")) {
			currentstate = EVENT_HOST_RESULT;
		} else if (localName.equals("resultadovisitante")) {
			currentstate = EVENT_GUEST_RESULT;
		} else if (localName.equals("tv")) {
			currentstate = EVENT_TV;
		} else if (localName.equals("team")) {
			team = new TeamBean();
		} else if (localName.equals("name")) {
			currentstate = TEAM_NAME;
		} else if (localName.equals("rank")) {
			currentstate = TEAM_RANK;
		} else if (localName.equals("points")) {
			currentstate = TEAM_POINTS;
		} else if (localName.equals("played")) {
			currentstate = TEAM_PLAYED;
		} else if (localName.equals("won")) {
			currentstate = TEAM_WON;
		} else if (localName.equals("lost")) {
			currentstate = TEAM_LOST;
		} else if (localName.equals("drawn")) {
			currentstate = TEAM_DRAWN;
		} else if (localName.equals("goals_scored")) {
			currentstate = TEAM_GOALS_SCORED;
		} else if (localName.equals("goals_conceded")) {
			currentstate = TEAM_GOALS_CONCEDED;
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// The state is not reset on these two tags, but a closing child tag before them has
		// already set it to 0, so text after them is ignored.
		if (localName.equals("evento")) {
			liga.addMatch(match);
		} else if (localName.equals("team")) {
			liga.addTeam(team);
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The setter gets all text since the opening tag, not just this chunk: for "Real" then "
		// Madrid", setName runs with "Real" and then "Real Madrid", so the last call leaves the
		// full value.
		String theString = text.append(ch, start, length).toString();
		switch (currentstate) {
		case EVENT_HOST_TEAM:
			match.setHostTeam(theString);
			break;
		case EVENT_HOST_RESULT:
			match.setHostResult(theString);
			break;
		case EVENT_GUEST_TEAM:
			match.setGuestTeam(theString);
			break;
		case EVENT_GUEST_RESULT:
			match.setGuestResult(theString);
			break;
		case EVENT_DATE:
			match.setDate(theString);
			break;
		case EVENT_TV:
			match.setTv(theString);
			break;
		case EVENT_STATE:
			match.setState(theString);
			break;
		case TEAM_NAME:
			team.setName(theString);
			break;
		case TEAM_RANK:
			team.setRank(theString);
			break;
		case TEAM_POINTS:
			team.setPoints(theString);
			break;
		case TEAM_PLAYED:
			team.setPlayed(theString);
			break;
		case TEAM_WON:
			team.setWon(theString);
			break;
		case TEAM_LOST:
			team.setLost(theString);
			break;
		case TEAM_DRAWN:
			team.setDrawn(theString);
			break;
		case TEAM_GOALS_SCORED:
			team.setGoalScored(theString);
			break;
		case TEAM_GOALS_CONCEDED:
			team.setGoalConceded(theString);
			break;
		default:
			break;
		}
	}

	/**
	 * Parses the document at xmlURL on the calling thread; the stream is decoded with the platform
	 * default charset, since none is passed to the reader.
	 */
	public static LigaBean getLiga(String xmlURL) {
		try {
			// setup the url
			URL url = new URL(xmlURL);
			// create the factory
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness localName may be empty and no tag in startElement would
			// match.
			factory.setNamespaceAware(true);
			// create a parser
			SAXParser parser = factory.newSAXParser();
			// create the reader (scanner)
			XMLReader xmlreader = parser.getXMLReader();
			// keep external entities out of the parse
			try {
				// Keeps the document from making the parser load external entities; a parser
				// without these features throws SAXException, which is ignored so parsing still
				// goes on.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser doesn't support these features
			}
			// instantiate our handler
			LigaParser ligaParser = new LigaParser();
			// assign our handler
			xmlreader.setContentHandler(ligaParser);
			// get our data through the url class
			InputSource is = new InputSource(new InputStreamReader(url
					.openStream()));
			// perform the synchronous parse
			xmlreader.parse(is);
		} catch (Exception ee) {
			Log.i(LOG_TAG, "Error parsing XML:" + ee.getMessage());
			Log.d(LOG_TAG, "Exception:", ee);
			// Any exception, from a bad URL, the network or malformed XML, replaces the bean with
			// a new empty one, so callers get neither null nor a half-filled result.
			liga = new LigaBean();
		}
		return liga;
	}

}
