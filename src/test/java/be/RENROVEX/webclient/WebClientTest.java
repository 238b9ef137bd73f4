package be.RENROVEX.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each job of the web client over HTTP against src/main/webapp as web.xml and jetty-env.xml join it,
 * each test in a browser session of its own.
 */
public class WebClientTest {

	/**
	 * Shared by all tests: started once before the first test and stopped after the last.
	 */
	private static Server server;
	/**
	 * Scheme, host and bound port, known only once the server has started.
	 */
	private static String base;
	private HttpClient browser;

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		// Adds the env and plus configurations after the fragment one so that jetty-env.xml is
		// read and its JNDI entries are bound; without them contextOverviewShowsBindings finds no
		// bindings. This must happen before server.start().
		Configuration.ClassList.setServerDefault(server).addAfter(FragmentConfiguration.class.getName(),
				"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		// Context path "/" puts the servlets at /waar and /context.
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
		// No port is set on the connector, so Jetty binds a free one at start; getLocalPort is
		// read only after start() for that reason.
		base = "http://127.0.0.1:" + connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Before
	public void newSession() {
		// A new CookieManager means no session cookie is carried over, so each test begins on the
		// Main presentation.
		browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	/**
	 * Returns only the body; the HTTP status is not checked.
	 */
	private String get(String path) throws Exception {
		return browser.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Submits the form of the current presentation; fields are name, value, name, value, ... */
	private String post(String... fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			// Names are sent as is and only values are encoded, e.g. ("USERID", "a b", "PASSWORD",
			// "") gives "USERID=a+b&PASSWORD=". An odd number of arguments throws
			// ArrayIndexOutOfBoundsException, and no arguments sends an empty body.
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
		}
		// Always posts to /waar, which submits the form of the function currently on top in this
		// session.
		return browser.send(HttpRequest.newBuilder(URI.create(base + "/waar")).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	private String create(String userID, String language) throws Exception {
		get("/waar?function=UsersCreate");
		// Returns the page shown after submitting, which is Main on success or the create form
		// with an error.
		return post("USERID", userID, "PASSWORD", "secret", "LANGUAGE", language);
	}

	@Test
	public void mainMenuLinksEachFunction() throws Exception {
		String page = get("/waar");
		assertTrue(page.contains("<title>Main</title>"));
		// Splitting on the link prefix gives one more piece than there are links, so 8 links give
		// 9 pieces.
		assertEquals(8, page.split("href=\"\\?function=").length - 1);
		// On Main alone, ?exit leaves Main in place and no Exit link is offered.
		assertFalse("Main never leaves", get("/waar?exit").contains("?exit"));
	}

	@Test
	public void createRefusesExistingIDAndUnknownLanguage() throws Exception {
		// The form is prefilled with the server's default language; the server runs in this JVM,
		// so the two match.
		assertTrue(get("/waar?function=UsersCreate").contains("name=\"LANGUAGE\" value=\"" + Locale.getDefault().getLanguage() + "\""));
		assertTrue(post("USERID", "carl", "PASSWORD", "secret", "LANGUAGE", "en").contains("<title>Main</title>"));
		assertTrue(create("carl", "fr").contains("User ID carl exists already"));
		// After the duplicate error the create form is still shown, so this post resubmits it
		// directly.
		assertTrue(post("USERID", "cora", "PASSWORD", "secret", "LANGUAGE", "xx").contains("xx is not an ISO 639 language code"));
		assertTrue(get("/waar?exit").contains("<title>Main</title>"));
		String users = get("/waar?function=UsersOverview");
		assertTrue(users.contains("<td>carl</td>"));
		// A create refused for its language stores nothing.
		assertFalse(users.contains("cora"));
	}

	@Test
	public void overviewListsUsers() throws Exception {
		create("olga", "en");
		create("otto", "nl");
		String users = get("/waar?function=UsersOverview");
		assertTrue(users.contains("<td>olga</td>") && users.contains("<td>otto</td>"));
	}

	@Test
	public void deleteConfirmsThenDeletes() throws Exception {
		create("dirk", "nl");
		get("/waar?function=UsersDelete");
		assertTrue(post("USERID", "nobody").contains("Unknown user ID nobody"));
		String confirm = post("USERID", "dirk");
		assertTrue(confirm.contains("User ID: dirk") && confirm.contains("Language: nl") && confirm.contains("Disabled: false"));
		// An empty post confirms the deletion on the confirmation page.
		assertTrue(post().contains("<title>Main</title>"));
		assertFalse(get("/waar?function=UsersOverview").contains("dirk"));
	}

	@Test
	public void deleteWithUserIDOpensConfirmationAndShowsInContext() throws Exception {
		create("dana", "de");
		// The USERID query parameter arrives with the function start, so the ID form is skipped
		// and the confirmation opens at once.
		assertTrue(get("/waar?function=UsersDelete&USERID=dana").contains("User ID: dana"));
		String context = get("/context");
		// The context page lists functions bottom first, so Main comes before the delete.
		assertTrue(context.indexOf("Main at Main") < context.indexOf("Delete a WAAR User ID at UsersDeleteConfirm"));
		assertTrue(context.contains("USERID: dana"));
		// Exiting from the confirmation leaves the user in place, as the next line checks.
		assertTrue("Exit leaves the user", get("/waar?exit").contains("<title>Main</title>"));
		assertTrue(get("/waar?function=UsersOverview").contains("dana"));
	}

	@Test
	public void manageChangesLanguageOrPassword() throws Exception {
		create("mia", "en");
		get("/waar?function=UsersManage");
		assertTrue(post("USERID", "mia").contains("name=\"LANGUAGE\" value=\"en\""));
		assertTrue(post("USERID", "mia", "PASSWORD", "", "LANGUAGE", "zz").contains("zz is not an ISO 639 language code"));
		assertTrue(post("USERID", "mia", "PASSWORD", "", "LANGUAGE", "fr").contains("<title>Main</title>"));
		get("/waar?function=UsersManage&USERID=mia");
		assertTrue(post("USERID", "mia", "PASSWORD", "other", "LANGUAGE", "it").contains("<title>Main</title>"));
		assertTrue(get("/waar?function=UsersManage&USERID=mia").contains("name=\"LANGUAGE\" value=\"it\""));
		assertTrue(post("USERID", "mia", "PASSWORD", "third", "LANGUAGE", "zz").contains("zz is not an ISO 639 language code"));
		// A failed language check leaves the stored language unchanged, even though a new password
		// came with it.
		assertTrue("A bad language keeps the user", get("/waar?function=UsersManage&USERID=mia").contains("name=\"LANGUAGE\" value=\"it\""));
	}

	@Test
	public void attributePoolListsAndRemovesNames() throws Exception {
		get("/waar?function=UsersOverview");
		// Visiting UsersOverview first puts USERLIST into the pool.
		assertTrue(get("/waar?function=AttributeTypePoolOverview").contains("<td>USERLIST</td>"));
		get("/waar?function=AttributeTypePoolRemove");
		assertFalse(post("NAME", "USERLIST").contains("<td>USERLIST</td>"));
	}

	@Test
	public void contextOverviewShowsBindings() throws Exception {
		String page = get("/waar?function=ContextOverview");
		assertTrue(page.contains("<td>SIRA_PRISE</td>"));
		assertTrue(page.contains("Host: localhost") && page.contains("Port: 5432"));
		assertTrue(page.contains("DataSource: org.postgresql.ds.PGSimpleDataSource"));
	}

	@Test
	public void propertiesOverviewShowsSystemProperties() throws Exception {
		assertTrue(get("/waar?function=PropertiesOverview").contains("<td>java.version</td><td>" + System.getProperty("java.version") + "</td>"));
	}

	@Test
	public void unknownFunctionIsReported() throws Exception {
		assertTrue(get("/waar?function=Nothing").contains("Unknown function Nothing"));
		assertTrue(get("/waar?function=UsersFunction").contains("Unknown function UsersFunction"));
	}
}
