package com.example.usapennystocks.activites;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Plain HTTP GET helper.
 */
public class UrlReader {
    private static final String TAG = "rush";

    /**
     * Returns the body of urls[0] with each line ending in "\n". On any error it logs and
     * returns whatever was read so far, possibly empty, so callers cannot tell a failure from an
     * empty body. An empty varargs array throws ArrayIndexOutOfBoundsException, which the
     * catch-all handles. The connection is disconnected either way. This method blocks and must
     * not run on the main thread.
     */
    public StringBuilder read(String... urls){
        StringBuilder incomingResult = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader;

        try {
            URL url = new URL(urls[0]);

            connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");

            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                incomingResult.append(line);
                incomingResult.append("\n");
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        }catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return incomingResult;
    }
}
