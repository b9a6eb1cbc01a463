package app.background;

import androidx.work.impl.WorkDatabase_Impl;

import dao.AlarmDao;
import dao.LogDao;
import dao.ReminderDao;
import dao.SettingsDao;
import dao.SoundDao;
import dao.TaskDao;
import dao.PreferenceDao;

/**
 * Each get() call builds a new DAO over the shared database. kind picks the type: 0–5 as listed,
 * and any other value yields LogDao.
 */
public final class DaoFactory implements function.Supplier {

    public final WorkDatabase_Impl database;
    public final int kind;

    public DaoFactory(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override // function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new PreferenceDao(this.database);
            case 1:
                return new AlarmDao(this.database);
            case 2:
                return new ReminderDao(this.database);
            case 3:
                return new SettingsDao(this.database);
            case 4:
                return new SoundDao(this.database);
            case 5:
                return new TaskDao(this.database);
            default:
                return new LogDao(this.database);
        }
    }
}
