/*
 * Builds styled text by joining HTML fragments with colored font spans, turning newlines in the
 * trailing text into line breaks, and parsing the result with Android's HTML parser. The
 * four-argument form does this for one label and value pair, and the eight-argument form does it
 * for two pairs in sequence.
 */
package com.melsalor.cloudphone.utils;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {
    public static Spanned fromHtml(String s1, String c1, String s2, String s3) {

        // s3 must be non-null. For "a\nb" the split gives ["a", "b"], which is joined as "a<br
        // />b". Text without a newline is appended unchanged.
        String[] as3 = null;
        if (s3.contains("\n")) {
            as3 = s3.split("\n");
        }
        StringBuffer sbS3 = new StringBuffer();
        // A string made only of newlines splits to an empty array, so the else branch appends it
        // unchanged. split drops trailing newlines, so "a\n" becomes just "a".
        if (as3 != null && as3.length > 0) {
            for (int i = 0; i < as3.length; i++) {
                sbS3.append(as3[i]);
                if (i != as3.length - 1) {
                    sbS3.append("<br />");
                }
            }
        } else {
            sbS3.append(s3);
        }

        // c1 goes into the color attribute verbatim, so it must be a value the parser accepts,
        // such as "#ff0000".
        return Html.fromHtml(s1
                + "<font color='" + c1 + "'>" + s2 + "</font>"
                + sbS3.toString());
    }

    public static Spanned fromHtml(String s1, String c1, String s2, String s3,
                                   String s4,
                                   String c2, String s5, String s6) {

        String[] as3 = null;
        if (s3.contains("\n")) {
            as3 = s3.split("\n");
        }
        StringBuffer sbS3 = new StringBuffer();
        if (as3 != null && as3.length > 0) {
            for (int i = 0; i < as3.length; i++) {
                sbS3.append(as3[i]);
                if (i != as3.length - 1) {
                    sbS3.append("<br />");
                }
            }
        } else {
            sbS3.append(s3);
        }

        // Same newline handling as s3, and s6 must also be non-null.
        String[] as6 = null;
        if (s6.contains("\n")) {
            as6 = s6.split("\n");
        }
        StringBuffer sbS6 = new StringBuffer();
        if (as6 != null && as6.length > 0) {
            for (int i = 0; i < as6.length; i++) {
                sbS6.append(as6[i]);
                if (i != as6.length - 1) {
                    sbS6.append("<br />");
                }
            }
        } else {
            sbS6.append(s6);
        }

        // The output order is s1, colored s2, s3, s4, colored s5, then s6.
        return Html.fromHtml(s1
                + "<font color='" + c1 + "'>" + s2 + "</font>"
                + sbS3.toString()
                + s4
                + "<font color='" + c2 + "'>" + s5 + "</font>"
                + sbS6.toString());
    }
}
