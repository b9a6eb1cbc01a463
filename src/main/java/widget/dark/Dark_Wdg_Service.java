package widget.dark;

import app.dispatch.DataSource;

import factory.WidgetListFactory;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViewsService;

import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

import androidx.preference.PreferenceManager;

// Extend RemoteViewsService to act as the adapter for the collection view.
public class Dark_Wdg_Service extends RemoteViewsService {
    //onGetViewFactory return the factory class for the collection,
    //each and every widget collection is set with its own remote adapter of type WidgetListFactory
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent aIntent) {
        Context applicationContext = getApplicationContext();
        // The argument 1 selects the dark variant in WidgetListFactory. Light_Wdg_Service passes
        // 0.
        WidgetListFactory factory = new WidgetListFactory(1); //1 is used by the dark widget
        factory.context = null;
        factory.categoryMaps = new CategoryMaps();
        // The application context is used so the factory does not hold on to this service
        // instance.
        factory.context = applicationContext;
        factory.dataSource = new DataSource(applicationContext);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // These format strings are read once, when the factory is built. A later change in
        // preferences reaches the widget only when a new factory is created.
        String dateFormat = preferences.getString(applicationContext.getString(R.string.key_dateFormat), "");
        String timeFormat = preferences.getString(applicationContext.getString(R.string.key_timeFormat), "");
        // An icon key that was never stored reads as 0.
        factory.categoryIcon1 = preferences.getInt("K_CategoryIcon_c1", 0);
        factory.categoryIcon2 = preferences.getInt("K_CategoryIcon_c2", 0);
        factory.categoryIcon3 = preferences.getInt("K_CategoryIcon_c3", 0);
        factory.categoryIcon4 = preferences.getInt("K_CategoryIcon_c4", 0);
        factory.dateFormatter = new DateFormatter(applicationContext, dateFormat, timeFormat);
        return factory;
    }
}
