// Stand-in for the tweet composer (not served): hands the tweet's text and link to a sharing app.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public final class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
            Intent twitter = new Intent(intent).setPackage("com.twitter.android");
            boolean installed = !context.getPackageManager().queryIntentActivities(twitter, 0).isEmpty();
            // Without the Twitter app, this stub opens the share chooser, while Twitter Kit opens
            // the web tweet page instead.
            context.startActivity((installed ? twitter : Intent.createChooser(intent, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
