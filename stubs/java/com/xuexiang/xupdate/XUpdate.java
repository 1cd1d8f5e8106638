// Stand-in for the XUpdate library (outside SDK, no registry serves it): update() asks the URL on a background thread and logs the answer.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String url;

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * This only fetches and logs the body, unlike XUpdate, which also parses the answer and
         * can prompt the user to update.
         */
        public void update() {
            final String updateUrl = url;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(updateUrl).openConnection();
                        int code = conn.getResponseCode();
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        conn.disconnect();
                        Log.i("XUpdate", "update " + updateUrl + " " + code + " " + out.toString("UTF-8"));
                    } catch (Exception e) {
                        Log.e("XUpdate", "update " + updateUrl + " failed", e);
                    }
                }
            }).start();
        }
    }
}
