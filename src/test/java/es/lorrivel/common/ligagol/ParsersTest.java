/*
 * Checks the three feed parsers on files written into a JUnit temporary folder and read back
 * through file URIs, so only the last test opens a socket. RSSHandler, LigaParser and
 * ResultsParser must turn a missing or cut-off file into an empty result rather than an exception.
 * They must also keep element text whole across entities and indentation, and read a file without
 * waiting on a FileDownloader download still pending.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ligagol.rss.RSSHandler;
import es.lorrivel.common.ligagol.rss.RSSItem;
import es.lorrivel.common.ligagol.xml.LigaBean;
import es.lorrivel.common.ligagol.xml.LigaParser;
import es.lorrivel.common.ligagol.xml.ResultsParser;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aMissingOrBrokenFeedParsesToNothing() throws Exception {
		File broken = folder.newFile("broken.xml");
		// The document ends inside an open name element, so every parser meets the end of input
		// mid-element.
		Files.writeString(broken.toPath(), "<rss><channel><item><title>Noticia</title></item><evento><fecha>1/12</fecha></evento><team><name>");
		// The missing file is never created; both URIs go through all three parsers, with the URI
		// as assertion message to tell the cases apart.
		for (String url : new String[] {new File(folder.getRoot(), "missing.xml").toURI().toString(), broken.toURI().toString()}) {
			assertEquals(url, 0, RSSHandler.getFeed(url, "UTF-8").getItemCount());
			LigaBean liga = LigaParser.getLiga(url);
			assertTrue(url, liga.getMatches().isEmpty() && liga.getTable().isEmpty());
			assertTrue(url, ResultsParser.getLiga(url).isEmpty());
		}
	}

	@Test
	public void textSplitByAnEntityOrFollowedByIndentationIsKeptWhole() throws Exception {
		File rss = folder.newFile("rss.xml");
		// Each element is followed by a newline and indentation, which must neither replace nor
		// join the element's own text.
		Files.writeString(rss.toPath(), "<rss>\n <channel>\n  <item>\n   <title>Noticia</title>\n"
				+ "   <link>http://localhost/noticia.html</link>\n   <pubDate>Mon, 30 Nov 2026</pubDate>\n  </item>\n </channel>\n</rss>");
		RSSItem item = RSSHandler.getFeed(rss.toURI().toString(), "UTF-8").getItem(0);
		assertEquals("Noticia|http://localhost/noticia.html|Mon, 30 Nov 2026",
				item.getTitle() + "|" + item.getLink() + "|" + item.getPubDate());

		File liga = folder.newFile("liga.xml");
		// Character and entity references split the text into parts that must be joined, so &#233;
		// gives é and &amp; gives &.
		Files.writeString(liga.toPath(), "<liga><evento><equipolocal>Atl&#233;tico de Madrid</equipolocal>"
				+ "<tv>DAZN &amp; Movistar</tv></evento><team><name>Atl&#233;tico de Madrid</name></team></liga>");
		LigaBean bean = LigaParser.getLiga(liga.toURI().toString());
		assertEquals("Atlético de Madrid|DAZN & Movistar|Atlético de Madrid", bean.getMatches().get(0).getHostTeam()
				+ "|" + bean.getMatches().get(0).getTv() + "|" + bean.getTable().get(0).getName());
		assertEquals("Atlético de Madrid", ResultsParser.getLiga(liga.toURI().toString()).get(0).getHostTeam());
	}

	@Test
	public void resultsAreReadWithoutWaitingForAnotherDownload() throws Exception {
		// The thread accepts one connection and never answers it, keeping the download open for
		// three seconds before closing the server.
		try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket answerless = slow.accept()) {
					Thread.sleep(3000);
					// then the download fails, as it would on a lost connection
					slow.close();
				} catch (Exception e) {
					// the server is gone
				}
			}).start();
			MainActivity activity = Screens.start(MainActivity.class);
			// The download goes to the silent port, so it is still pending while the parser runs.
			new FileDownloader(activity.getExternalCacheDir(), activity).download("http://localhost:" + slow.getLocalPort() + "/next.xml");
			long start = System.currentTimeMillis();
			assertEquals(2, ResultsParser.getLiga(new File("stubs/feeds/next.xml").toURI().toString()).size());
			// Reading the local next.xml, with two results, must take under two seconds, inside
			// the three-second hold, so the parser cannot have waited for the pending download.
			assertTrue(System.currentTimeMillis() - start < 2000);
			// the download ends before the next test
			assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		}
	}
}
