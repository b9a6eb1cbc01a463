package widget.light;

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

public class Light_Wdg_Provider extends AppWidgetProvider {
    @Override //handles the actions sent by the widget's click intents
    public final void onReceive(Context astContext, Intent aIntent) {

        // Every broadcast aimed at this provider arrives here. Framework widget broadcasts match
        // no branch and reach onUpdate through super.onReceive below.
        if (aIntent.getAction().equals("_VIEW")) {

            // Start the pop up activity
            BaseBundle extras = aIntent.getExtras(); //Returns the mapping of all the extended data in this intent as a Bundle object.
            Intent lIntent = new Intent(astContext, Wdg_PopUp.class); //Reminder pop-up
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
            // NEW_TASK is needed to start an activity from a receiver's Context.
            lIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }
        else if (aIntent.getAction().equals("_ADD")) {
            Intent lIntent = new Intent(astContext, Activity_Create.class); //Reminder creation
            lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }
        else if (aIntent.getAction().equals("_REFRESH")) {
            // This refreshes the lists of all placed light widgets, never the dark ones, because
            // the ComponentName names this provider.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(astContext);
            ComponentName name = new ComponentName(astContext, Light_Wdg_Provider.class);
            int[] ids = appWidgetManager.getAppWidgetIds(name);
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.listViewWidget);
        }
        else if(aIntent.getAction().equals("_HOME")){
            Intent lIntent = new Intent(astContext, Activity_List.class); //Reminder list
            lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            astContext.startActivity(lIntent);
        }

        // It runs for every action so the standard widget broadcasts still reach their callbacks.
        super.onReceive(astContext, aIntent); //broadcast is used in all case
    }

    @Override
    public final void onUpdate(Context astContext, AppWidgetManager aAppWidgetManager, int[] aiAppWidgetIds) {
        for (int appWidgetId : aiAppWidgetIds) {
            RemoteViews remoteView = new RemoteViews(astContext.getPackageName(), R.layout.wdg_layout_light);
            remoteView.setTextViewText(R.id.widget_app_name,astContext.getString(R.string.app_name_pro));

            // Set up the intent that starts the Light_Wdg_Service,
            // Give the bind the collection to update, in this case ListView.
            Intent lIntent = new Intent(astContext, Light_Wdg_Service.class);
            // Add the app widget ID to the intent extras.
            lIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Extras are ignored when intents are compared. Putting the whole intent, widget id
            // included, into its data gives each widget its own adapter binding.
            lIntent.setData(Uri.parse(lIntent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteView.setRemoteAdapter(R.id.listViewWidget, lIntent); //Equivalent To setAdapter(). Can be used on the specified AppWidget layout.

            //an empty view is displayed if there are no event created
            remoteView.setEmptyView(R.id.listViewWidget, R.id.empty_view);

            Intent clickIntent = new Intent(astContext, Light_Wdg_Provider.class); //open the event reminder page on pressing the widget list
            clickIntent.setAction("_VIEW");
            // Data used to avoid collisions with Intent.filterEquals().
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // MUTABLE lets each row's fill-in intent add its extras. Request code 0 is shared with
            // the other two broadcasts; their different actions keep them distinct.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast( //Retrieve a PendingIntent that will perform a broadcast to Light_Wdg_Provider class
                    astContext, 0, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // setPendingIntentTemplate is used to set the template for the items displayed in the collection.
            remoteView.setPendingIntentTemplate(R.id.listViewWidget, clickPendingIntent);

            //Add widget page
            //on clicking add btn
            Intent btnIntent = new Intent(astContext, Light_Wdg_Provider.class); //open the event creation page on pressing + sign
            btnIntent.setAction("_ADD");
            PendingIntent lpBtnIntent = PendingIntent.getBroadcast( //Retrieve a PendingIntent that will perform a broadcast to Light_Wdg_Provider class
                    astContext, 0, btnIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.btnWgtAdd, lpBtnIntent);

            //launcher icon to home page
            Intent launcherIntent = new Intent(astContext, Light_Wdg_Provider.class);
            launcherIntent.setAction("_HOME");
            // The launcher icon and the top bar both open the reminder list through this one
            // PendingIntent.
            PendingIntent lPlauncherIntent = PendingIntent.getBroadcast(astContext, 0 , launcherIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.widgetImgLauncher,lPlauncherIntent);
            remoteView.setOnClickPendingIntent(R.id.widgetTopBar,lPlauncherIntent);

            // Instruct the widget manager to update the widget
            aAppWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
        super.onUpdate(astContext, aAppWidgetManager, aiAppWidgetIds);
    }
}
