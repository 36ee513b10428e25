/*
 * Calls AdService's static request builders, downloader and parsers directly, checks AdItem's
 * field fallbacks, and runs CipherHelper and DepthPageTransformer outside any screen. The
 * downloader meets a local HTTP server whose paths answer with no body, a late body or an error,
 * and a port where nothing listens. The parsers leave their outcome in AdService's static status
 * and message, so each check of those reads only the latest call.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The ad server's requests, downloads and answers, the address cipher and the page transformer. */
public class AdServiceTest extends HostTest {

    @Test
    public void requestsWrapTheirValueUnderReq() {
        // Enter and exit requests share one shape: the package name under req.
        assertEquals("{\"req\":{\"packagename\":\"whats.status.ssw\"}}", AdService.buildEnterAdsRequest("whats.status.ssw"));
        assertEquals("{\"req\":{\"packagename\":\"whats.status.ssw\"}}", AdService.buildExitAdsRequest("whats.status.ssw"));
        assertEquals("{\"req\":{\"topTrending\":\"1\"}}", AdService.buildTopTrendingRequest("1"));
    }

    @Test
    public void downloadRetriesAnEmptyBodyAndTellsConnectAndReadFailuresApart() throws Exception {
        AtomicInteger emptyHits = new AtomicInteger();
        AtomicInteger lateHits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Hits are counted to show the downloader asks three times before giving up on an empty
        // body.
        server.createContext("/empty", exchange -> {
            emptyHits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/late", exchange -> {
            // Whitespace on the first two hits, then JSON; success on the third request shows a
            // blank body is retried like an empty one.
            byte[] body = (lateHits.incrementAndGet() < 3 ? " " : "{\"success\":\"1\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("", AdService.downloadContent(base + "/empty"));
            assertEquals(3, emptyHits.get());
            assertEquals("{\"success\":\"1\"}", AdService.downloadContent(base + "/late"));
            assertEquals(3, lateHits.get());
            // A 500 answer gives -1, unlike the empty string that an empty body gives.
            assertEquals("-1", AdService.downloadContent(base + "/broken"));
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves no listener there, so
        // the next request is refused on connect and answers an empty string.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("", AdService.downloadContent("http://127.0.0.1:" + closedPort + "/enter"));
    }

    @Test
    public void adsParsersKeepBadEntriesAsNullAndTheLatestStatusOnly() {
        // The second data entry is a number, not an object; its slot stays in the list as null, so
        // the size is still 2.
        String ads = "{\"success\":\"1\",\"message\":\"two ads\",\"data\":[{\"app_name\":\"One\"},7]}";
        ArrayList<AdItem> enter = AdService.parseEnterAdsResponse(ads);
        assertEquals(2, enter.size());
        assertEquals("One", enter.get(0).appName);
        assertNull(enter.get(1));
        assertEquals("1", AdService.status);
        assertEquals("two ads", AdService.message);

        // success 0 gives null, with status 0 and a missing message read as empty; text that is
        // not JSON also gives null and clears status.
        assertNull(AdService.parseEnterAdsResponse("{\"success\":\"0\"}"));
        assertEquals("0", AdService.status);
        assertEquals("", AdService.message);
        assertNull(AdService.parseEnterAdsResponse("<html>"));
        assertEquals("", AdService.status);

        assertEquals(2, AdService.parseExitAdsResponse(ads).size());
        // Without success the exit parser returns null yet still records message.
        assertNull(AdService.parseExitAdsResponse("{\"message\":\"none\"}"));
        assertEquals("none", AdService.message);
    }

    @Test
    public void topTrendingParserNeedsResAndReadsMsgOnlyWithStatus() {
        assertNull(AdService.parseTopTrendingResponse("{\"toptrending\":[]}"));
        // With res but no status the list is returned and msg is not read, so message stays empty.
        assertEquals(1, AdService.parseTopTrendingResponse(
                "{\"res\":{\"msg\":\"ignored\",\"toptrending\":[{\"app_name\":\"Top\"}]}}").size());
        assertEquals("", AdService.message);
        assertNull(AdService.parseTopTrendingResponse("{\"res\":{\"status\":\"0\",\"msg\":\"no apps\"}}"));
        assertEquals("0", AdService.status);
        assertEquals("no apps", AdService.message);
    }

    @Test
    public void adItemFallsBackFieldByField() throws Exception {
        AdItem item = new AdItem(new JSONObject("{\"Package_Name\":\"com.example\",\"app_icon\":\"icon.png\"}"));
        assertEquals("com.example", item.packageName);
        assertEquals("icon.png", item.iconUrl);
        assertEquals("", item.appName);
        assertEquals("", item.ratingImageUrl);
        // A null object falls back to empty strings for the fields checked.
        AdItem empty = new AdItem(null);
        assertEquals("", empty.packageName);
        assertEquals("", empty.iconUrl);
    }

    /**
     * The SHA1 digest of the password, Base64 without padding, becomes the PBKDF2 passphrase; with
     * the salt and 65536 iterations it gives a 128-bit AES key for CBC with PKCS5 padding, and the
     * result is Base64 with default flags.
     */
    private static String encrypt(String text, String password, String salt, byte[] iv) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA1").digest(password.getBytes("UTF8"));
        char[] passphrase = Base64.encodeToString(digest, Base64.NO_PADDING).toCharArray();
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(passphrase, salt.getBytes("UTF8"), 65536, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF8")), Base64.DEFAULT);
    }

    @Test
    public void cipherDecryptsItsOwnTextAndGivesNullOnAWrongKeyOrBadBase64() throws Exception {
        byte[] iv = new byte[16];
        String secret = encrypt("a text of this test", "test password", "test salt", iv);
        assertEquals("a text of this test", CipherHelper.create("test password", "test salt", iv).decrypt(secret));
        // A different password derives a different key, and decrypt answers null instead of
        // throwing; bad Base64 and null input give null too.
        assertNull(CipherHelper.create("other password", "test salt", iv).decrypt(secret));
        assertNull(CipherHelper.create("test password", "test salt", iv).decrypt("not base64 !"));
        assertNull(CipherHelper.create("test password", "test salt", iv).decrypt(null));
    }

    @Test
    public void depthTransformerShrinksAndFadesOnlyPagesNextToTheCentre() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 200, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();

        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        // Half a page to the right on a page 200 wide: scale 0.85, alpha 0.5 and a shift of
        // -11.25.
        transformer.transformPage(page, 0.5f);
        assertEquals(0.85f, page.getScaleY(), 0.001f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        assertEquals(-11.25f, page.getTranslationX(), 0.001f);
        // Just left of the centre the page still shrinks, to 0.9, and shifts right by 7.5.
        transformer.transformPage(page, -0.1f);
        assertEquals(0.9f, page.getScaleX(), 0.001f);
        assertEquals(7.5f, page.getTranslationX(), 0.001f);
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        // Resetting at 0 between the two far positions means the alpha 0 at 1.5 comes from that
        // call and is not left over from -1.5.
        transformer.transformPage(page, 0f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
