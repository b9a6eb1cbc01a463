package widget.dark;

import alarm.clock.calendar.reminder.pro.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.widget.RemoteViews;

import create.Activity_Create;

import home.Activity_List;

import widget.Wdg_PopUp;

public class Dark_Wdg_Provider extends AppWidgetProvider {

    @Override //handles the actions sent by the widget's click intents
    public final void onReceive(Context astContext, Intent aIntent) {

        // Every broadcast aimed at this provider arrives here, both the widget's own "_VIEW",
        // "_ADD", "_REFRESH" and "_HOME" clicks and the framework's widget broadcasts. Those
        // framework broadcasts match no branch and reach onUpdate through super.onReceive below.
        if (aIntent.getAction().equals("_VIEW")) {
            Intent lIntent = new Intent(astContext, Wdg_PopUp.class); //Reminder pop-up
            // These extras come from the fill-in intent of the tapped list row, merged into the
            // template set in onUpdate. A missing key yields 0 for numbers and null for strings.
            BaseBundle extras = aIntent.getExtras(); //Returns the mapping of all the extended data in this intent as a Bundle object.
            lIntent.putExtra("bID", extras.getInt("bID"));
            lIntent.putExtra("bNEXT_RUN", extras.getLong("bNEXT_RUN"));
            lIntent.putExtra("bEND_DATE", extras.getLong("bEND_DATE"));
            lIntent.putExtra("bADVANCE_RUN", extras.getLong("bADVANCE_RUN"));
            lIntent.putExtra("bADVANCE_RUN_DESC", extras.getString("bADVANCE_RUN_DESC"));
            lIntent.putExtra("bTITLE", extras.getString("bTITLE"));
            lIntent.putExtra("bDESC", extras.getString("bDESC"));
            lIntent.putExtra("bRPT_DESC", extras.getString("bRPT_DESC"));
            lIntent.putExtra("bRPT_TYPE", extras.getString("bRPT_TYPE"));
            lIntent.putExtra("bCATEGORY", extras.getString("bCATEGORY"));
            // An activity started from a receiver's Context needs NEW_TASK because there is no
            // calling task to join.
            lIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }
        else if (aIntent.getAction().equals("_ADD")) {
            Intent lIntent = new Intent(astContext, Activity_Create.class); //Reminder creation
            lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }
        else if (aIntent.getAction().equals("_REFRESH")) {
            // This rebuilds the list data of every placed dark widget, not only the one that sent
            // the broadcast.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(astContext);
            ComponentName name = new ComponentName(astContext, Dark_Wdg_Provider.class);
            int[] ids = appWidgetManager.getAppWidgetIds(name);
            // This triggers the factory's data-set-changed callback, which reloads the rows while
            // keeping the RemoteViews already set.
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.listViewWidget);
        }
        else if(aIntent.getAction().equals("_HOME")){
            Intent lIntent = new Intent(astContext, Activity_List.class); //Reminder list
            lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }

        // It runs for every action so the standard update, delete and enable broadcasts still go
        // to their callbacks.
        super.onReceive(astContext, aIntent); //broadcast is used in all case
    }

    @Override
    public final void onUpdate(Context astContext, AppWidgetManager aAppWidgetManager, int[] aiAppWidgetIds) {
        // The same views are rebuilt for each id. Only the service intent's EXTRA_APPWIDGET_ID
        // differs between widgets.
        for (int appWidgetId : aiAppWidgetIds) {
            RemoteViews remoteView = new RemoteViews(astContext.getPackageName(), R.layout.wdg_layout_dark);
            remoteView.setTextViewText(R.id.widget_app_name,astContext.getString(R.string.app_name_pro));

            // intent used to populate the ListView in the widget.
            Intent lIntent = new Intent(astContext, Dark_Wdg_Service.class); //A class extending RemoteViewsService that can be used from RemoteViews.
            // Add the app widget ID to the intent extras.
            lIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Extras don't count when intents are compared. Encoding the intent, widget id
            // included, into its data makes each widget bind its own adapter instead of sharing
            // one.
            lIntent.setData(Uri.parse(lIntent.toUri(Intent.URI_INTENT_SCHEME))); //Makes the intent unique per widget
            remoteView.setRemoteAdapter(R.id.listViewWidget, lIntent); //Equivalent To setAdapter(). Can be used on the specified AppWidget layout.
            remoteView.setEmptyView(R.id.listViewWidget, R.id.empty_view); //set the empty view to be displayed when the collection has no items.

            Intent clickIntent = new Intent(astContext, Dark_Wdg_Provider.class); //open the event reminder page on pressing the widget list
            clickIntent.setAction("_VIEW");
            // Data used to avoid collisions with Intent.filterEquals().
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // MUTABLE is required here because each row's fill-in intent must add its extras to
            // this template. All three broadcasts use request code 0 and differ only by action,
            // which keeps their PendingIntents apart.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast( //Retrieve a PendingIntent that will perform a broadcast to Dark_Wdg_Provider class
                    astContext, 0, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // setPendingIntentTemplate is used to set the template for the items displayed in the collection.
            remoteView.setPendingIntentTemplate(R.id.listViewWidget, clickPendingIntent);

            Intent btnIntent = new Intent(astContext, Dark_Wdg_Provider.class); //open the event creation page on pressing + sign
            btnIntent.setAction("_ADD");
            PendingIntent lpBtnIntent = PendingIntent.getBroadcast( //Retrieve a PendingIntent that will perform a broadcast to Dark_Wdg_Provider class
                    astContext, 0, btnIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.btnWgtAdd, lpBtnIntent);

            //launcher icon to home page
            Intent launcherIntent = new Intent(astContext, Dark_Wdg_Provider.class);
            launcherIntent.setAction("_HOME");
            // The icon and the top bar share one PendingIntent, so both open the reminder list.
            PendingIntent lPlauncherIntent = PendingIntent.getBroadcast(astContext, 0 , launcherIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.widgetImgLauncher,lPlauncherIntent);
            remoteView.setOnClickPendingIntent(R.id.widgetTopBar,lPlauncherIntent);

            aAppWidgetManager.updateAppWidget(appWidgetId, remoteView); //update the widget
        }
        super.onUpdate(astContext, aAppWidgetManager, aiAppWidgetIds);
    }
}
