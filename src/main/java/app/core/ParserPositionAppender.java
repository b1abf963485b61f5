package app.core;

import org.xmlpull.v1.XmlPullParser;

/**
 * Appends the parser's position description and the given text to the builder and returns its contents.
 **/
public final class ParserPositionAppender {

    public static String appendWithPosition(XmlPullParser parser, StringBuilder sb, String a) {
        // The position comes first, so the text follows the parser's current location.
        sb.append(parser.getPositionDescription());
        sb.append(a);
        return sb.toString();
    }
}
