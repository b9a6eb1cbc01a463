/*
 * Bundles several unrelated callbacks in one class: a picked-audio importer, a locale-settings
 * opener, two database jobs, a database-helper factory, a gzip JSON event uploader, a billing-flow
 * launcher and a window-insets handler. Each callback casts target to the one type it expects, so
 * an instance works only for the callback that matches what was passed in, and a mismatch fails
 * with ClassCastException. Only execute() reads kind, choosing between its two jobs; every other
 * method ignores it. send() is a plain public method rather than an interface override and can
 * throw IOException to its caller.
 */
package app.background;

import alarm.clock.calendar.reminder.pro.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.google.android.material.snackbar.SnackbarContentLayout;

import create.Activity_Create;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.dispatch.DataSource;
import app.dispatch.ErrorReporter;
import app.settings.EmptyClickListener;
import app.settings.TransportContextLoader;

import widget.DataEncoder;
import widget.ScheduleHolder;
import com.google.android.material.snackbar.Snackbar;
import json.EncoderConfig;
import json.JsonWriter;
import com.android.billingclient.api.BillingFlowParams;
import listeners.DeleteConfirmListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.activity.result.ActivityResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import backend.TransportConfig;
import logging.TransportLog;
import payload.EventPayload;
import payload.LogResponse;
import config.DatabaseConfiguration;
import sqlite.DatabaseConfigFactory;
import sqlite.DatabaseConfig;
import sqlite.OpenHelperCallback;
import runtime.EventRequestFactory;
import helper.DatabaseOpenHelper;
import upload.DatabaseProvider;
import encoding.EncodingException;
import store.DatabaseHolder;
import guard.ResultHandler;
import com.android.billingclient.api.ProductDetailsResponseListener;

import preference.Activity_Preference;
import preference.Activity_Preference_Sub;

public final class Dispatcher implements DatabaseConfigFactory, OnApplyWindowInsetsListener, androidx.activity.result.ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener, ResultHandler, ProductDetailsResponseListener {
    /**
     * Read only by execute(): 9 selects the log-cleanup branch, and any other value selects the
     * rescheduling branch.
     */
    public final int kind;
    /**
     * Each callback casts this object to its own expected type without checking it for null first.
     */
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        // Copies a picked file into shared storage as a notification sound, then confirms with a
        // snackbar.
        Activity_Preference_Sub activity = (Activity_Preference_Sub) this.target;
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        // -1 is Activity.RESULT_OK; a cancelled pick or a result without data does nothing.
        if (resultCode == -1 && intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    String fileName = null;
                    // Only content URIs can be queried for a display name; other schemes go
                    // straight to the path fallback.
                    if ("content".equals(uri.getScheme())) {
                        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            // A missing column reports -1 and an empty cursor fails moveToFirst,
                            // so either case leaves fileName null.
                            if (nameIndex != -1 && cursor.moveToFirst()) {
                                fileName = cursor.getString(nameIndex);
                            }
                            cursor.close();
                        }
                    }
                    // Names are tried in order: the provider's display name, then the URI's last
                    // path segment, then custom_sound_ plus the current epoch milliseconds with an
                    // .mp3 suffix.
                    if (fileName == null) {
                        fileName = uri.getLastPathSegment();
                    }
                    if (fileName == null) {
                        fileName = "custom_sound_" + System.currentTimeMillis() + ".mp3";
                    }
                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName);
                    values.put("mime_type", "audio/mpeg");
                    // The entry goes under the notifications directory of shared audio storage,
                    // and its MIME type is always audio/mpeg whatever the source.
                    values.put("relative_path", Environment.DIRECTORY_NOTIFICATIONS);
                    Uri outUri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    // insert() can return null when the provider refuses the row, and then nothing
                    // is copied.
                    if (outUri == null) {
                        Toast.makeText(activity, "Unable to create file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both streams close even when the copy fails midway.
                    try (InputStream inputStream = contentResolver.openInputStream(uri);
                         OutputStream outputStream = contentResolver.openOutputStream(outUri)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read() returns -1 at the end of the stream, which ends the loop; a
                        // zero-length read would also stop it.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the ✕
                    // action or another snackbar dismisses it.
                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.rootLayout), activity.getString(R.string.msg_custom_sound_added), -2);
                    snackbar.setAction("✕", new EmptyClickListener());
                    // The action text is tinted green by reaching into the snackbar's first child;
                    // if that child is not a SnackbarContentLayout the cast throws and the catch
                    // below reports it.
                    int color = Color.parseColor("#4CAF50");
                    ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
                    snackbar.show();
                } catch (Exception e7) {
                    // Any failure, whether from the query, insert, streams or view cast, is
                    // printed and shown as a long toast with the exception message.
                    e7.printStackTrace();
                    Toast.makeText(activity, "Error: " + e7.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override // Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // Opens the system language settings from the hosting fragment.
        Intent intent = new Intent("android.settings.LOCALE_SETTINGS");
        ((Activity_Preference_Sub.DateTimeStyleFragment) this.target).startActivity(intent);
        // Returning false leaves the click unhandled, so the preference's own default handling can
        // still run.
        return false;
    }

    @Override // guard.ResultHandler
    public final Object execute() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 9:
                DatabaseHolder databaseHolder = ((DatabaseProvider) obj).databaseHolder;
                SQLiteDatabase database = databaseHolder.getDatabase();
                // Both statements share one transaction: if either throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls both back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The upload time comes from the holder's clock at the moment the statement is
                    // built.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + databaseHolder.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                // For any kind but 9, first must be a DatabaseHolder and second a DataSource. The
                // list is loaded inside a transaction, and each entry is passed to scheduleJob
                // with 1 and false.
                ScheduleHolder scheduleHolder = (ScheduleHolder) obj;
                for (EventRequestFactory eventRequestFactory : (Iterable<EventRequestFactory>) ((DatabaseHolder) scheduleHolder.first).inTransaction(new TransportContextLoader(8))) {
                    ((DataSource) scheduleHolder.second).scheduleJob(eventRequestFactory, 1, false);
                }
                return null;
        }
    }

    @Override // sqlite.DatabaseConfigFactory
    public final DatabaseConfig create(DatabaseConfiguration configuration) {
        Context context = (Context) this.target;
        String name = (String) configuration.name;
        OpenHelperCallback configHolder = (OpenHelperCallback) configuration.callback;
        // getClass() on a null callback throws NullPointerException, so a missing callback fails
        // before the name is checked.
        configHolder.getClass();
        // An empty name is rejected just like null; if fail() returns, null is handed back instead
        // of a helper.
        if (name == null || name.length() == 0) {
            TransportContextLoader.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new DatabaseOpenHelper(context, name, configHolder, true, true);
    }

    /**
     * Posts one gzip-compressed JSON payload to dataSource's URL and builds the result from the
     * status code, an optional redirect URL and the parsed nextRequestMillis. Only failures while
     * opening or writing are turned into codes; errors while reading the response propagate as
     * IOException.
     */
    public final com.google.android.gms.internal.auth.h0 send(DataSource dataSource) throws IOException {
        TransportConfig cctTransportBackend = (TransportConfig) this.target;
        URL url = (URL) dataSource.context;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when that level is enabled for the tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connecting may take up to 30000 ms (30 s); the read timeout comes from the backend's
        // configuration.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are handed back below with
        // their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        // The request body is gzip-compressed JSON, and a gzip response is accepted and unwrapped
        // further down.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) dataSource.cache;
        // The API key header is sent only when dataSource supplies one.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            // The payload is written through a BufferedWriter into the gzip stream, using the
            // encoder's object, value and fallback encoders and its null-value setting.
            DataEncoder dataEncoder = cctTransportBackend.encoder;
            EventPayload eventPayload = (EventPayload) dataSource.store;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig encoderConfig = (EncoderConfig) dataEncoder.value;
            JsonWriter jsonWriter = new JsonWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            jsonWriter.add(eventPayload);
            jsonWriter.finish();
            // The writer is not a try resource, so this flush pushes buffered text into the gzip
            // stream before it closes; closing the gzip stream writes its trailer and closes the
            // connection's output stream.
            jsonWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e10) {
            // ConnectException and UnknownHostException are IOExceptions, so they are caught first
            // and map to 500; any other I/O or encoding failure while writing maps to 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e10);
            return new com.google.android.gms.internal.auth.h0(500, null, 0L);
        } catch (EncodingException | IOException e11) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e11);
            return new com.google.android.gms.internal.auth.h0(400, null, 0L);
        }
        // From here on nothing is caught, so a failure such as one from getResponseCode() reaches
        // the caller as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: 503 returns 503 with null and 0, 200 parses the body, and 307 skips both checks
        // and returns its Location.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new com.google.android.gms.internal.auth.h0(responseCode, null, 0L);
            }
            // The body is unzipped only when the server marks it gzip; otherwise the raw stream is
            // parsed.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestMillis;
                return new com.google.android.gms.internal.auth.h0(responseCode, null, nextRequestMillis);
            }
        }
        // Redirects hand the new location back to the caller.
        String headerField = httpURLConnection.getHeaderField("Location");
        return new com.google.android.gms.internal.auth.h0(responseCode, new URL(headerField), 0L);
    }

    /**
     * Launches a purchase for the first product returned, using the listener's billing client and
     * activity.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryResult) {
        // 0 is BillingResponseCode.OK; any error or an empty product list ends the call silently.
        if (billingResult.getResponseCode() != 0 || queryResult.getProductDetailsList().isEmpty()) {
            return;
        }
        ProductDetails productDetails = queryResult.getProductDetailsList().get(0);
        DeleteConfirmListener deleteConfirmListener = (DeleteConfirmListener) this.target;
        ProductDetailsParams.Builder newBuilder = ProductDetailsParams.newBuilder();
        newBuilder.setProductDetails(productDetails);
        // Only products with a one-time purchase offer get an offer token; others are launched
        // with their product details alone.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            String offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
            if (offerToken != null) {
                newBuilder.setOfferToken(offerToken);
            }
        }
        if (productDetails == null) {
            ErrorReporter.report("ProductDetails is required for constructing ProductDetailsParams.");
            return;
        }
        ProductDetailsParams productDetailsParams = newBuilder.build();
        ArrayList arrayList = new ArrayList();
        arrayList.add(productDetailsParams);
        final ArrayList<ProductDetailsParams> arrayList2 = new ArrayList<>(arrayList);
        final boolean isEmpty = arrayList2.isEmpty();
        if (!isEmpty) {
            for (final ProductDetailsParams productDetailsParams2 : arrayList2) {
                if (productDetailsParams2 == null) {
                    TransportContextLoader.fail("ProductDetailsParams cannot be null.");
                    return;
                }
            }
            final BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
            int hasOldSku = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : 0;
            boolean noExternalId = TextUtils.isEmpty(null);
            if (hasOldSku != 0 && !noExternalId) {
                TransportContextLoader.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return;
            }
            // The flow starts with the single-entry params list built above.
            flowParams.setProductDetailsParamsList(arrayList2);
            ((BillingClient) deleteConfirmListener.billingClient).launchBillingFlow((Activity_Preference) deleteConfirmListener.activity, flowParams.build());
            return;
        }
        TransportContextLoader.fail("Details of the products must be provided.");
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Example: a 48 px navigation bar with a 300 px keyboard open sets translationY to -300;
        // with the keyboard closed it is -48.
        Activity_Create activity = (Activity_Create) this.target;
        // Lift the view above the larger of the two bottom insets.
        activity.bottomView.setTranslationY(-Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom));
        // The insets are returned unchanged, so nothing is consumed here.
        return insets;
    }
}
