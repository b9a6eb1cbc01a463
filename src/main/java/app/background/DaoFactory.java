/*
 * Kotlin Function0 that lets callers put off creating a WorkManager DAO until it is invoked.
 */
package app.background;

import androidx.work.impl.WorkDatabase_Impl;

import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;

/**
 * Each invoke() call builds a new DAO over the shared database. kind picks the type: 0–5 as listed,
 * and any other value yields WorkProgressDao_Impl.
 */
public final class DaoFactory implements kotlin.jvm.functions.Function0 {

    /**
     * Passed to every DAO this instance builds.
     */
    public final WorkDatabase_Impl database;
    /**
     * Fixed at construction, so one instance returns the same DAO type on every call.
     */
    public final int kind;

    public DaoFactory(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // Example: kind 3 yields WorkTagDao_Impl, while 6 or -1 reach the default branch.
        switch (this.kind) {
            case 0:
                return new PreferenceDao_Impl(this.database);
            case 1:
                return new SystemIdInfoDao_Impl(this.database);
            case 2:
                return new DependencyDao_Impl(this.database);
            case 3:
                return new WorkTagDao_Impl(this.database);
            case 4:
                return new WorkNameDao_Impl(this.database);
            case 5:
                return new WorkSpecDao_Impl(this.database);
            default:
                return new WorkProgressDao_Impl(this.database);
        }
    }
}
