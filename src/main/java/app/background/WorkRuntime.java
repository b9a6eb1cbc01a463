package app.background;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * What background work runs with: the app context, its configuration, database and schedulers.
 */
public final class WorkRuntime {
    public final Context context;
    public final Configuration configuration;
    public final WorkDatabase database;
    public final List<Scheduler> schedulers;

    public WorkRuntime(Context context, Configuration configuration, WorkDatabase database, List<Scheduler> schedulers) {
        this.context = context;
        this.configuration = configuration;
        this.database = database;
        this.schedulers = schedulers;
    }
}
