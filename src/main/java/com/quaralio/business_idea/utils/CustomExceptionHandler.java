/*
 * Handles uncaught exceptions by turning the stack trace into text and writing it, with a
 * timestamp, to a file in a folder named after the package on external storage. It then passes the
 * exception on to the handler that was the default when this one was built. defaultUEH is read in
 * the constructor, so the instance has to be created before it is installed as the default.
 */
package com.quaralio.business_idea.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;
    private String fileName;
    private String localPath;
    private Context context;
    private String url;

    public CustomExceptionHandler(Context context, String fileName, String url) {
        File file_storage = Environment.getExternalStorageDirectory();
        this.context = context;
        this.localPath = file_storage.getAbsolutePath() + File.separator + context.getPackageName();
        this.fileName = fileName;
        this.url = url;
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        exception.printStackTrace(printWriter);
        String stacktrace = stackTrace.toString();
        printWriter.close();
        if (this.localPath != null) {
            // The timestamp goes into the same variable, so every step after this one also sees it
            // at the front.
            stacktrace = DateTimeUtil.getTimeNow(DateTimeUtil.DATE_FORMAT_ddMMMyyyyHHmmss) + "\n" + stacktrace;
            writeToFile(stacktrace, this.fileName);
        }
        if (this.url != null) {
            sendToServer(stacktrace, this.fileName);
        }
        this.defaultUEH.uncaughtException(t, exception);
    }

    private void writeToFile(String currentStacktrace, String fileName) {
        try {
            new File(this.localPath).mkdirs();
            // FileWriter without append replaces the file, so it holds only the latest crash.
            BufferedWriter bos = new BufferedWriter(new FileWriter(this.localPath + "/" + fileName));
            bos.write(currentStacktrace);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendToServer(String currentStacktrace, String fileName) {
    }
}
