package fenrerix;

import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import backup.Activity_Backup_Manual;

import data.ErrorHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.Set;

import paths.PathStrategy;

public final class BackupFileProvider extends FileProvider {
    /**
     * Fixed path to this app's database file under the data directory.
     */
    public final File databaseFile = new File(
            Environment.getDataDirectory() + "/data/alarm.clock.calendar.reminder.pro/databases/DB_REMINDER");

    public final Uri exportDatabaseUri(Activity_Backup_Manual context) throws IOException {

        // Each export overwrites the previous backup file of the same name.
        File outputFile = new File(context.getFilesDir(), "BACKUP_REMINDER_MADE_EASY.db");

        // copy database to output file
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(this.databaseFile).getChannel();
            outChannel = new FileOutputStream(outputFile).getChannel();
            // A single transferTo call copies the whole file; a partial transfer is not retried.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            // Both channels are closed even when the copy fails.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
        PathStrategy strategy = FileProvider.c(context, "alarm.clock.calendar.reminder.pro");

        // and return a URI to it
        try {
            String path;
            path = outputFile.getCanonicalPath();

            File bestMatchRoot = null;
            String bestMatchName = null;
            for (Map.Entry<String, File> configEntry : (Set<Map.Entry<String, File>>) strategy.roots.entrySet()) {
                final String rootPath = configEntry.getValue().getPath();
                final String normalizedPath = FileProvider.a(path);
                final String normalizedRoot = FileProvider.a(rootPath);
                // A root matches only on a whole path segment; the root /a does not match /ab.
                if ((normalizedPath.equals(normalizedRoot) || normalizedPath.startsWith(normalizedRoot + "/"))
                        && (bestMatchRoot == null
                        || rootPath.length() > bestMatchRoot.getPath().length())) {
                    bestMatchRoot = configEntry.getValue();
                    bestMatchName = configEntry.getKey();
                }
            }

            if (bestMatchRoot != null) {
                final Uri.Builder uriBuilder = new Uri.Builder().scheme("content").authority(strategy.authority);

                String rootPath = bestMatchRoot.getPath();
                String encodedFileName;
                if (rootPath.endsWith("/")) {
                    // A root that ends in a slash already holds the separator, so nothing more is
                    // skipped.
                    encodedFileName = path.substring(rootPath.length());
                } else {
                    // For root /x and path /x/f.db, this skips "/x/" and leaves "f.db".
                    encodedFileName = path.substring(rootPath.length() + 1);
                }

                // Slashes in the relative path are kept as they are; the root name is fully
                // encoded.
                encodedFileName = Uri.encode(bestMatchName) + '/' + Uri.encode(encodedFileName, "/");

                return uriBuilder.encodedPath(encodedFileName).build();
            } else {
                ErrorHelper.fail(path, "Failed to find configured root that contains ");
                // Reached only if fail returns.
                return null;
            }
        } catch (IOException e) {
            ErrorHelper.fail(outputFile, "Failed to resolve canonical path for ");
            return null;
        }
    }
}
