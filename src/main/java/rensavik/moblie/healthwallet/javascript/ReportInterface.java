/*
 * Lets web pages open PDF reports. native_openReport parses a JSON descriptor into the shared
 * static jsonObject and calls downloadReport, which keeps one cached file per reportKey under the
 * app's external files folder. A file with the same creationDate is opened directly, older files
 * for that key are deleted, and otherwise DownloadAsyncTask fetches the PDF over HTTP into the
 * static file and opens it in a viewer. native_downloadPdf is separate: it decodes Base64 PDF data
 * from the page, saves it through MediaStore, and offers a chooser to view it. Because state is
 * static, overlapping report requests share one descriptor and one target file.
 */
package rensavik.moblie.healthwallet.javascript;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import rensavik.moblie.healthwallet.activity.WebViewMainActivity;

public class ReportInterface {
    /**
     * Used only by native_downloadPdf. The report path goes through
     * WebViewMainActivity.webViewMainActivity instead.
     */
    private Context context;

    /**
     * Descriptor of the current report request, with the keys reportKey, creationDate and
     * downloadInfo (downloadUrl, methods, headers, requestBody). DownloadAsyncTask reads it later
     * on a worker thread, so a new native_openReport call before a download finishes replaces it.
     */
    static JSONObject jsonObject;

    /**
     * Target PDF path. downloadReport sets it, and DownloadAsyncTask writes, opens or deletes it.
     */
    static File file;
    /**
     * Ends up pointing at the Report subfolder that is scanned for cached files.
     */
    static File directory;

    public ReportInterface(Context context) {
        super();
        this.context = context;
    }

    /**
     * Malformed JSON is logged and reported with a toast, and downloadReport then never runs.
     */
    @JavascriptInterface
    public void native_openReport(String strKeyInfo) throws JSONException {
        try {
            jsonObject = new JSONObject(strKeyInfo);
            downloadReport();
        } catch (JSONException e) {
            Log.d("", e.toString());
            Toast.makeText(WebViewMainActivity.webViewMainActivity, "오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts either bare Base64 or a data:application/pdf;base64, URL; the prefix is stripped
     * only at the start. Any failure, including invalid Base64, which makes Base64.decode throw,
     * is caught and reported with a toast.
     */
    @JavascriptInterface
    public void native_downloadPdf(String base64PdfData, String fileName) throws IOException {
        try {
            // Base64 -> byte[]
            String clean = base64PdfData.replaceFirst("^data:application/pdf;base64,", "");
            byte[] pdfBytes = Base64.decode(clean, Base64.DEFAULT);

            // 다운로드 컬렉션 URI
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");

            Uri collection;
            // RELATIVE_PATH and MediaStore.Downloads exist only from API 29 (Q). On Q and later
            // the file goes to Downloads; earlier versions insert into the general external Files
            // collection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Files.getContentUri("external");
            }
            // insert returns null when the provider refuses the row, which leads to the
            // save-failed toast below.
            Uri fileUri = context.getContentResolver().insert(collection, values);

            if (fileUri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(fileUri)) {
                    if (out != null) {
                        File file = new File(context.getExternalFilesDir(null), fileName);
                        out.write(pdfBytes);
                        out.flush();

                        Toast.makeText(context, "파일 다운로드 완료: " + fileName, Toast.LENGTH_SHORT).show();

                        // PDF 뷰어로 열기
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, "application/pdf");
                        // Gives the chosen viewer read access to the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(intent, "PDF 뷰어 선택"));
                    }
                }

            } else {
                Toast.makeText(context, "파일 저장 실패", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "PDF 변환 또는 저장 실패", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a report from the static jsonObject. It either opens a cached copy, or it clears
     * outdated copies and starts a download.
     */
    public static void downloadReport() {
        try {
            // mkdir creates only one level, so the parent HealthWallet folder is created before
            // Report.
            directory = new File(WebViewMainActivity.webViewMainActivity.getApplicationContext().getExternalFilesDir(null) + "/HealthWallet/");
            if (!directory.exists()) {
                directory.mkdir();
            }

            // java.io.File collapses the doubled slash, so this is HealthWallet/Report under the
            // external files directory.
            directory = new File(WebViewMainActivity.webViewMainActivity.getApplicationContext().getExternalFilesDir(null) + "/HealthWallet//Report/");
            if (!directory.exists()) {
                directory.mkdir();
            }
            // Cache file names join reportKey and creationDate with "§". For example, key R1 and
            // date D2 give R1§D2.pdf.
            file = new File(WebViewMainActivity.webViewMainActivity.getApplicationContext().getExternalFilesDir(null) + "/HealthWallet//Report/" + jsonObject.getString("reportKey") + "§" + jsonObject.getString("creationDate") + ".pdf");

            // A file whose name starts with reportKey is either the current version, which is
            // opened and ends the method, or an older version, which is deleted.
            for (File tempFile : directory.listFiles()) {
                if (tempFile.getName().startsWith(jsonObject.getString("reportKey"))) {

                    if (tempFile.getName().equals(jsonObject.getString("reportKey") + "§" + jsonObject.getString("creationDate") + ".pdf")) {

                        // getUriForFile throws IllegalArgumentException unless a provider with
                        // this authority exists and its paths cover the file.
                        Uri fileUri = FileProvider.getUriForFile(WebViewMainActivity.webViewMainActivity, WebViewMainActivity.webViewMainActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, "application/pdf");
                        // NO_HISTORY keeps the viewer out of the back stack once the user leaves
                        // it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            WebViewMainActivity.webViewMainActivity.startActivity(intent);
                            WebViewMainActivity.endLoading();
                        } catch (Exception e) {
                            Log.e("PDF", e.toString());
                            WebViewMainActivity.endLoading();
                        }
                        // Returning here skips both the remaining files and the download.
                        return;
                    } else {
                        tempFile.delete();
                    }
                }
            }

            // Load pdf
            DownloadAsyncTask task = new DownloadAsyncTask();
            // The arguments are unused. The task reads the static jsonObject and file.
            task.execute("", "");
        } catch (JSONException e) {
            Toast.makeText(WebViewMainActivity.webViewMainActivity, "오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            WebViewMainActivity.endLoading();
            e.printStackTrace();
        }
    }

    /**
     * Fetches the report on a worker thread, saves it to the static file and opens it in a viewer.
     * Any exception deletes the file and shows an error toast on the UI thread.
     */
    private static class DownloadAsyncTask extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            HttpURLConnection connection;
            try {
                JSONObject downloadInfo = jsonObject.getJSONObject("downloadInfo");
                URL url = new URL(downloadInfo.getString("downloadUrl"));
                connection = (HttpURLConnection) url.openConnection();
                if (connection != null) {
                    // Waits 5000 ms to connect. A slower connection throws and ends in the catch
                    // below.
                    connection.setConnectTimeout(5000);

                    // headers may be an empty string or the literal text "null". Otherwise it must
                    // be a JSON object, and each of its key/value pairs becomes a request header.
                    if (!downloadInfo.getString("headers").equals("") && !downloadInfo.getString("headers").equals("null")) {
                        JSONObject headerObject = downloadInfo.getJSONObject("headers");
                        Iterator<String> headerKeys = headerObject.keys();
                        while (headerKeys.hasNext()) {
                            String key = headerKeys.next();
                            String value = headerObject.getString(key);
                            connection.setRequestProperty(key, value);
                        }
                    }

                    connection.setUseCaches(false);
                    connection.setDoInput(true);
                    // "methods" holds the HTTP verb, such as GET or POST. setRequestMethod rejects
                    // unknown verbs with ProtocolException.
                    connection.setRequestMethod(downloadInfo.getString("methods"));

                    // A body is sent only when requestBody is neither empty nor "null".
                    // setDoOutput has to come before getOutputStream, and the text is written as
                    // UTF-8.
                    if (!downloadInfo.getString("requestBody").equals("") && !downloadInfo.getString("requestBody").equals("null")) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        BufferedWriter output_writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                        output_writer.write(downloadInfo.getString("requestBody"));
                        output_writer.flush();
                        output_writer.close();
                        out.close();
                    }

                    int resCode = connection.getResponseCode();
                    // Only 200 and 201 count as success. Any other code shows a toast and never
                    // opens the file for writing.
                    if (resCode == HttpURLConnection.HTTP_OK || resCode == HttpURLConnection.HTTP_CREATED) {
                        // Copies the response in 1024-byte chunks. try-with-resources closes both
                        // streams even if a write fails.
                        try (FileOutputStream fOut = new FileOutputStream(file);
                             InputStream inputStream = connection.getInputStream()) {
                            byte[] buffer = new byte[1024];
                            int bufferLength = 0; //used to store a temporary size of the buffer
                            while ((bufferLength = inputStream.read(buffer)) != -1) {
                                fOut.write(buffer, 0, bufferLength); //add the data in the buffer to the file in the file output stream
                            }
                        }

                        connection.disconnect();

                        Uri fileUri = FileProvider.getUriForFile(WebViewMainActivity.webViewMainActivity, WebViewMainActivity.webViewMainActivity.getApplicationContext().getPackageName() + ".fileprovider", file);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, "application/pdf");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            WebViewMainActivity.webViewMainActivity.startActivity(intent);
                            WebViewMainActivity.endLoading();
                        } catch (Exception e) {
                            Log.e("PDF", e.toString());
                            WebViewMainActivity.endLoading();
                        }
                    } else {
                        // doInBackground runs on a worker thread, so the toast is posted to the UI
                        // thread.
                        WebViewMainActivity.webViewMainActivity.runOnUiThread(() -> {
                            Toast.makeText(WebViewMainActivity.webViewMainActivity, "PDF를 다운받을 수 없습니다.", Toast.LENGTH_SHORT).show();
                            WebViewMainActivity.endLoading();
                        });
                        connection.disconnect();
                    }
                }
            } catch (Exception e) {
                // Removes a partial or empty file, so a later downloadReport call will not find it
                // by name and open it as a cached copy.
                file.delete();
                WebViewMainActivity.webViewMainActivity.runOnUiThread(() -> {
                    Toast.makeText(WebViewMainActivity.webViewMainActivity, "오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
                    WebViewMainActivity.endLoading();
                    Log.e("HttpErr", "Error parsing json");
                });
            }
            return null;
        }

    }
}
