/*
 * Renders a throwable's printed stack trace as a String, in three forms. The two
 * getExceptionDetail overloads print through a byte stream decoded with the platform default
 * charset and swallow any failure. On failure the Throwable overload returns "" and the Error
 * overload returns "null", and the compiler picks between them by the argument's static type.
 * getThrowableDetail prints through a StringWriter instead.
 */
package com.melsalor.cloudphone.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionTool {
    public static String getExceptionDetail(Throwable th) {
        String str = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(byteArrayOutputStream);
            th.printStackTrace(printStream);
            str = new String(byteArrayOutputStream.toByteArray());
            printStream.close();
            byteArrayOutputStream.close();
        } catch (Throwable unused) {
        }
        return str;
    }

    /**
     * Chosen over the Throwable overload when the argument's declared type is Error or a subclass
     * of it.
     */
    public static String getExceptionDetail(Error th) {
        String str = "null";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(byteArrayOutputStream);
            th.printStackTrace(printStream);
            str = new String(byteArrayOutputStream.toByteArray());
            printStream.close();
            byteArrayOutputStream.close();
        } catch (Throwable unused) {
        }
        return str;
    }

    public static String getThrowableDetail(Throwable th) throws Throwable {
        StringWriter stringWriter = new StringWriter();
        try {
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            th.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.flush();
        } catch (Exception unused) {
        }
        return stringWriter.toString();
    }
}
