/*
 * Downloads a text document in the background, then parses it as JSON on the main thread. When
 * enough days have passed since a stored first-use time, it stores a link and an optional icon in
 * shared preferences. doInBackground returns null on I/O failure, and onPostExecute then does
 * nothing.
 */
package jalreria.fal.abjad;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchData extends AsyncTask<Void, Void, String> {

  SharedPreferences prefs;

  FetchData(SharedPreferences preferences) {
    this.prefs = preferences;
  }

  @Override
  protected String doInBackground(Void... voids) {
    try {
      // The system property "abjad.news.url" points the fetch at another server, such as one on
      // this machine for runs and tests.
      URL newsUrl = new URL(System.getProperty("abjad.news.url", "https://ads.example/ads/fal-kabir.md"));
      HttpURLConnection connection = (HttpURLConnection) newsUrl.openConnection();
      try {
        InputStream in = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          // readLine strips line endings, so each line gets a newline added back.
          result.append(line).append("\n");
        }
        return result.toString();
      } finally {
        connection.disconnect();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(String result) {
    if (result == null) {
      return;
    }
    try {
      JSONObject newsJson = new JSONObject(result);
      // getInt throws JSONException when "show" is missing, which skips the whole update.
      long show = newsJson.getInt("show");
      long currentTime = System.currentTimeMillis();
      if (newsJson.has("fix")) {
        // With no stored first time, the default is now, so the difference is 0 and nothing is
        // written.
        long oldTime = prefs.getLong(NameFortuneActivity.P_FIRST, currentTime);
        // show counts days: 3 gives 3 × 86,400,000 = 259,200,000 ms, and the link is written only
        // when more time than that has passed.
        if (currentTime - oldTime > show * 24L * 60 * 60 * 1000) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString(NameFortuneActivity.P_FIXLINK, newsJson.getString("fix"));
          if (newsJson.has("icon")) {
            editor.putString(NameFortuneActivity.P_FIXLINK_ICON, newsJson.getString("icon"));
          }
          editor.apply();
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
