package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.lorrivel.common.ligagol.rss.RSSHandler;
import es.lorrivel.common.ligagol.xml.LigaBean;
import es.lorrivel.common.ligagol.xml.LigaParser;
import es.lorrivel.common.ligagol.xml.ResultsParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aMissingOrBrokenFeedParsesToNothing() throws Exception {
		File broken = folder.newFile("broken.xml");
		Files.writeString(broken.toPath(), "<rss><channel><item><title>Noticia</title></item><evento><fecha>1/12</fecha></evento><team><name>");
		for (String url : new String[] {new File(folder.getRoot(), "missing.xml").toURI().toString(), broken.toURI().toString()}) {
			assertEquals(url, 0, RSSHandler.getFeed(url, "UTF-8").getItemCount());
			LigaBean liga = LigaParser.getLiga(url);
			assertTrue(url, liga.getMatches().isEmpty() && liga.getTable().isEmpty());
			assertTrue(url, ResultsParser.getLiga(url).isEmpty());
		}
	}
}
