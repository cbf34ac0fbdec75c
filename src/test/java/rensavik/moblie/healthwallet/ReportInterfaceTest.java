/*
 * Robolectric tests for ReportInterface that serve PDF reports from a local HTTP server. They
 * check that reports are downloaded, cached by report key and creation date, and opened in a PDF
 * viewer. The server counts each /report request, so a test can tell a cached open from a new
 * download, while /broken sends a body cut short. Another test checks that a Base64 PDF is saved
 * through MediaStore and then offered in a chooser.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import rensavik.moblie.healthwallet.javascript.ReportInterface;
import rensavik.moblie.healthwallet.util.SystemUtils;

public class ReportInterfaceTest extends MainScreenTest {
    /**
     * Downloaded and saved bytes are compared with this array exactly.
     */
    private static final byte[] PDF = "%PDF-1.4 blood test report".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private final AtomicInteger downloads = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and keyInfo reads it back so each run uses its own.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, PDF.length);
            exchange.getResponseBody().write(PDF);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            // A response length of 0 selects chunked encoding, so no header tells the client how
            // long the body should be.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(PDF, 0, 8);
            exchange.getResponseBody().flush();
            throw new IllegalStateException("connection lost");   // the body ends before its last chunk
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ReportInterface report() {
        return bridge("ReportInterface");
    }

    private String keyInfo(String path, String creationDate) {
        // Builds the JSON the page would pass in: reportKey R100, the given creationDate, and a
        // GET download from this server with an Accept header.
        return "{\"reportKey\":\"R100\",\"creationDate\":\"" + creationDate + "\",\"downloadInfo\":{\"downloadUrl\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + path + "\",\"methods\":\"GET\",\"headers\":{\"Accept\":\"application/pdf\"},\"requestBody\":\"\"}}";
    }

    private Uri viewedPdf() {
        // Lets the download finish and its result post to the main thread before checking which
        // activity started.
        pageCall();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        return view.getData();
    }

    @Test
    public void reportIsDownloadedAndOpenedInAViewer() throws Exception {
        report().native_openReport(keyInfo("/report", "20261201"));
        Uri pdf = viewedPdf();
        // The viewer is given a content Uri rather than a file path.
        assertEquals("content", pdf.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(pdf)) {
            assertArrayEquals(PDF, in.readAllBytes());
        }
        // The latest dialog is no longer showing once the report has opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameReportOpensAgainWithoutADownloadAndAnotherDateReplacesIt() throws Exception {
        report().native_openReport(keyInfo("/report", "20261201"));
        viewedPdf();
        report().native_openReport(keyInfo("/report", "20261201"));
        viewedPdf();
        // The second open with the same key and date reuses the saved file, so the server saw only
        // one request.
        assertEquals(1, downloads.get());

        report().native_openReport(keyInfo("/report", "20261205"));
        viewedPdf();
        assertEquals(2, downloads.get());
        // Files are named reportKey§creationDate.pdf, and a new date for the same key removes the
        // older file.
        assertFalse(new File(SystemUtils.getDefaultFolderPath(activity) + "/Report/R100§20261201.pdf").exists());
        assertTrue(new File(SystemUtils.getDefaultFolderPath(activity) + "/Report/R100§20261205.pdf").exists());
    }

    @Test
    public void failedDownloadAndBadRequestShowTheirToasts() throws Exception {
        // The server has no context for /missing, so it answers 404.
        report().native_openReport(keyInfo("/missing", "20261201"));
        pageCall();
        assertEquals("PDF를 다운받을 수 없습니다.", ShadowToast.getTextOfLatestToast());

        // A download cut off partway leaves no file that a later call would open as the report.
        report().native_openReport(keyInfo("/broken", "20261201"));
        pageCall();
        assertEquals("오류가 발생하였습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(SystemUtils.getDefaultFolderPath(activity) + "/Report/R100§20261201.pdf").exists());

        // For malformed JSON the toast is checked without pageCall, so it must already be showing
        // when the call returns.
        report().native_openReport("{not json");
        assertEquals("오류가 발생하였습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedPdfGoesToDownloadsThroughMediaStore() throws Exception {
        Uri saved = Uri.parse("content://media/external_primary/downloads/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Writes to this Uri land in written, so the saved bytes can be compared.
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, written);

        // The data URL prefix is sent along with the Base64 body, and NO_WRAP keeps the body on
        // one line.
        report().native_downloadPdf("data:application/pdf;base64," + Base64.encodeToString(PDF, Base64.NO_WRAP), "result.pdf");

        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("result.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertArrayEquals(PDF, written.toByteArray());
        // After saving, the file is offered through a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
