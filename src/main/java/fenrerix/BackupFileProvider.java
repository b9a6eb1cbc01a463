/*
 * Copies the reminder database file "DB_REMINDER" into a fixed-name file in the app's files
 * directory and returns a content URI for that copy through this FileProvider subclass, so the
 * copy can be shared. The copy uses file channels that are closed in a finally block.
 */
package fenrerix;

import android.net.Uri;

import androidx.core.content.FileProvider;

import backup.Activity_Backup_Manual;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class BackupFileProvider extends FileProvider {
    public final Uri exportDatabaseUri(Activity_Backup_Manual context) throws IOException {

        File outputFile = new File(context.getFilesDir(), "BACKUP_REMINDER_MADE_EASY.db");

        // copy database to output file
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(context.getDatabasePath("DB_REMINDER")).getChannel();
            outChannel = new FileOutputStream(outputFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            // Each channel is closed only if it was opened, so a failure while opening the output
            // file still closes the input channel.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
        // and return a URI to it
        return FileProvider.getUriForFile(context, "alarm.clock.calendar.reminder.pro", outputFile);
    }
}
