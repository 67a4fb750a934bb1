/*
 * Parses a JSON profile response into a tracking request. Only the top-level profileData object is
 * read. Its uids and data objects become uid and data entries, siteId and the three date fields
 * fill the builder, and any other key at either level is skipped.
 */
package app.signal.util;

import android.util.JsonReader;

import app.signal.tracking.TrackingRequest;
import app.publish.sync.ProfileBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ProfileJsonReader {

  public static TrackingRequest parseProfile(InputStream inputStream) throws IOException {
    final ProfileBuilder builder = new ProfileBuilder();
    final JsonReader jr = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
    try {
      jr.beginObject();
      while (jr.hasNext()) {
        String name = jr.nextName();
        if ("profileData".equals(name)) {
          jr.beginObject();
          while (jr.hasNext()) {
            String tname = jr.nextName();
            if ("uids".equals(tname)) {
              jr.beginObject();
              while (jr.hasNext()) {
                // Each value is read as a string, e.g. {"uids":{"email":"x"}} adds uid email -> x.
                builder.addUid(jr.nextName(), jr.nextString());
              }
              jr.endObject();
            } else if ("data".equals(tname)) {
              jr.beginObject();
              while (jr.hasNext()) {
                builder.addData(jr.nextName(), jr.nextString());
              }
              jr.endObject();
            } else if ("siteId".equals(tname)) {
              builder.siteId = jr.nextString();
            } else if ("createDate".equals(tname)) {
              builder.created = jr.nextLong();
            } else if ("modifiedDate".equals(tname)) {
              builder.modified = jr.nextLong();
            } else if ("expireDate".equals(tname)) {
              builder.expires = jr.nextLong();
            } else {
              // skipValue consumes a whole unknown value, nested or not, so parsing stays aligned
              // with the next name.
              jr.skipValue();
            }
          }
          jr.endObject();
        } else {
          jr.skipValue();
        }
      }
      jr.endObject();
    } finally {
      // Closing the reader also closes the input stream, even when parsing throws.
      jr.close();
    }

    return builder.build();
  }


}
