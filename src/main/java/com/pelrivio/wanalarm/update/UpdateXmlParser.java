package com.pelrivio.wanalarm.update;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads update.xml into a map of the elements the checker uses: version, version_name, name and
 * url, each by its element name.
 */
class UpdateXmlParser {

    HashMap<String, String> parse(InputStream inStream) throws Exception {
        HashMap<String, String> info = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("version".equals(tag) || "version_name".equals(tag) || "name".equals(tag)
                        || "url".equals(tag)) {
                    info.put(tag, parser.nextText().trim());
                }
            }
            eventType = parser.next();
        }
        return info;
    }
}
