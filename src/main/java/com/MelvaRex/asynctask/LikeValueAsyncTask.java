/*
 * Sends a bookmark request to a remote endpoint on a background thread and returns the raw
 * response body as a string. The recipe id, tag name and user id are posted as form fields, and
 * the result is handed back through the usual AsyncTask flow.
 */
package com.MelvaRex.asynctask;

import android.os.AsyncTask;

import com.MelvaRex.adapters.RecommendationRecipeListAdapter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class LikeValueAsyncTask extends AsyncTask<String, Object, Object> {
    public LikeValueAsyncTask(RecommendationRecipeListAdapter recommendationRecipeListAdapter) {

    }

    /**
     * Expects params in the order recipe id, tag name, user id. Any exception, including an index
     * error when fewer than three are given or a network failure, is printed and leaves the result
     * null.
     */
    @Override
    protected String doInBackground(String... params) {
        String response = null;

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("recipe_id", params[0]));
            nameValuePairs.add(new BasicNameValuePair("tag_name", params[1]));
            nameValuePairs.add(new BasicNameValuePair("user_id", params[2]));
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://api.recipes.example/mfb_v1/bookmark_recipe/");
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse responseGet = httpClient.execute(httpPost);
            HttpEntity resEntityGet = responseGet.getEntity();
            InputStream is = resEntityGet.getContent();
            int ch;

            // Reads with the platform default charset, one character at a time, until read()
            // returns -1 at end of stream.
            InputStreamReader isr = new InputStreamReader(is);

            StringBuffer sb = new StringBuffer();

            while ((ch = isr.read()) != -1)
                sb.append((char) ch);

            response = sb.toString();

            System.out.println("respnse>>>>" + response);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;

    }

}
