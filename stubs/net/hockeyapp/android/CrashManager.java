// Small working replacement for HockeyApp's crash reports, whose library is served only as an AAR
// and whose service can't be had: a crash is saved as a report file in the app's files directory,
// and each register() writes the reports of earlier runs to Logcat under the tag HockeyApp, where
// the real one would upload them, and deletes them.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Scanner;

public class CrashManager {

    private static final String TAG = "HockeyApp";
    private static final String SUFFIX = ".stacktrace";

    private static File reportDir;

    public static void register(Context context) {
        if (reportDir == null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                save(error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
        reportDir = context.getFilesDir();

        for (File report : reportDir.listFiles((dir, name) -> name.endsWith(SUFFIX))) {
            try (Scanner scanner = new Scanner(report)) {
                Log.e(TAG, "crash report " + report.getName() + ": " + scanner.useDelimiter("\\A").next());
            } catch (FileNotFoundException e) {
                Log.e(TAG, "crash report " + report.getName() + " unreadable", e);
            }
            report.delete();
        }
    }

    private static void save(Throwable error) {
        try (PrintWriter writer = new PrintWriter(new File(reportDir, System.currentTimeMillis() + SUFFIX))) {
            error.printStackTrace(writer);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "crash report not saved", e);
        }
    }
}
