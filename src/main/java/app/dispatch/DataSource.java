/*
 * Bundles many unrelated helpers into one final class whose three untyped slots, context, store
 * and cache, hold whatever a given constructor puts there, with kind recording which constructor
 * ran. Instance methods read the slots through casts, so a method works only on an instance built
 * by the matching constructor and otherwise fails with a ClassCastException. The largest role
 * reads and writes the tREMINDER table, sets or cancels alarms through Alarm_Receiver, and then
 * broadcasts a refresh to both widget provider classes. Other roles keep RecyclerView hidden-child
 * bookkeeping, read styled attributes, match emoji sequences, measure constraint widgets, schedule
 * transport upload jobs and build job requests. Weekday names depend on the static locale, which
 * setupLocale sets for every instance at once.
 */
package app.dispatch;

import alarm.clock.calendar.reminder.pro.R;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.MessageFormat;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import androidx.work.impl.foreground.SystemForegroundService;

import background.UploaderProvider;

import backnav.BackCallbackApi33;
import backnav.BackCallbackApi34;

import backup.Activity_Backup_GDrive;

import bindings.SchedulerConfigProvider;
import bindings.SchedulerProvider;

import util.InsetsUtils;

import clock.ValueFactory;

import collections.IterableSizes;
import collections.MapSizes;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.auth.i2_2;
import com.google.android.gms.internal.auth.j2_2;
import com.google.android.gms.internal.auth.l2_2;
import com.google.android.material.navigation.NavigationView;

import compat.DrawableManager;
import compat.EventBuilder;
import androidx.core.content.res.ResourcesCompat.FontCallback;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderFlags;
import app.reminder.data.ReminderRef;
import app.reminder.data.ReminderStore;

import delivery.EventScheduler;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import drive.DriveToken;
import drive.DriveTokenInterceptor;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;

import encoding.ProtoEncoderContext;

import errors.ErrorFactory;

import events.Encoding;
import events.Event;
import events.Priority;


import factories.InstanceFactory;

import failures.ParseException;

import fields.EntryIterator;
import fields.FieldMap;
import fields.FieldScanner;
import fields.FieldValues;
import fields.FieldWriter;

import fonts.FontLoader;

import glyphs.GlyphChecker;
import glyphs.GlyphFlags;

import inject.Provider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Adler32;

import jobs.AlertHelper;
import jobs.JobSpec;

import kotlin.collections.CollectionsKt;

import layout.Measurer;

import logging.TransportLog;

import maps.EntrySetView;

import measure.Measure;

import metrics.MetricsBatch;

import notify.Alarm_Receiver;

import parsing.ParseOptions;
import parsing.SetupHook;

import priorities.PriorityMapper;

import ranges.IntRange;

import recycler.ChildBucket;
import recycler.ItemDataSource;
import recycler.ItemHolder;

import remote.RemoteCall;

import runtime.EncodedEvent;
import runtime.EventRecord;
import runtime.EventRequestFactory;
import runtime.EventRuntime;

import scheduling.ConfigValue;
import scheduling.DatabaseProvider;
import scheduling.JobFlag;
import scheduling.SchedulerConfig;

import search.DelimitedRanges;
import search.DelimiterSearch;
import search.RangeIterator;
import search.TextSearch;

import sequences.MappedSequence;

import app.settings.TransportContextLoader;

import startup.ScheduleHolder;

import storage.DatabaseHolder;

import strings.TextJoiner;

import support.FlatTable;
import support.ViewCompatHelper;

import tasks.TaskSource;

import reminder.ui.DateFormatter;

import tokens.Token;

import ui.TwilightState;


import widget.dark.Dark_Wdg_Provider;
import widget.light.Light_Wdg_Provider;

import widgets.ConstraintWidget;
import widgets.WidgetContainer;

public final class DataSource implements RemoteCall, ActionBarDrawerToggle.Delegate, HttpRequestInitializer, Provider {
  public static DataSource instance;
  /**
   * Shared by every instance. shortWeekdayName and fullWeekdayName pass it to
   * DayOfWeek.getDisplayName, which rejects a null locale, so setupLocale must run before either
   * is called.
   */
  public static Locale locale;
  /**
   * Each constructor sets this once. Only get() and toString() branch on it, and the four-argument
   * constructor lets a caller pick any value, as get() does with 28.
   */
  public final int kind;
  /**
   * The three slots have no fixed type. Each constructor decides what they hold and each method
   * casts them back, so a slot that is a TypedArray in one role is a ReminderStore in another.
   */
  public Object store;
  public Object cache;
  public Object context;

  /**
   * Repeat-label role. store and cache start as empty maps that setupLocale fills with singular
   * and plural unit names keyed by unit letter, and describeRepeat reads the plural map from
   * cache.
   */
  public DataSource() {
    kind = 8;
    store = new HashMap<>();
    cache = new HashMap<>();
  }

  /**
   * Only kind is set and all three slots stay null, so the caller must fill whichever slots the
   * later method casts.
   */
  public DataSource(int kind) {
    this.kind = kind;
  }

  /**
   * Emoji role. store holds the ScheduleHolder whose value processEmoji starts from, cache holds
   * the glyph checker whose paint hasGlyph uses, and context holds the span factory. Each excluded
   * code-point sequence runs once through processEmoji with processAll true and a limit of one
   * match, which only works because the slots are assigned first.
   */
  public DataSource(ScheduleHolder metadataRepo, ValueFactory spanFactory, androidx.emoji2.text.c glyphChecker,
      Set exclusions) {
    kind = 1;
    context = spanFactory;
    store = metadataRepo;
    cache = glyphChecker;
    if (!exclusions.isEmpty()) {
      for (int[] codePoints : (Set<int[]>) exclusions) {
        // The String is built from the whole int array, so each entry must be a valid code point.
        String text = new String(codePoints, 0, codePoints.length);
        androidx.emoji2.text.o_2 callback = new androidx.emoji2.text.o_2(text, 0);
        processEmoji(text, 0, text.length(), 1, true, callback);
      }
    }
  }

  /**
   * Reminder role. store is the ReminderStore for this context and cache is a DateFormatter. The
   * database, alarm and broadcast methods below rely on this layout.
   */
  public DataSource(Context ctx) {
    kind = 15;
    new HashMap<>();
    new HashMap<>();
    context = ctx;
    store = ReminderStore.getInstance(ctx);
    cache = new DateFormatter(ctx);
  }

  /**
   * Styled-attribute role. store holds a TypedArray that the owner must release through recycle().
   */
  public DataSource(Context ctx, TypedArray array) {
    kind = 11;
    context = ctx;
    store = array;
  }

  /**
   * Twilight role. cache starts as a fresh TwilightState, store keeps the LocationManager and
   * context keeps the Context.
   */
  public DataSource(Context ctx, LocationManager locationManager) {
    kind = 7;
    cache = new TwilightState();
    context = ctx;
    store = locationManager;
  }

  /**
   * Drawer-toggle role. The toolbar's navigation icon and description at this moment are captured,
   * so getThemeUpIndicator and setActionBarDescription(0) can hand back these originals later.
   */
  public DataSource(Toolbar toolbar) {
    kind = 6;
    context = toolbar;
    store = toolbar.getNavigationIcon();
    cache = toolbar.getNavigationContentDescription();
  }

  /**
   * Lifecycle role. context owns a LifecycleRegistry for the service. store is a Handler on the
   * constructing thread's Looper, and postLifecycleEvent posts to it.
   */
  public DataSource(SystemForegroundService service) {
    kind = 2;
    context = new LifecycleRegistry(service);
    store = new Handler();
  }

  /**
   * Token role. context keeps the activity and store keeps the account name. fetchDriveToken
   * passes cache and store to DriveToken.fetch, in that order.
   */
  public DataSource(Activity_Backup_GDrive activity, String accountName) {
    kind = 9;
    AccountManager.get(activity);
    context = activity;
    store = accountName;
  }

  /**
   * Role for accept. The account, authority and bundle are kept in the order accept writes them;
   * the client argument is not stored.
   */
  public DataSource(com.google.android.gms.internal.auth.b_2 client, Account account, String authority,
      Bundle bundle) {
    kind = 4;
    context = account;
    store = authority;
    cache = bundle;
  }

  /**
   * Back-navigation role. context gets the API 34 back-callback helper on API 34 and up, the API
   * 33 one on API 33, and null below 33, so any reader must handle null. store and cache both hold
   * the view.
   */
  public DataSource(NavigationView navigationView) {
    kind = 23;
    int sdk = Build.VERSION.SDK_INT;
    context = sdk >= 34 ? new BackCallbackApi34() : sdk >= 33 ? new BackCallbackApi33() : null;
    store = navigationView;
    cache = navigationView;
  }

  /**
   * Child-helper role. store is a ChildBucket marking raw child positions, cache lists the hidden
   * views, and context is the ItemDataSource whose RecyclerView owns the children. The bucket
   * gains a slot in addView and attachViewToParent and loses one in detachViewFromParent. The list
   * changes only in hideViewInternal and unhideViewInternal.
   */
  public DataSource(ItemDataSource callback) {
    kind = 10;
    context = callback;
    store = new ChildBucket();
    cache = new ArrayList<>();
  }

  /**
   * Job-request role. context is a fresh random UUID, store is a JobSpec naming the caller class
   * as worker, and cache is an insertion-ordered tag set holding that class name. buildJobRequest
   * uses all three.
   */
  public DataSource(Class caller) {
    kind = 0;
    context = UUID.randomUUID();
    store = new JobSpec(((UUID) context).toString(), null, caller.getName(), null, null, null, 0L, 0L,
        0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);
    String[] tags = {caller.getName()};
    Collection uniqueTags = new LinkedHashSet<>(MapSizes.mapCapacity(1));
    uniqueTags.add(tags[0]);
    cache = uniqueTags;
  }

  /**
   * General constructor. The arguments land in context, store and cache in that order, and kind is
   * whatever the caller passes. get() uses it with 28 to build the slot layout that scheduleJob
   * reads.
   */
  public DataSource(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    context = first;
    store = second;
    cache = third;
  }

  /**
   * Idle role. store is a CopyOnWriteArrayList, so a thread can iterate it while others add or
   * remove entries. cache is a map and context is the Runnable.
   */
  public DataSource(Runnable onIdle) {
    kind = 14;
    store = new CopyOnWriteArrayList<>();
    cache = new HashMap<>();
    context = onIdle;
  }

  /**
   * Named-values role, printed by toString for kind 5. store and cache point at the same object,
   * and context is the name printed before the braces.
   */
  public DataSource(String name) {
    kind = 5;
    cache = store = new com.google.android.gms.internal.play_billing.k_2();
    context = name;
  }

  /**
   * Field-value role. context and store start as two empty FieldMaps, which applyFieldValues reads
   * as class-level and per-field values. cache holds the scanner.
   */
  public DataSource(FieldScanner scanner) {
    kind = 17;
    context = FieldMap.create();
    store = FieldMap.create();
    cache = scanner;
  }

  /**
   * Billing-event role for send. The transport context, payload encoding and runtime are stored;
   * the transformer argument is not kept.
   */
  public DataSource(EventRequestFactory transportContext, Encoding encoding, SchedulerConfigProvider transformer,
      EventRuntime runtime) {
    kind = 21;
    context = transportContext;
    store = encoding;
    cache = runtime;
  }

  /**
   * Validation role. context may point to a parent DataSource of the same role, forming the chain
   * that validate walks; store carries the options and cache the error factory.
   */
  public DataSource(ErrorFactory errorFactory, DataSource parent, ParseOptions options) {
    kind = 13;
    cache = errorFactory;
    context = parent;
    store = options;
  }

  /**
   * Constraint-measuring role. context is the reusable list that collectVariableWidgets fills,
   * store is one Measure reused by every length call, and cache is the root container that
   * measureContainer lays out.
   */
  public DataSource(WidgetContainer container) {
    kind = 25;
    context = new ArrayList<>();
    store = new Measure();
    cache = container;
  }

  /**
   * Handles a delete key against emoji spans. With no modifier keys and a collapsed cursor, a span
   * is removed whole when a forward delete sits at its start, a backspace sits at its end, or the
   * cursor falls strictly inside it. For a span over 3 to 5 with the cursor at 5, a backspace
   * deletes 3 to 5 and returns true. A false return leaves the text untouched.
   */
  public static boolean deleteEmojiSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
    if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      // A selection of one or more characters, or no selection at all (-1), returns false without
      // changing the text.
      if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
        androidx.emoji2.text.w_2[] spans = editable.getSpans(selectionStart, selectionEnd,
            androidx.emoji2.text.w_2.class);
        if (spans != null && spans.length > 0) {
          for (androidx.emoji2.text.w_2 span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                || selectionStart > spanStart && selectionStart < spanEnd) {
              // Only the first matching span is deleted, and the method returns right after it.
              editable.delete(spanStart, spanEnd);
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Maps Calendar numbering, 1 for Sunday through 7 for Saturday, to an abbreviated name in the
   * shared locale. Any other number yields the empty string.
   */
  public static String shortWeekdayName(int day) {
    TextStyle style = TextStyle.SHORT;
    switch (day) {
      case 1:
        return DayOfWeek.SUNDAY.getDisplayName(style, DataSource.locale);
      case 2:
        return DayOfWeek.MONDAY.getDisplayName(style, DataSource.locale);
      case 3:
        return DayOfWeek.TUESDAY.getDisplayName(style, DataSource.locale);
      case 4:
        return DayOfWeek.WEDNESDAY.getDisplayName(style, DataSource.locale);
      case 5:
        return DayOfWeek.THURSDAY.getDisplayName(style, DataSource.locale);
      case 6:
        return DayOfWeek.FRIDAY.getDisplayName(style, DataSource.locale);
      case 7:
        return DayOfWeek.SATURDAY.getDisplayName(style, DataSource.locale);
      default:
        return "";
    }
  }

  /**
   * Uses the same numbering as shortWeekdayName but returns the full name; for example, 4 gives
   * the locale's name for Wednesday.
   */
  public static String fullWeekdayName(int day) {
    TextStyle style = TextStyle.FULL;
    switch (day) {
      case 1:
        return DayOfWeek.SUNDAY.getDisplayName(style, DataSource.locale);
      case 2:
        return DayOfWeek.MONDAY.getDisplayName(style, DataSource.locale);
      case 3:
        return DayOfWeek.TUESDAY.getDisplayName(style, DataSource.locale);
      case 4:
        return DayOfWeek.WEDNESDAY.getDisplayName(style, DataSource.locale);
      case 5:
        return DayOfWeek.THURSDAY.getDisplayName(style, DataSource.locale);
      case 6:
        return DayOfWeek.FRIDAY.getDisplayName(style, DataSource.locale);
      case 7:
        return DayOfWeek.SATURDAY.getDisplayName(style, DataSource.locale);
      default:
        return "";
    }
  }

  /**
   * Wraps the obtained TypedArray in a kind-11 instance. The caller must call recycle() when done
   * reading.
   */
  public static DataSource obtainStyled(Context ctx, AttributeSet set, int[] attrs) {
    return new DataSource(ctx, ctx.obtainStyledAttributes(set, attrs));
  }

  /**
   * Like obtainStyled, but defaults come from the theme attribute defStyleAttr, with no default
   * style resource (0).
   */
  public static DataSource obtainStyledWithDefault(Context ctx, AttributeSet set, int[] attrs, int defStyleAttr) {
    return new DataSource(ctx, ctx.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
  }

  /**
   * Converts the visible index to a raw position, removes that position from the bucket, sets bit
   * 256 on the holder, and detaches through the ItemDataSource. It throws when the holder is
   * already temporarily detached and not ignored, so each detach must be paired with one
   * attachViewToParent.
   */
  public void detachViewFromParent(int index) {
    int offset = getOffset(index);
    ((ChildBucket) store).remove(offset);
    RecyclerView recyclerView = ((ItemDataSource) context).recyclerView;
    View child = recyclerView.getChildAt(offset);
    if (child != null) {
      ItemHolder holder = ItemHolder.of(child);
      if (holder != null) {
        if (holder.isTmpDetached() && !holder.shouldIgnore()) {
          throw new IllegalArgumentException(
              "called detach on an already detached child " + holder + ItemHolder.exceptionLabel(recyclerView));
        }
        // attachViewToParent clears this same bit (0x100) again.
        holder.addFlags(256);
      }
    }
    ((ItemDataSource) context).detachViewFromParent(offset);
  }

  /**
   * Builds a ProtoEncoderContext over the stream from the encoder map in context, the second map
   * in store and the fallback ObjectEncoder in cache. It then encodes the batch with the encoder
   * registered for MetricsBatch; a map without that entry raises EncodingException.
   */
  public void encode(MetricsBatch batch, ByteArrayOutputStream stream) throws IOException {
    HashMap encoders;
    ProtoEncoderContext encoderContext = new ProtoEncoderContext(stream, encoders = (HashMap) context,
        (HashMap) store, (ObjectEncoder) cache);
    Encoder encoder = (ObjectEncoder) encoders.get(MetricsBatch.class);
    if (encoder == null) {
      throw new EncodingException("No encoder for " + String.valueOf(MetricsBatch.class));
    }
    encoder.encode(batch, encoderContext);
  }

  /**
   * Indexes among visible children only. getOffset skips hidden children, and an index past the
   * visible ones gives -1, for which ViewGroup.getChildAt returns null.
   */
  public View getChildAt(int index) {
    int offset = getOffset(index);
    return ((ItemDataSource) context).recyclerView.getChildAt(offset);
  }

  /**
   * Visible count is the raw children minus the hidden list; for example, 10 raw children with 2
   * hidden gives 8.
   */
  public int getChildCount() {
    return ((ItemDataSource) context).recyclerView.getChildCount() - ((ArrayList) cache).size();
  }

  /**
   * Prefers the AppCompat lookup of the attribute's resource id. It falls back to the TypedArray's
   * own value when the attribute is absent, has no resource id, or the lookup yields null.
   */
  public ColorStateList getColorStateList(int index) {
    TypedArray array = (TypedArray) store;
    if (array.hasValue(index)) {
      int resourceId = array.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList list = AppCompatResources.getColorStateList((Context) context, resourceId);
        if (list != null) {
          return list;
        }
      }
    }
    return array.getColorStateList(index);
  }

  /**
   * Turns a repeat code and its interval into display text. Codes are NA, H-<days>, WD-<days>,
   * Nth-<day>, Mdt-<d>-<d>… or a bare unit letter, with days written as digits 1 (Sunday) to 7
   * (Saturday). The checks use contains and run in this order, so an H- code is handled before the
   * WD, Nth and Mdt ones. setupLocale must already have filled cache and the static locale. Every
   * prefixed code needs text after its first dash, or parts[1] is out of range.
   */
  public String describeRepeat(String code, int interval) {
    Context ctx = (Context) this.context;
    // Plural unit names keyed by unit letter, as setupLocale stores them.
    HashMap labels = (HashMap) this.cache;

    if (code.equals("NA")) {
      return ctx.getString(R.string.repeat_none);
    }

    // Hourly repeat limited to certain weekdays; the day digits follow the dash.
    if (code.contains("H-")) {
      String[] parts = code.split("-");
      String mask = parts[1];

      // With interval 3, this formats repeat_every_xy with 3 and the plural hour name. With 1 or
      // less, it is the plain hourly text.
      String label = (interval > 1)
          ? ctx.getString(
              R.string
                  .repeat_every_xy,
              Integer.valueOf(interval),
              labels.get("H").toString())
          : ctx.getString(R.string.repeat_hourly);

      // Single weekday specified
      if (mask.length() == 1) {
        // For H-4, this appends the full name of Wednesday in parentheses.
        int dayIndex = Integer.parseInt(mask);
        return TextJoiner.startWith(label, " (")
            .append(fullWeekdayName(dayIndex))
            .append(")")
            .toString();
      }

      // Six days: shown as the range around the one missing day
      if (mask.length() == 6) {
        // The loop scans the whole code for each digit. The prefix holds no digits, so the first
        // digit absent is the one day left out.
        for (int d = 1; d < 8; d++) {
          if (!code.contains(String.valueOf(d))) {
            // Wraps around the week. With mask 123457, d is 6, so first is 7 and last is 5, giving
            // the short names of Saturday to Thursday. With 7 missing the range is Sunday to
            // Friday, and with 1 missing it is Monday to Saturday.
            int first = d == 7 ? 1 : d + 1;
            int last = d != 1 ? d - 1 : 7;
            return TextJoiner.startWith(label, " (")
                .append(shortWeekdayName(first))
                .append("-")
                .append(shortWeekdayName(last))
                .append(")")
                .toString();
          }
        }
        return label;
      }

      // Specific multi-day masks
      switch (mask) {
        // Exact five- and four-day runs, including those that wrap past Saturday, are shown as a
        // first-last range. Each case string lists its digits in ascending order, so a mask
        // written in another order, such as 65432, falls through to the list below.
        case "23456": // Mon–Tue–Wed–Thu–Fri
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(2))
              .append("-")
              .append(shortWeekdayName(6))
              .append(")")
              .toString();
        case "34567": // Tue–Wed–Thu–Fri–Sat
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(3))
              .append("-")
              .append(shortWeekdayName(7))
              .append(")")
              .toString();
        case "14567": // Wed–Thu–Fri–Sat–Sun
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(4))
              .append("-")
              .append(shortWeekdayName(1))
              .append(")")
              .toString();
        case "12567": // Thu–Fri–Sat–Sun–Mon
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(5))
              .append("-")
              .append(shortWeekdayName(2))
              .append(")")
              .toString();
        case "12367": // Fri–Sat–Sun–Mon–Tue
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(6))
              .append("-")
              .append(shortWeekdayName(3))
              .append(")")
              .toString();
        case "12347": // Sat–Sun–Mon–Tue–Wed
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(7))
              .append("-")
              .append(shortWeekdayName(4))
              .append(")")
              .toString();
        case "12345": // Sun–Mon–Tue–Wed–Thu
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(1))
              .append("-")
              .append(shortWeekdayName(5))
              .append(")")
              .toString();
        case "2345": // Mon–Tue–Wed–Thu
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(2))
              .append("-")
              .append(shortWeekdayName(5))
              .append(")")
              .toString();
        case "3456": // Tue–Wed–Thu–Fri
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(3))
              .append("-")
              .append(shortWeekdayName(6))
              .append(")")
              .toString();
        case "4567": // Wed–Thu–Fri–Sat
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(4))
              .append("-")
              .append(shortWeekdayName(7))
              .append(")")
              .toString();
        case "1567": // Thu–Fri–Sat–Sun
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(5))
              .append("-")
              .append(shortWeekdayName(1))
              .append(")")
              .toString();
        case "1267": // Fri–Sat–Sun–Mon
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(6))
              .append("-")
              .append(shortWeekdayName(2))
              .append(")")
              .toString();
        case "1237": // Sat–Sun–Mon–Tue
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(7))
              .append("-")
              .append(shortWeekdayName(3))
              .append(")")
              .toString();
        case "1234": // Sun–Mon–Tue–Wed
          return TextJoiner.startWith(label, " (")
              .append(shortWeekdayName(1))
              .append("-")
              .append(shortWeekdayName(4))
              .append(")")
              .toString();
      }

      // Fallback: build day-by-day list
      StringBuffer dayList = new StringBuffer();
      // The first day gets no separator; each later one gets the localized separator plus a space.
      String separator = "";

      // Up to three days use short names. Four or more use the shortened forms chosen below; for
      // example, mask 1357 lists four days that way, and a seven-digit mask lands there too.
      if (mask.length() < 4) {
        for (int d = 1; d < 8; d++) {
          if (code.contains(String.valueOf(d))) {
            dayList.append(separator + shortWeekdayName(d));
            separator = ctx.getString(R.string.weekday_seperator) + " ";
          }
        }
      } else {
        for (int d = 1; d < 8; d++) {
          if (code.contains(String.valueOf(d))) {
            // Abbreviations depend on the display language
            String abbr;
            // German, Spanish and French take the first two letters of the full name plus a
            // period. Korean and Japanese keep the short name, and every other language takes the
            // bare first two letters. substring(0, 2) needs a full name of at least two
            // characters.
            if (ctx.getString(R.string.showing_language).equals("de")
                || ctx.getString(R.string.showing_language).equals("es")
                || ctx.getString(R.string.showing_language).equals("fr")) {
              abbr = fullWeekdayName(d).substring(0, 2).concat(".");
            } else if (ctx.getString(R.string.showing_language).equals("ko")
                || ctx.getString(R.string.showing_language).equals("ja")) {
              abbr = shortWeekdayName(d);
            } else {
              abbr = fullWeekdayName(d).substring(0, 2);
            }
            dayList.append(separator + abbr);
            separator = ctx.getString(R.string.weekday_seperator) + " ";
          }
        }
      }

      return TextJoiner.startWith(label, " (")
          .append(dayList.toString())
          .append(")")
          .toString();
    }

    // ─── WD-prefixed patterns ───────────────────────────────────────
    if (code.contains("WD")) {
      // Weekly on chosen days. One digit names that day, six digits name the day left out, and
      // anything else lists short names after the every text.
      String[] parts = code.split("-");
      String dayMask = parts[1];
      StringBuffer buf = new StringBuffer();

      if (dayMask.length() == 1) {
        int dayIndex = Integer.parseInt(dayMask);
        buf.append(ctx.getString(
            R.string.repeat_every_x,
            fullWeekdayName(dayIndex)));
      } else if (dayMask.length() == 6) {
        // As in the hourly branch, the first digit missing from the whole code is the excluded
        // day, and the loop stops after it.
        for (int d = 1; d < 8; d++) {
          if (!code.contains(String.valueOf(d))) {
            buf.append(ctx.getString(
                R.string.repeat_everyday_except,
                fullWeekdayName(d)));
            break;
          }
        }
      } else {
        // Fallback multi-day listing
        buf.append(ctx.getString(R.string.every));
        String sep = " ";
        for (int d = 1; d < 8; d++) {
          if (code.contains(String.valueOf(d))) {
            buf.append(sep + shortWeekdayName(d));
            sep = ctx.getString(R.string.weekday_seperator) + " ";
          }
        }
      }
      return buf.toString();
    }

    // ─── Nth pattern ───────────────────────────────────────────────
    if (code.contains("Nth")) {
      // Monthly by weekday position. parts[1] is the weekday digit, and interval picks 1st to 4th,
      // with 5 meaning the last. Any other interval gives an empty string.
      String[] parts = code.split("-");
      int dayIdx = Integer.parseInt(parts[1]);

      if (interval == 1) {
        return ctx.getString(
            R.string
                .repeat_every_1st,
            fullWeekdayName(
                dayIdx));
      } else if (interval == 2) {
        return ctx.getString(
            R.string
                .repeat_every_2nd,
            fullWeekdayName(
                dayIdx));
      } else if (interval == 3) {
        return ctx.getString(
            R.string
                .repeat_every_3rd,
            fullWeekdayName(
                dayIdx));
      } else if (interval == 4) {
        return ctx.getString(
            R.string
                .repeat_every_4th,
            fullWeekdayName(
                dayIdx));
      } else if (interval == 5) {
        return ctx.getString(
            R.string
                .repeat_every_last,
            fullWeekdayName(
                dayIdx));
      }
      return "";
    }

    // ─── Mdt prefix pattern ─────────────────────────────────────────
    if (code.contains("Mdt")) {
      StringBuffer buf = new StringBuffer();
      // Monthly on listed days. Each number after Mdt becomes an ICU ordinal, so Mdt-1-15 lists
      // 1st and 15th, joined by the separator, inside the monthly text.
      String[] parts = code.split("-");
      String sep = "";

      // Skip the "Mdt" prefix at parts[0]
      for (int i = 1; i < parts.length; i++) {
        // A part that is not an integer throws NumberFormatException.
        buf.append(sep
            + MessageFormat.format(
                "{0,ordinal}",
                Integer.valueOf(Integer.parseInt(parts[i]))));
        sep = ctx.getString(
            R.string.weekday_seperator)
            + " ";
      }
      return ctx.getString(R.string.repeat_monthly) + " (" + buf + ")";
    }

    // ─── Frequency‐based simple patterns ────────────────────────────
    if (interval > 1) {
      // Plain unit with a count above one. For example, D with 3 formats repeat_every_xy with 3
      // and the plural day name. A code missing from cache makes the lookup null, and toString
      // then throws NullPointerException.
      return ctx.getString(
          R.string.repeat_every_xy,
          Integer.valueOf(interval),
          labels.get(code).toString());
    }

    // ─── Exact single‐character codes ──────────────────────────────
    switch (code) {
      // A bare letter with interval 1 or less gives its fixed text, and any unknown code returns
      // the empty string.
      case "D":
        return ctx.getString(R.string.repeat_daily);
      case "H":
        return ctx.getString(R.string.repeat_hourly);
      case "M":
        return ctx.getString(R.string.repeat_monthly);
      case "W":
        return ctx.getString(R.string.repeat_weekly);
      case "Y":
        return ctx.getString(R.string.repeat_yearly);
      default:
        return "";
    }
  }

  /**
   * Uses the same fallback order as getColorStateList, with the AppCompat drawable loader for
   * resource ids.
   */
  public Drawable getDrawable(int index) {
    TypedArray array = (TypedArray) store;
    if (array.hasValue(index)) {
      int resourceId = array.getResourceId(index, 0);
      if (resourceId != 0) {
        return AppCompatResources.getDrawable((Context) context, resourceId);
      }
    }
    return array.getDrawable(index);
  }

  /**
   * Loads only through the shared DrawableManager and returns null when the attribute is absent or
   * is not a resource reference. The manager is locked around the load, so concurrent callers
   * never use its loader at the same time.
   */
  public Drawable getDrawableIfKnown(int index) {
    if (((TypedArray) store).hasValue(index)) {
      int resourceId = ((TypedArray) store).getResourceId(index, 0);
      if (resourceId != 0) {
        DrawableManager manager = DrawableManager.get();
        Context ctx = (Context) context;
        Drawable drawable;
        synchronized (manager) {
          drawable = manager.loader.loadDrawable(ctx, resourceId, true);
        }
        return drawable;
      }
    }
    return null;
  }

  /**
   * Returns null when the attribute has no resource id or the context is restricted. cache holds a
   * TypedValue created on first use and reused by later loads, since this role's constructor
   * leaves cache null.
   */
  public Typeface getFont(int index, int style, FontCallback callback) {
    int resourceId = ((TypedArray) store).getResourceId(index, 0);
    if (resourceId != 0) {
      if ((TypedValue) cache == null) {
        cache = new TypedValue();
      }
      Context ctx = (Context) context;
      TypedValue value = (TypedValue) cache;
      ThreadLocal typedValues = FontLoader.TYPED_VALUE;
      if (!ctx.isRestricted()) {
        return FontLoader.loadFont(ctx, resourceId, value, style, callback, true, false);
      }
    }
    return null;
  }

  /**
   * Maps an index among visible children to a raw child position. Each step sets diff to how far
   * the count of visible children before offset (offset minus countOnesBefore(offset)) falls short
   * of index, and jumps ahead by that much. At zero, it skips marked positions. With position 0
   * hidden and index 2, offset 2 gives diff 1, offset 3 gives diff 0, and 3 is returned. A
   * negative index, or one past the visible count, gives -1.
   */
  public int getOffset(int index) {
    ChildBucket bucket = (ChildBucket) store;
    if (index >= 0) {
      int childCount = ((ItemDataSource) context).recyclerView.getChildCount();
      int diff;
      for (int offset = index; offset < childCount; offset += diff) {
        diff = index - (offset - bucket.countOnesBefore(offset));
        if (diff == 0) {
          // skip hidden children
          for (; bucket.get(offset); offset++) {}
          return offset;
        }
      }
    }
    return -1;
  }

  /**
   * Checked exceptions from the token fetch escape unchanged without being declared.
   */
  public String fetchDriveToken() {
    try {
      return DriveToken.fetch((Activity_Backup_GDrive) context, (String) cache, (String) store);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Raw access that ignores the hidden-state bookkeeping, so hidden children are counted too.
   */
  public View getUnfilteredChildAt(int index) {
    return ((ItemDataSource) context).recyclerView.getChildAt(index);
  }

  public int getUnfilteredChildCount() {
    return ((ItemDataSource) context).recyclerView.getChildCount();
  }

  /**
   * Decides whether a matched span already renders with the paint held by the glyph checker in
   * cache. The low two bits of metadata.c hold the answer: 0 means unchecked, 2 renderable and 1
   * not, and bit 4 survives the update. Once set, later calls answer from those bits without
   * measuring again.
   */
  public boolean hasGlyph(CharSequence sequence, int start, int end, androidx.emoji2.text.v_2 metadata) {
    if ((metadata.c & 3) == 0) {
      androidx.emoji2.text.c glyphChecker = (androidx.emoji2.text.c) cache;
      FlatTable table = metadata.b();
      int offset = table.offset(8);
      if (offset != 0) {
        ((ByteBuffer) table.buffer).getShort(offset + table.position);
      }
      // A per-thread StringBuilder is reused for the span text and cleared before each use.
      ThreadLocal builders = androidx.emoji2.text.c.b;
      if (builders.get() == null) {
        builders.set(new StringBuilder());
      }
      StringBuilder builder = (StringBuilder) builders.get();
      builder.setLength(0);
      // Copies the chars from start up to end, with end excluded.
      for (; start < end; start++) {
        builder.append(sequence.charAt(start));
      }
      TextPaint paint = glyphChecker.a;
      String text = builder.toString();
      int defaultFlag = GlyphFlags.DEFAULT;
      boolean renderable = GlyphChecker.hasGlyph(paint, text);
      int exclusion = metadata.c & 4;
      // For example, an unchecked value of 4 becomes 6 when renderable and 5 when not.
      metadata.c = renderable ? exclusion | 2 : exclusion | 1;
    }
    return (metadata.c & 3) == 2;
  }

  /**
   * Adds the view to the hidden list and gives its item view accessibility importance 4. The
   * importance to restore is saved first: the pending value if one is queued, else the view's
   * current one. During a layout pass, the change is only queued, with pending state 4, on the
   * ItemDataSource's pending list.
   */
  public void hideViewInternal(View view) {
    ((ArrayList) cache).add(view);
    ItemDataSource callback = (ItemDataSource) context;
    ItemHolder holder = ItemHolder.of(view);
    if (holder != null) {
      View itemView = holder.itemView;
      RecyclerView recyclerView = callback.recyclerView;
      int pendingState = holder.pendingAccessibilityState;
      if (pendingState != -1) {
        holder.savedImportance = pendingState;
      } else {
        WeakHashMap animators = ViewCompatHelper.animatorMap;
        holder.savedImportance = itemView.getImportantForAccessibility();
      }
      if (recyclerView.isComputingLayout()) {
        holder.pendingAccessibilityState = 4;
        callback.pendingImportanceChange.add(holder);
        return;
      }
      WeakHashMap animators = ViewCompatHelper.animatorMap;
      itemView.setImportantForAccessibility(4);
    }
  }

  /**
   * Validates along the parent chain first, so an ancestor's error is thrown before this level's.
   * A token whose value AlertHelper rejects fails only in strict mode; otherwise it passes.
   */
  public void validate(Token token) throws ParseException {
    DataSource parent = (DataSource) context;
    if (parent != null) {
      parent.validate(token);
    }
    if (!AlertHelper.isValid(token.value) && ((ParseOptions) store).strictMode) {
      throw ((ErrorFactory) cache).createError(token);
    }
  }

  /**
   * The window runs from now, truncated to the minute, to the coming midnight, with
   * both ends exclusive. Only reminders with status A count.
   */
  public boolean hasRemindersToday() {
    SQLiteOpenHelper dbHelper = (ReminderStore) store;
    Calendar calendar = Calendar.getInstance();
    // Zeroing seconds and milliseconds here also makes the midnight below exact, since the later
    // steps change only the day, hour and minute. At 14:35:20, the window is after 14:35:00 and
    // before 00:00:00 of the next day.
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long now = calendar.getTimeInMillis();
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    long midnight = calendar.getTimeInMillis();
    // Both bounds are numeric longs concatenated into the query. SELECT 1 is used only to learn
    // whether any row matches.
    Cursor cursor = dbHelper.getReadableDatabase()
        .rawQuery("SELECT 1 FROM tREMINDER WHERE cSTATUS='A' AND cNEXT_RUN>" + now + " AND cNEXT_RUN<"
            + midnight, null);
    boolean found = cursor.getCount() > 0;
    cursor.close();
    return found;
  }

  /**
   * Fills the shared Measure from the widget's dimension behaviors and current size, asks the
   * measurer to measure, then copies the measured size and baseline back onto the widget. A
   * dimension with behavior 3, a positive ratio and match default 4 goes to the measurer as
   * behavior 1. It returns whether the measurer asked for a solver pass, and resets the strategy
   * to 0 so the reused Measure carries no stale value.
   */
  public boolean length(int strategy, ConstraintWidget widget, Measurer measurer) {
    Measure measure = (Measure) this.store;
    int[] behaviors = widget.dimensionBehaviors;
    int[] matchDefaults = widget.matchConstraintDefaults;
    measure.horizontalBehavior = behaviors[0];
    measure.verticalBehavior = behaviors[1];
    measure.horizontalDimension = widget.getWidth();
    measure.verticalDimension = widget.getHeight();
    // Cleared before measuring, so the returned flag reflects only this call.
    measure.measuredNeedsSolverPass = false;
    measure.measureStrategy = strategy;
    boolean horizontalMatch = measure.horizontalBehavior == 3;
    boolean verticalMatch = measure.verticalBehavior == 3;
    boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
    boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
    if (horizontalRatio && matchDefaults[0] == 4) {
      measure.horizontalBehavior = 1;
    }
    if (verticalRatio && matchDefaults[1] == 4) {
      measure.verticalBehavior = 1;
    }
    measurer.measure(widget, measure);
    widget.setWidth(measure.measuredWidth);
    widget.setHeight(measure.measuredHeight);
    widget.hasBaseline = measure.measuredHasBaseline;
    widget.setBaselineDistance(measure.measuredBaseline);
    measure.measureStrategy = 0;
    return measure.measuredNeedsSolverPass;
  }

  /**
   * Runs the previously posted task inline before replacing it. It then posts the new task at the
   * front of the Handler's queue, so it runs ahead of work already waiting. cache holds the latest
   * task between calls.
   */
  public void postLifecycleEvent(Lifecycle.Event event) {
    androidx.lifecycle.j0_2 lastTask = (androidx.lifecycle.j0_2) cache;
    if (lastTask != null) {
      lastTask.run();
    }
    androidx.lifecycle.j0_2 task = new androidx.lifecycle.j0_2((LifecycleRegistry) context, event);
    cache = task;
    ((Handler) store).postAtFrontOfQueue(task);
  }

  /**
   * Scans sequence from start to end for emoji code-point sequences. It steps a state object,
   * built from store's value, through child nodes looked up by code point. Action 1 restarts one
   * code point after the span start, action 2 consumes the current code point, and action 3
   * reports the span that ended before it. Reporting stops after maxEmojiCount matches or once the
   * callback returns false, and unless processAll is set, spans that already render are skipped.
   * Returns the callback's result.
   */
  public Object processEmoji(CharSequence sequence, int start, int end, int maxEmojiCount, boolean processAll,
      androidx.emoji2.text.n_2 callback) {
    androidx.emoji2.text.p_2 state = new androidx.emoji2.text.p_2(
        (androidx.emoji2.text.s_2) ((ScheduleHolder) store).value);
    int codePoint = Character.codePointAt(sequence, start);
    int emojiCount = 0;
    boolean keepGoing = true;
    scan: while (true) {
      int spanStart = start;
      // The inner loop stops at end, at the match limit, or once the callback has returned false.
      while (start < end && emojiCount < maxEmojiCount && keepGoing) {
        SparseArray children = state.c.a;
        androidx.emoji2.text.s_2 node;
        if (children == null) {
          node = null;
        } else {
          node = (androidx.emoji2.text.s_2) children.get(codePoint);
        }
        int action;
        if (state.a != 2) {
          if (node == null) {
            state.a();
            action = 1;
          } else {
            state.a = 2;
            state.c = node;
            state.f = 1;
            action = 2;
          }
        } else if (node != null) {
          state.c = node;
          state.f++;
          action = 2;
        } else if (codePoint == 65038) {
          state.a();
          action = 1;
        } else if (codePoint != 65039) {
          androidx.emoji2.text.s_2 current = state.c;
          if (current.b != null) {
            if (state.f == 1) {
              if (!state.b()) {
                state.a();
                action = 1;
              } else {
                state.d = state.c;
                state.a();
                action = 3;
              }
            } else {
              state.d = current;
              state.a();
              action = 3;
            }
          } else {
            state.a();
            action = 1;
          }
        } else {
          action = 2;
        }
        state.e = codePoint;
        if (action != 1) {
          if (action != 2) {
            if (action != 3) {
              continue;
            }
            // The span is not advanced here. The code point that ended the match starts the next
            // span when scan restarts.
            if (!processAll && hasGlyph(sequence, spanStart, start, state.d.b)) {
              continue scan;
            }
            // The callback's return decides whether scanning continues, and the count rises even
            // when it returns false.
            keepGoing = callback.a(sequence, spanStart, start, state.d.b);
            emojiCount++;
            continue scan;
          }
          start = Character.charCount(codePoint) + start;
          if (start < end) {
            codePoint = Character.codePointAt(sequence, start);
          }
          continue;
        }
        // No match, so only the first code point of the span is skipped, letting a later code
        // point start a new span. A surrogate pair counts as one code point.
        start = Character.charCount(Character.codePointAt(sequence, spanStart)) + spanStart;
        if (start < end) {
          codePoint = Character.codePointAt(sequence, start);
        }
        continue scan;
      }
      // Handles a match still open when the text ends. It is reported under the same limit,
      // continue flag and glyph rule as inside the loop.
      if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && emojiCount < maxEmojiCount
          && keepGoing && (processAll || !hasGlyph(sequence, spanStart, start, state.c.b))) {
        callback.a(sequence, spanStart, start, state.c.b);
      }
      return callback.getResult();
    }
  }

  /**
   * Groups values per field in store. The first value fixes the field's type, and a later value
   * with a different type fails checkArgument.
   */
  public void addFieldValue(Field field, Class type, Serializable value) {
    FieldMap fieldMap = (FieldMap) store;
    FieldValues values = (FieldValues) fieldMap.get(field);
    if (values == null) {
      values = new FieldValues(type);
      fieldMap.put(field, values);
    }
    // Class objects are compared by identity, so a subclass does not match the recorded type.
    InsetsUtils.checkArgument(type == values.type);
    values.values.add(value);
  }

  /**
   * Sets the toolbar icon, then the description, where 0 restores the description captured at
   * construction.
   */
  @Override
  public void setActionBarUpIndicator(Drawable drawable, int contentDescription) {
    ((Toolbar) context).setNavigationIcon(drawable);
    setActionBarDescription(contentDescription);
  }

  /**
   * Releases the TypedArray, after which the getters of this role must not be used.
   */
  public void recycle() {
    ((TypedArray) store).recycle();
  }

  /**
   * Makes the remote call through a Parcel. The parcel gets the service's interface token, a
   * callback wrapping the task completion source, then the account, authority and bundle, and is
   * handed to the service with 1. The receiving side reads the fields in write order, so that
   * order must stay as it is.
   */
  @Override
  public void accept(Object modelView, Object sourceTextView) {
    Account account = (Account) context;
    String authority = (String) store;
    Bundle bundle = (Bundle) cache;
    com.google.android.gms.common.internal.a_2 client = (i2_2) modelView;
    TaskSource taskCompletionSource = (TaskSource) sourceTextView;
    com.google.android.gms.internal.auth.a_2 service = (j2_2) client.q();
    l2_2 callback = new l2_2(taskCompletionSource);
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(service.e);
    int marker = com.google.android.gms.internal.auth.g_2.a;
    parcel.writeStrongBinder(callback);
    com.google.android.gms.internal.auth.g_2.b(parcel, account);
    parcel.writeString(authority);
    com.google.android.gms.internal.auth.g_2.b(parcel, bundle);
    service.d(parcel, 1);
  }

  /**
   * Copies an existing row into a new one with the same columns and status. The id is zeroed first
   * and set to the new row id only for an active copy. Only an active copy gets an alarm and a
   * widget refresh; an inactive copy keeps id 0 in memory.
   */
  public void insertReminder(int reminderId) {
    ReminderStore dbHelper = (ReminderStore) this.store;
    Reminder reminder = dbHelper.getReminder(reminderId);
    reminder.id = 0;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("cTITLE", reminder.title);
    values.put("cDESC", reminder.description);
    values.put("cFIRST_RUN", reminder.firstRun);
    values.put("cNEXT_RUN", reminder.nextRun);
    values.put("cEND_DATE", reminder.endDate);
    values.put("cADVANCE_RUN", reminder.advanceRun);
    values.put("cADVANCE_RUN_DESC", reminder.advanceRunDesc);
    values.put("cREPEAT_TYPE", reminder.repeatType);
    values.put("cREPEAT_DESC", reminder.repeatDesc);
    values.put("cREPEAT_FREQ", reminder.repeatFreq);
    values.put("cCATEGORY", reminder.category);
    values.put("cSTATUS", reminder.status);
    int newId = (int) db.insert("tREMINDER", null, values);
    if (reminder.status.equals("A")) {
      reminder.id = newId;
      new Alarm_Receiver();
      Alarm_Receiver.scheduleReminder((Context) this.context, reminder, newId);
      sendRefreshBroadcast();
    }
  }

  /**
   * Schedules the upload job for one transport context with JobScheduler. The job id is the
   * Adler32 checksum of the package name, the backend name, the priority as four big-endian bytes
   * and the extras, so the same context always maps to the same id. Unless force is set, a pending
   * job with that id and an attempt number at least as high makes this call do nothing. Otherwise
   * the job is scheduled with a delay from SchedulerConfig and the constraints flagged for the
   * priority.
   */
  public void scheduleJob(EventRequestFactory transportContext, int attemptNumber, boolean force) {
    SchedulerConfig config = (SchedulerConfig) cache;
    Context ctx = (Context) context;
    ComponentName serviceName = new ComponentName(ctx, JobInfoSchedulerService.class);
    JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService("jobscheduler");
    Adler32 checksum = new Adler32();
    checksum.update(ctx.getPackageName().getBytes(Charset.forName("UTF-8")));
    String backendName = transportContext.backendName;
    checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
    ByteBuffer buffer = ByteBuffer.allocate(4);
    Priority priority = transportContext.priority;
    checksum.update(buffer.putInt(PriorityMapper.toValue(priority)).array());
    byte[] extras = transportContext.extras;
    if (extras != null) {
      checksum.update(extras);
    }
    // Adler32 yields an unsigned 32-bit value in a long. The cast keeps its low 32 bits, so the id
    // may be negative.
    int jobId = (int) checksum.getValue();
    pendingCheck: {
      if (!force) {
        Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
        JobInfo info;
        int pendingAttempt;
        do {
          if (!iterator.hasNext()) {
            break pendingCheck;
          }
          info = iterator.next();
          // The attempt number is read from every pending job's extras, but only the job whose id
          // matches decides.
          pendingAttempt = ((BaseBundle) info.getExtras()).getInt("attemptNumber");
        } while (info.getId() != jobId);
        if (pendingAttempt >= attemptNumber) {
          TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...",
              transportContext);
          return;
        }
      }
    }
    Cursor cursor = ((DatabaseHolder) store).getDatabase()
        .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            new String[]{backendName, String.valueOf(PriorityMapper.toValue(priority))});
    Long nextRequest;
    try {
      // No stored row means a next-request time of 0.
      if (cursor.moveToNext()) {
        nextRequest = cursor.getLong(0);
      } else {
        nextRequest = 0L;
      }
    } finally {
      cursor.close();
    }
    long nextRequestMs = nextRequest;
    JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
    builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMs, attemptNumber));
    // The config must have an entry for this priority; a missing one throws NullPointerException.
    Set flags = ((ConfigValue) config.configs.get(priority)).flags;
    // The unmetered flag asks for an unmetered network; otherwise the job requires any network.
    if (flags.contains(JobFlag.NETWORK_UNMETERED)) {
      builder.setRequiredNetworkType(2);
    } else {
      builder.setRequiredNetworkType(1);
    }
    if (flags.contains(JobFlag.DEVICE_CHARGING)) {
      builder.setRequiresCharging(true);
    }
    if (flags.contains(JobFlag.DEVICE_IDLE)) {
      builder.setRequiresDeviceIdle(true);
    }
    // The extras carry the attempt number that the pending check above reads back, along with
    // backend, priority and extras. The extras bytes travel as Base64 text because a
    // PersistableBundle has no byte-array type.
    PersistableBundle bundle = new PersistableBundle();
    ((BaseBundle) bundle).putInt("attemptNumber", attemptNumber);
    ((BaseBundle) bundle).putString("backendName", backendName);
    ((BaseBundle) bundle).putInt("priority", PriorityMapper.toValue(priority));
    if (extras != null) {
      ((BaseBundle) bundle).putString("extras", Base64.encodeToString(extras, 0));
    }
    builder.setExtras(bundle);
    Object[] logArgs = {transportContext, jobId, config.getScheduleDelay(priority, nextRequestMs, attemptNumber),
        nextRequest, attemptNumber};
    String tag = "TRuntime.".concat("JobInfoScheduler");
    // Level 3 is Log.DEBUG, so the message is only formatted when that tag allows debug logging.
    if (Log.isLoggable(tag, 3)) {
      Log.d(tag,
          String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
              logArgs));
    }
    // JobScheduler replaces any existing job that has the same id.
    jobScheduler.schedule(builder.build());
  }

  /**
   * Attaches an interceptor to each request this initializer sees, with this instance as its token
   * source.
   */
  @Override
  public void initialize(HttpRequest options) {
    DriveTokenInterceptor handler = new DriveTokenInterceptor();
    handler.tokenSource = this;
    options.setInterceptor(handler);
  }

  /**
   * Wraps the event for the billing transport. A new request context copies this backend name and
   * extras but forces Priority.DEFAULT. The record carries both clocks, the transport name and the
   * payload encoded with store's Encoding. Scheduling runs on the scheduler's executor, so this
   * returns before that work is done.
   */
  public void send(Event event) {
    ErrorReporter reporter = new ErrorReporter(29);
    EventRuntime runtime = (EventRuntime) cache;
    EventRequestFactory transportContext = (EventRequestFactory) context;
    Encoding encoding = (Encoding) store;
    EventScheduler scheduler = runtime.scheduler;
    // The builder's slots are filled as buildBillingState reads them: context through
    // setBackendName, cache with the priority and store with the extras.
    DataSource contextBuilder = EventRequestFactory.builder();
    contextBuilder.setBackendName(transportContext.backendName);
    contextBuilder.cache = Priority.DEFAULT;
    contextBuilder.store = transportContext.extras;
    EventRequestFactory request = contextBuilder.buildBillingState();
    EventBuilder eventBuilder = new EventBuilder();
    eventBuilder.metadata = new HashMap<>();
    eventBuilder.eventMillis = runtime.eventClock.getTime();
    eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
    eventBuilder.transportName = "PLAY_BILLING_LIBRARY";
    eventBuilder.payload = new EncodedEvent(encoding, event.payload.toBytes());
    eventBuilder.code = null;
    EventRecord record = eventBuilder.build();
    scheduler.executor.execute(new ScheduleTask(scheduler, request, reporter, record));
  }

  @Override
  public boolean isNavigationVisible() {
    return true;
  }

  /**
   * Null is rejected through ErrorReporter.throwNull instead of being stored.
   */
  public void setBackendName(String backendName) {
    if (backendName != null) {
      this.context = backendName;
      return;
    }
    ErrorReporter.throwNull("Null backendName");
  }

  /**
   * Returns the icon captured at construction, not the toolbar's current one.
   */
  @Override
  public Drawable getThemeUpIndicator() {
    return (Drawable) store;
  }

  /**
   * Writes the collected values into target, which is cache. Each class-level entry from context
   * goes into target as a Map entry holding an array, then each field entry from store is set on
   * target through FieldWriter. Both passes turn a FieldValues into an array with toArray.
   */
  public void applyFieldValues() {
    Object target = cache;
    FieldMap classValues = (FieldMap) context;
    Iterator iterator = new EntrySetView(classValues, 1).iterator();
    while (true) {
      EntryIterator entries = (EntryIterator) iterator;
      if (!entries.hasNext()) {
        break;
      }
      Map.Entry entry = (Map.Entry) entries.next();
      Map map = (Map) target;
      Object key = entry.getKey();
      FieldValues value = (FieldValues) entry.getValue();
      map.put(key, value.toArray());
    }
    FieldMap fieldValues = (FieldMap) store;
    Iterator fieldIterator = new EntrySetView(fieldValues, 1).iterator();
    while (true) {
      EntryIterator entries = (EntryIterator) fieldIterator;
      if (!entries.hasNext()) {
        return;
      }
      Map.Entry entry = (Map.Entry) entries.next();
      Field key = (Field) entry.getKey();
      FieldValues value = (FieldValues) entry.getValue();
      FieldWriter.set(key, target, value.toArray());
    }
  }

  /**
   * Cancels the alarm before deleting the row and refreshes widgets afterwards. The delete is by
   * id, so an unknown id matches no row.
   */
  public void deleteReminder(int reminderId) {
    new Alarm_Receiver();
    Alarm_Receiver.cancelAlarm((Context) this.context, reminderId);
    ReminderStore dbHelper = (ReminderStore) this.store;
    dbHelper.getReadableDatabase()
        .delete(
            "tREMINDER",
            "cID=?",
            new String[] { String.valueOf(reminderId) });
    sendRefreshBroadcast();
  }

  /**
   * Sets the container to the given size with its minimums zeroed, then restores the minimums,
   * clamping negatives to 0. It then lays out the root held in cache with the optimization level;
   * that root comes from construction and need not be container.
   */
  public void measureContainer(WidgetContainer container, int optimizationLevel, int width, int height) {
    int minWidth = container.minWidth;
    int minHeight = container.minHeight;
    container.minWidth = 0;
    container.minHeight = 0;
    container.setWidth(width);
    container.setHeight(height);
    if (minWidth < 0) {
      container.minWidth = 0;
    } else {
      container.minWidth = minWidth;
    }
    if (minHeight < 0) {
      container.minHeight = 0;
    } else {
      container.minHeight = minHeight;
    }
    WidgetContainer root = (WidgetContainer) cache;
    root.optimizationLevel = optimizationLevel;
    root.layout();
  }

  /**
   * 0 restores the description saved at construction; any other value is used as a string resource
   * id.
   */
  @Override
  public void setActionBarDescription(int contentDescription) {
    Toolbar toolbar = (Toolbar) context;
    if (contentDescription == 0) {
      toolbar.setNavigationContentDescription((CharSequence) cache);
      return;
    }
    toolbar.setNavigationContentDescription(contentDescription);
  }

  /**
   * Does nothing unless the view was in the hidden list. It restores the saved importance,
   * deferred through the pending list during a layout pass just as hideViewInternal does, then
   * resets savedImportance to 0. The bucket mark is left as it is.
   */
  public void unhideViewInternal(View view) {
    if (((ArrayList) cache).remove(view)) {
      ItemDataSource callback = (ItemDataSource) context;
      ItemHolder holder = ItemHolder.of(view);
      if (holder != null) {
        RecyclerView recyclerView = callback.recyclerView;
        int savedImportance = holder.savedImportance;
        if (recyclerView.isComputingLayout()) {
          holder.pendingAccessibilityState = savedImportance;
          callback.pendingImportanceChange.add(holder);
        } else {
          View itemView = holder.itemView;
          WeakHashMap animators = ViewCompatHelper.animatorMap;
          itemView.setImportantForAccessibility(savedImportance);
        }
        holder.savedImportance = 0;
      }
    }
  }

  /**
   * Kind 22 builds an EventRuntime from two fresh ValueFactory values and the three providers in
   * the slots. Any other kind builds a kind-28 instance from the context, database holder and
   * scheduler config providers, which is the slot layout scheduleJob reads.
   */
  @Override
  public Object get() {
    switch (this.kind) {
      case 22:
        {
          ValueFactory fontSpecificationLoader = new ValueFactory(8);
          ValueFactory fontUpdateExecutor = new ValueFactory(7);
          EventScheduler instance = (EventScheduler) ((SchedulerProvider) this.context).get();
          DatabaseProvider databaseClient = (DatabaseProvider) ((UploaderProvider) this.store).get();
          ScheduleHolder scheduler = (ScheduleHolder) ((ScheduleHolder) this.cache).get();
          return new EventRuntime(
              fontSpecificationLoader,
              fontUpdateExecutor,
              instance,
              databaseClient,
              scheduler);
        }
      default:
        {
          Context context = (Context) ((InstanceFactory) this.context).get();
          DatabaseHolder databaseHolder = (DatabaseHolder) ((InstanceFactory) this.store).get();
          SchedulerConfig backoffConfig = (SchedulerConfig) ((SchedulerConfigProvider) this.cache).get();
          return new DataSource(
              context,
              databaseHolder,
              backoffConfig,
              28);
        }
    }
  }

  @Override
  public Context getActionBarThemedContext() {
    return ((Toolbar) this.context)
        .getContext();
  }

  /**
   * Clears the list in context, then refills it with the children whose horizontal or vertical
   * behavior is 3, so it reflects only this container. Finally it flags the dependency graph for
   * rebuild.
   */
  public void collectVariableWidgets(WidgetContainer container) {
    ArrayList variableWidgets = (ArrayList) context;
    variableWidgets.clear();
    int size = container.children.size();
    for (int index = 0; index < size; index++) {
      ConstraintWidget widget = (ConstraintWidget) container.children.get(index);
      int[] behaviors = widget.dimensionBehaviors;
      if (behaviors[0] == 3 || behaviors[1] == 3) {
        variableWidgets.add(widget);
      }
    }
    container.dependencyGraph.needsRebuild = true;
  }

  /**
   * Marks the row as manually completed first, then cancels its alarm and refreshes widgets.
   */
  public void dismissReminder(int reminderId) {
    ((ReminderStore) this.store).setStatusCompletedManual(reminderId);
    new Alarm_Receiver();
    Alarm_Receiver.cancelAlarm((Context) this.context, reminderId);
    sendRefreshBroadcast();
  }

  /**
   * Moves a reminder to its next run and returns whether runs were missed. A one-time reminder
   * (NA) is completed as by alarm. Otherwise the next time is computed from nextRun's date and
   * hour plus firstRun's minute and day of month. If that time is already past, it is advanced
   * repeatedly until not before now, and true is returned. A nonzero end date before the result
   * completes the reminder, manually for oSKIP_NEXT_RUN; otherwise cNEXT_RUN is saved and the
   * alarm set.
   */
  public boolean scheduleNext(Reminder reminder, String actionType) {
    DateFormatter dateFormatter = (DateFormatter) this.cache;
    ReminderStore dbHelper = (ReminderStore) this.store;
    int reminderId = reminder.id;
    boolean missedPassed;
    if (reminder.repeatType.equals("NA")) {
      dbHelper.setStatusCompletedAlarm(reminderId);
      missedPassed = false;
    } else {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(reminder.firstRun);
      int minute = calendar.get(Calendar.MINUTE);
      int firstDay = calendar.get(Calendar.DAY_OF_MONTH);
      calendar.setTimeInMillis(reminder.nextRun);
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      long nextUTC =
          DateFormatter.nextOccurrence(
              reminder.repeatType,
              reminder.repeatFreq,
              year,
              month,
              day,
              hour,
              minute,
              firstDay);
      long nowUTC = System.currentTimeMillis();
      // Suppose each call steps one day for a daily reminder. A next time of 09:00 computed at
      // 12:00 is then stepped until it lies at or after 12:00, and the call reports a missed run.
      if (nextUTC < nowUTC) {
        while (nextUTC < nowUTC) {
          calendar.setTimeInMillis(nextUTC);
          nextUTC =
              DateFormatter.nextOccurrence(
                  reminder.repeatType,
                  reminder.repeatFreq,
                  calendar.get(Calendar.YEAR),
                  calendar.get(Calendar.MONTH),
                  calendar.get(Calendar.DAY_OF_MONTH),
                  calendar.get(Calendar.HOUR_OF_DAY),
                  minute,
                  firstDay);
        }
        missedPassed = true;
      } else {
        missedPassed = false;
      }
      // 0 means there is no end date. Otherwise the reminder ends once its next time would fall
      // after the end date.
      long endDate = reminder.endDate;
      if (endDate != 0L && endDate < nextUTC) {
        if ("oSKIP_NEXT_RUN".equals(actionType)) {
          dbHelper.setStatusCompletedManual(reminderId);
        } else {
          dbHelper.setStatusCompletedAlarm(reminderId);
        }
      } else {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("cNEXT_RUN", Long.valueOf(nextUTC));
        db.update(
            "tREMINDER", values, "cID=?", new String[] { String.valueOf(reminderId) });

        // The in-memory reminder is updated too, so the reminder passed to scheduleReminder
        // carries the new time.
        reminder.nextRun = nextUTC;
        new Alarm_Receiver();
        Alarm_Receiver.scheduleReminder((Context) this.context, reminder, reminderId);
      }
    }
    // Widgets are refreshed on every path, including completion.
    sendRefreshBroadcast();
    return missedPassed;
  }

  /**
   * Loads the active reminders of one category and sets each one's due label from the whole
   * calendar days between today and its next run. The label is today (with the bold title style),
   * tomorrow, days ahead or days past, or months and years for more than 99 days.
   */
  public ArrayList fillDurationLabels(String text) {
    Context adapterContext = (Context) this.context;
    Resources res = adapterContext.getResources();
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    int startMonth = cal.get(Calendar.MONTH);
    int startYear = cal.get(Calendar.YEAR);
    long startDayStart = cal.getTimeInMillis();
    ArrayList list = ((ReminderStore) this.store).getActiveRemindersByCategory(text);
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Reminder reminder = (Reminder) iterator.next();
      cal.setTimeInMillis(reminder.nextRun);
      cal.set(Calendar.MILLISECOND, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      // For example, a next run three calendar days ahead gives diffDays 3 and the days-future
      // label. Rounding keeps a day whose midnight moved by a daylight-saving hour whole.
      long diffDays = Math.round((cal.getTimeInMillis() - startDayStart) / 86400000.0);
      if (diffDays == 0L) {
        reminder.dueLabel = adapterContext.getString(R.string.today);
        reminder.titleAppearance = R.style.TodayItem_Bold;
      } else if (diffDays == 1L) {
        reminder.dueLabel = adapterContext.getString(R.string.tomorrow);
      } else if (diffDays > 99L) {
        // The month span counts calendar months only. From month index 10 to month index 1 two
        // years later, totalMonths is 24 - 9 = 15, so curYear 2 and curMonth -9 become 1 year and
        // 3 months.
        int monthDiff = cal.get(Calendar.MONTH) - startMonth;
        int totalMonths = (cal.get(Calendar.YEAR) - startYear) * 12 + monthDiff;
        if (totalMonths > 12) {
          int curMonth = cal.get(Calendar.MONTH) - startMonth;
          int curYear = cal.get(Calendar.YEAR) - startYear;
          if (curMonth < 0) {
            curYear--;
            curMonth += 12;
          }
          if (curMonth == 0) {
            reminder.dueLabel = res.getQuantityString(R.plurals.duration_years_future, curYear,
                Integer.valueOf(curYear));
          } else {
            reminder.dueLabel = res.getQuantityString(R.plurals.duration_yr_months_future, curMonth,
                Integer.valueOf(curYear), Integer.valueOf(curMonth));
          }
        } else if (totalMonths == 12) {
          // Exactly twelve calendar months is shown as one year.
          reminder.dueLabel = res.getQuantityString(R.plurals.duration_years_future, 1, Integer.valueOf(1));
        } else {
          // Beyond 99 days but under twelve months, the label is the month count.
          reminder.dueLabel = adapterContext.getString(R.string.duration_months_future,
              Integer.valueOf(totalMonths));
        }
      } else if (diffDays < 0L) {
        // Past runs use the absolute day count, so a run 3 days ago formats the plural with 3.
        reminder.dueLabel = res.getQuantityString(R.plurals.duration_days_past, (int) Math.abs(diffDays),
            Integer.valueOf((int) Math.abs(diffDays)));
      } else {
        reminder.dueLabel = adapterContext.getString(R.string.duration_days_future, Long.valueOf(diffDays));
      }
    }
    return list;
  }

  /**
   * Reads every summary row's weekday and time into ReminderRef objects. An empty table gives an
   * empty list.
   */
  public ArrayList loadSummaryReminders() {
    SQLiteOpenHelper repo = (ReminderStore) this.store;
    String[] projection = { "cSR_WEEK_DAY", "cSR_TIME" };
    ArrayList<ReminderRef> summaryList = new ArrayList<>();

    Cursor cursor =
        repo.getReadableDatabase().query(
            "tSUMMARY_REMINDER",
            projection,
            null,
            null,
            null,
            null,
            null);
    int dayIndex = cursor.getColumnIndex("cSR_WEEK_DAY");
    int timeIndex = cursor.getColumnIndex("cSR_TIME");
    if (cursor.moveToFirst()) {
      do {
        ReminderRef ref = new ReminderRef();
        ref.weekDay = cursor.getInt(dayIndex);
        ref.time = cursor.getString(timeIndex);
        summaryList.add(ref);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return summaryList;
  }

  /**
   * Only rows with status A are included. Only cID is fetched, so each returned Reminder has
   * nothing else set.
   */
  public ArrayList loadActiveIds() {
    SQLiteOpenHelper db = (ReminderStore) this.store;
    String[] projection = new String[] { "cID" };
    ArrayList<Reminder> list = new ArrayList<>();
    SQLiteDatabase readable = db.getReadableDatabase();
    String selection = "cSTATUS=?";

    String[] selectionArgs = new String[] { "A" };
    Cursor cursor =
        readable.query(
            "tREMINDER",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            null,
            null);
    int idIndex = cursor.getColumnIndex("cID");
    if (cursor.moveToFirst()) {
      do {
        Reminder r = new Reminder();
        r.id = cursor.getInt(idIndex);
        list.add(r);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  /**
   * Binds this instance to ctx and sets the shared static locale from the showing_language string,
   * which changes weekday names for every instance. store receives singular unit names and cache
   * plural ones, each keyed H, D, W, M and Y. This needs the map slots made by the no-argument
   * constructor.
   */
  public void setupLocale(Context ctx) {
    this.context = ctx;
    locale = Locale.forLanguageTag(ctx.getString(R.string.showing_language));
    ((HashMap) this.store).put("H", ((Context) this.context).getString(R.string.hour));
    ((HashMap) this.store).put("D", ((Context) this.context).getString(R.string.day));
    ((HashMap) this.store).put("W", ((Context) this.context).getString(R.string.week));
    ((HashMap) this.store).put("M", ((Context) this.context).getString(R.string.month));
    ((HashMap) this.store).put("Y", ((Context) this.context).getString(R.string.year));
    ((HashMap) this.cache).put("H", ((Context) this.context).getString(R.string.hours));
    ((HashMap) this.cache).put("D", ((Context) this.context).getString(R.string.days));
    ((HashMap) this.cache).put("W", ((Context) this.context).getString(R.string.weeks));
    ((HashMap) this.cache).put("M", ((Context) this.context).getString(R.string.months));
    ((HashMap) this.cache).put("Y", ((Context) this.context).getString(R.string.years));
  }

  /**
   * Inserts the reminder as active whatever its status field says, stores the new row id in it,
   * schedules its alarm and refreshes widgets. insert returns -1 on failure, and that value would
   * then become the id.
   */
  public void saveReminder(Reminder reminder) {
    ReminderStore db = (ReminderStore) this.store;

    SQLiteDatabase database = db.getWritableDatabase();
    ContentValues values = reminderValues(reminder);
    int newId =
        (int) database.insert("tREMINDER", null, values);
    reminder.id = newId;
    new Alarm_Receiver();
    Alarm_Receiver.scheduleReminder((Context) this.context, reminder, newId);
    sendRefreshBroadcast();
  }

  /** The tREMINDER columns of a reminder, saved as active. */
  public static ContentValues reminderValues(Reminder reminder) {
    ContentValues values = new ContentValues();
    values.put("cTITLE", reminder.title);
    values.put("cDESC", reminder.description);
    values.put("cFIRST_RUN", reminder.firstRun);
    values.put("cNEXT_RUN", reminder.nextRun);
    values.put("cEND_DATE", reminder.endDate);
    values.put("cADVANCE_RUN", reminder.advanceRun);
    values.put("cADVANCE_RUN_DESC", reminder.advanceRunDesc);
    values.put("cREPEAT_TYPE", reminder.repeatType);
    values.put("cREPEAT_DESC", reminder.repeatDesc);
    values.put("cREPEAT_FREQ", reminder.repeatFreq);
    values.put("cCATEGORY", reminder.category);
    values.put("cSTATUS", "A");
    return values;
  }

  /**
   * Inserts all reminders with their own statuses in one transaction, so either every row is added
   * or none is. No alarms are set and no refresh is sent. The same ContentValues is reused, which
   * works because every column is overwritten on each pass.
   */
  public void saveAllReminders(ArrayList reminders) {
    ReminderStore db = (ReminderStore) this.store;

    SQLiteDatabase database = db.getWritableDatabase();
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      for (Object obj : reminders) {
        Reminder reminder = (Reminder) obj;
        values.put("cTITLE", reminder.title);
        values.put("cDESC", reminder.description);
        values.put("cFIRST_RUN", reminder.firstRun);
        values.put("cNEXT_RUN", reminder.nextRun);
        values.put("cEND_DATE", reminder.endDate);
        values.put("cADVANCE_RUN", reminder.advanceRun);
        values.put("cADVANCE_RUN_DESC", reminder.advanceRunDesc);
        values.put("cREPEAT_TYPE", reminder.repeatType);
        values.put("cREPEAT_DESC", reminder.repeatDesc);
        values.put("cREPEAT_FREQ", reminder.repeatFreq);
        values.put("cCATEGORY", reminder.category);
        values.put("cSTATUS", reminder.status);
        database.insert("tREMINDER", null, values);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Clears scheduled state for the given reminders, then rebuilds it from the database. Each alarm
   * and notification keyed by a reminder id is cancelled, and all WorkManager work is cancelled
   * with errors ignored. The active reminders are then scheduled again with oRESTORE_BACKUP.
   */
  public void cancelAlarms(ArrayList reminders) {
    new Alarm_Receiver();
    Context ctx = (Context) this.context;
    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService("alarm");
    NotificationManager notifManager = (NotificationManager) ctx.getSystemService("notification");
    Intent alarmIntent = new Intent(ctx, Alarm_Receiver.class);

    for (Object obj : reminders) {
      Reminder reminder = (Reminder) obj;
      // The request code is the reminder id. cancel only finds the alarm if this PendingIntent
      // matches the one used when the alarm was set, including the intent's target and request
      // code.
      PendingIntent pending =
          PendingIntent.getBroadcast(ctx, reminder.id, alarmIntent, 201326592);
      alarmManager.cancel(pending);

      notifManager.cancel(reminder.id);
    }
    try {
      WorkManager.getInstance(ctx).cancelAllWork();
    } catch (Exception ignored) {
    }

    Alarm_Receiver.scheduleActiveReminders(ctx, "oRESTORE_BACKUP");
    sendRefreshBroadcast();
  }

  /**
   * Broadcasts the done action with the id. Any exception is swallowed, so a failed send goes
   * unnoticed.
   */
  public void sendDoneBroadcast(int reminderId) {
    try {
      Intent intent = new Intent();
      intent.setAction("_ACTION_DONE");
      intent.putExtra("bID", reminderId);
      ((Context) this.context).sendBroadcast(intent);
    } catch (Exception ignored) {
    }
  }

  /**
   * Sends _REFRESH explicitly to both widget provider classes, each with a random extra value. An
   * exception stops the remaining sends and is swallowed.
   */
  public void sendRefreshBroadcast() {
    Context ctx = (Context) this.context;
    try {
      Intent refreshIntent = new Intent();
      refreshIntent.setAction("_REFRESH");
      refreshIntent.putExtra(
          "Random",
          Math.random() * 1000.0D);
      refreshIntent.setClass(
          ctx, Light_Wdg_Provider.class);
      ctx.sendBroadcast(refreshIntent);

      Intent darkRefreshIntent = new Intent();
      darkRefreshIntent.setAction("_REFRESH");
      darkRefreshIntent.putExtra(
          "Random",
          Math.random() * 1000.0D);
      darkRefreshIntent.setClass(
          ctx, Dark_Wdg_Provider.class);
      ctx.sendBroadcast(darkRefreshIntent);
    } catch (Exception ignored) {
    }
  }

  /**
   * Cancels the current alarm, then reloads the row and moves it to its next run. With the skip
   * action, reaching the end date marks it as manually completed.
   */
  public void skipNextRun(int reminderId) {
    new Alarm_Receiver();
    Alarm_Receiver.cancelAlarm((Context) this.context, reminderId);
    ReminderStore dbHelper = (ReminderStore) this.store;
    Reminder reminder = dbHelper.getReminder(reminderId);
    scheduleNext(reminder, "oSKIP_NEXT_RUN");
  }

  /**
   * Kind 5 prints the name, then the values linked from store in braces; kind 10 shows the bucket
   * and the hidden-view count; other kinds use the default.
   */
  @Override
  public String toString() {
    switch (kind) {
      case 5:
        {
          StringBuilder builder = new StringBuilder(32);
          builder.append((String) context);
          builder.append('{');
          com.google.android.gms.internal.play_billing.k_2 holder =
              ((com.google.android.gms.internal.play_billing.k_2) store).b;
          String separator = "";
          while (holder != null) {
            Object value = holder.a;
            builder.append(separator);
            if (value != null && value.getClass().isArray()) {
              // Wrapping the value in an Object[] lets deepToString handle primitive arrays too.
              // Cutting the first and last characters drops the added brackets, so an int array
              // {1, 2} appears as [1, 2].
              String text = Arrays.deepToString(new Object[]{value});
              builder.append(text, 1, text.length() - 1);
            } else {
              builder.append(value);
            }
            holder = holder.b;
            separator = ", ";
          }
          return builder.append('}').toString();
        }
      case 10:
        return ((ChildBucket) store).toString() + ", hidden list:" + ((ArrayList) cache).size();
      default:
        return super.toString();
    }
  }

  /**
   * Rewrites cADVANCE_RUN_DESC and cREPEAT_DESC for every row in the current language, inside one
   * transaction. A separate no-argument instance supplies the unit labels, and its setupLocale
   * call also resets the shared static locale.
   */
  public void refreshRepeatDescriptions() {
    SQLiteOpenHelper dbHelper = (ReminderStore) this.store;
    Context ctx = (Context) this.context;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    db.beginTransaction();
    try {
      DataSource other = new DataSource();
      other.setupLocale(ctx);

      String[] projection = new String[] { "cID", "cREPEAT_TYPE", "cREPEAT_FREQ", "cADVANCE_RUN", "cADVANCE_RUN_DESC" };
      Cursor cursor =
          db.query(
              "tREMINDER",
              projection,
              null,
              null,
              null,
              null,
              null);
      int idIndex = cursor.getColumnIndex("cID");
      int repeatTypeIndex = cursor.getColumnIndex("cREPEAT_TYPE");
      int repeatFreqIndex = cursor.getColumnIndex("cREPEAT_FREQ");
      int advanceRunIndex = cursor.getColumnIndex("cADVANCE_RUN");
      int advanceDescIndex = cursor.getColumnIndex("cADVANCE_RUN_DESC");

      ContentValues values = new ContentValues();
      if (cursor.moveToFirst()) {
        do {
          long advanceMillis = cursor.getLong(advanceRunIndex);
          String advanceDesc;
          // Advance times are described by size: under 60 minutes in minutes, under 4 hours in
          // whole hours, otherwise in whole days. 90 minutes gives 1 hour, dropping the remainder.
          // 5 hours is neither under 4 hours nor a whole day, so the stored text is kept.
          if (advanceMillis == 0L) {
            advanceDesc = ctx.getString(R.string.select_none);
          } else if (advanceMillis / 60000L < 60L) {
            int minutes = (int) (advanceMillis / 60000L);
            Resources res = ctx.getResources();
            advanceDesc = res.getQuantityString(
                R.plurals.duration_minutes,
                minutes,
                minutes);
          } else if (advanceMillis / 3600000L < 4L) {
            int hours = (int) (advanceMillis / 3600000L);
            Resources res = ctx.getResources();
            advanceDesc = res.getQuantityString(
                R.plurals.duration_hours,
                hours,
                hours);
          } else if (advanceMillis / 86400000L > 0L) {
            int days = (int) (advanceMillis / 86400000L);
            Resources res = ctx.getResources();
            advanceDesc = res.getQuantityString(
                R.plurals.duration_days,
                days,
                days);
          } else {
            advanceDesc = cursor.getString(advanceDescIndex);
          }

          // One-time reminders get the one-time text. Every other row needs a numeric
          // cREPEAT_FREQ, or parseInt throws.
          if (cursor.getString(repeatTypeIndex).equals("NA")) {
            values.put("cREPEAT_DESC",
                ctx.getString(R.string.repeat_one_time));
          } else {
            int freq =
                Integer.parseInt(
                    cursor.getString(
                        repeatFreqIndex));
            values.put(
                "cREPEAT_DESC",
                other.describeRepeat(
                    cursor.getString(repeatTypeIndex),
                    freq));
          }
          values.put("cADVANCE_RUN_DESC", advanceDesc);
          // values is reused for each row, and both keys are overwritten every time, so no stale
          // text carries over.
          db.update(
              "tREMINDER",
              values,
              "cID=?",
              new String[] {
                String.valueOf(cursor.getString(idIndex))
              });
        } while (cursor.moveToNext());
      }
      cursor.close();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns flags for one reminder. found stays false when the row's title is null, which is taken
   * as no such reminder. overdue means an active reminder past its time. A future run with a
   * positive advance offset re-arms the alarm and returns; otherwise scheduleNext advances the
   * reminder and reports missed runs.
   */
  public ReminderFlags evaluateReminder(int reminderId) {
    ReminderFlags flags = new ReminderFlags();
    Reminder reminder = ((ReminderStore) this.store).getReminder(reminderId);
    if (reminder.title == null) {
      return flags;
    }
    boolean advancePending = true;
    flags.found = true;
    long now = System.currentTimeMillis();
    long nextRun = reminder.nextRun;
    long advanceOffset = reminder.advanceRun;
    String status = reminder.status;
    flags.overdue = nextRun < now && "A".equals(status);
    if (advanceOffset <= 0L || nextRun <= now) {
      advancePending = false;
    }
    flags.advancePending = advancePending;
    if (advancePending) {
      new Alarm_Receiver();
      Alarm_Receiver.scheduleReminder((Context) this.context, reminder, reminderId);
      return flags;
    }
    flags.missed = scheduleNext(reminder, "oNORMAL");
    return flags;
  }

  /**
   * A negative index appends at the end. The bucket slot is inserted at the raw position before
   * the view is added there, so the bucket lines up with the child list. A hidden view is also
   * recorded in the hidden list.
   */
  public void addView(View view, int index, boolean hidden) {
    ViewGroup recyclerView = ((ItemDataSource) context).recyclerView;
    int offset;
    if (index < 0) {
      offset = recyclerView.getChildCount();
    } else {
      offset = getOffset(index);
    }
    ((ChildBucket) store).insert(offset, hidden);
    if (hidden) {
      hideViewInternal(view);
    }
    recyclerView.addView(view, offset);
    ItemHolder.of(view);
  }

  /**
   * Reattaches a temporarily detached view. The bucket gains its slot, and the holder must be
   * detached or ignored, or the call throws. The 0x100 bit set by detachViewFromParent is cleared
   * before the ItemDataSource attaches the view.
   */
  public void attachViewToParent(View view, int index, ViewGroup.LayoutParams params, boolean hidden) {
    RecyclerView recyclerView = ((ItemDataSource) context).recyclerView;
    int offset;
    if (index < 0) {
      offset = recyclerView.getChildCount();
    } else {
      offset = getOffset(index);
    }
    ((ChildBucket) store).insert(offset, hidden);
    if (hidden) {
      hideViewInternal(view);
    }
    ItemHolder holder = ItemHolder.of(view);
    if (holder != null) {
      if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
        throw new IllegalArgumentException(
            "Called attach on a child which is not detached: " + holder + ItemHolder.exceptionLabel(recyclerView));
      }
      holder.flags &= ~0x100;
    }
    ((ItemDataSource) context).attachViewToParent(view, offset, params);
  }

  /**
   * Builds a WorkRequest from the current id, spec and tags. It then replaces the id with a new
   * random UUID and the spec with a new JobSpec carrying that id, so the next call yields a
   * distinct request. An expedited spec with constraints beyond network and storage, or with an
   * initial delay, is reported through TransportContextLoader.fail and gives null.
   */
  public WorkRequest buildJobRequest() {
    UUID requestId = (UUID) this.context;
    JobSpec currentSpec = (JobSpec) this.store;
    LinkedHashSet tags = (LinkedHashSet) this.cache;
    WorkRequest request = new WorkRequest(requestId, currentSpec, tags);
    JobConstraints constraints = ((JobSpec) this.store).constraints;
    // Content URI triggers and battery-not-low, charging or idle requirements count as the
    // constraints that expedited work rejects.
    boolean hasConstraints = !constraints.contentUriTriggers.isEmpty()
        || constraints.requiresBatteryNotLow
        || constraints.requiresCharging
        || constraints.requiresDeviceIdle;
    JobSpec spec = (JobSpec) this.store;
    if (spec.expedited) {
      if (hasConstraints) {
        TransportContextLoader.fail(
            "Expedited jobs only support network and storage constraints");
        return null;
      }
      if (spec.initialDelay > 0L) {
        TransportContextLoader.fail(
            "Expedited jobs cannot be delayed");
        return null;
      }
    }
    String tag = spec.traceTag;
    // Without a trace tag, the last dot-separated part of the worker class name is used; for
    // example, app.work.SyncWorker gives SyncWorker. Names over 127 characters go through
    // TextSearch.truncate.
    if (tag == null) {
      // Use the simple class name of the worker as its tag
      String workerClassName = spec.workerClassName;
      String[] delimiters = {"."};
      String delimiter = delimiters[0];
      List parts;
      if (delimiter.length() == 0) {
        List delimiterList = Arrays.asList(delimiters);
        DelimiterSearch search = new DelimiterSearch(0, delimiterList);
        DelimitedRanges ranges = new DelimitedRanges(workerClassName, search);
        MappedSequence sequence = new MappedSequence(0, ranges);
        int capacity = IterableSizes.sizeHint(sequence);
        ArrayList collected = new ArrayList<>(capacity);
        parts = collected;
        Iterator iterator = sequence.iterator();
        while (true) {
          RangeIterator rangeIterator = (RangeIterator) iterator;
          if (!rangeIterator.hasNext()) {
            break;
          }
          IntRange range = (IntRange) rangeIterator.next();
          collected.add(workerClassName.subSequence(range.first, range.last + 1).toString());
        }
      } else {
        // Splits on every dot and then adds the tail after the last one. A name with no dot gives
        // a one-element list holding the whole name.
        int index = TextSearch.indexOf(workerClassName, delimiter, 0, false);
        if (index != -1) {
          ArrayList collected = new ArrayList<>(10);
          int start = 0;
          do {
            collected.add(workerClassName.subSequence(start, index).toString());
            start = delimiter.length() + index;
            index = TextSearch.indexOf(workerClassName, delimiter, start, false);
          } while (index != -1);
          collected.add(workerClassName.subSequence(start, workerClassName.length()).toString());
          parts = collected;
        } else {
          parts = CollectionsKt.listOf(workerClassName.toString());
        }
      }
      String simpleName;
      if (parts.size() == 1) {
        simpleName = (String) parts.get(0);
      } else {
        if (parts.isEmpty()) {
          throw new NoSuchElementException("List is empty.");
        }
        simpleName = (String) parts.get(parts.size() - 1);
      }
      spec.traceTag = simpleName.length() > 127 ? TextSearch.truncate(simpleName) : simpleName;
    } else if (tag.length() > 127) {
      ((JobSpec) this.store).traceTag = TextSearch.truncate(tag);
    }
    // The returned request keeps the old spec object, and the new spec goes into store for the
    // next call.
    UUID newId = UUID.randomUUID();
    this.context = newId;
    String id = newId.toString();
    JobSpec oldSpec = (JobSpec) this.store;
    String workerClass = oldSpec.workerClassName;
    WorkState state = oldSpec.state;
    String inputMergerClass = oldSpec.inputMergerClassName;
    Object emptyData = WorkData.EMPTY;
    WorkData input = new WorkData(oldSpec.input);
    WorkData output = new WorkData(oldSpec.output);
    long initialDelay = oldSpec.initialDelay;
    long intervalDuration = oldSpec.intervalDuration;
    long flexDuration = oldSpec.flexDuration;
    Object noConstraints = JobConstraints.NONE;
    JobConstraints newConstraints = new JobConstraints(oldSpec.constraints);
    int runAttemptCount = oldSpec.runAttemptCount;
    BackoffMode backoffPolicy = oldSpec.backoffPolicy;
    long backoffDelay = oldSpec.backoffDelayDuration;
    long lastEnqueueTime = oldSpec.lastEnqueueTime;
    long minimumRetention = oldSpec.minimumRetentionDuration;
    long scheduleRequestedAt = oldSpec.scheduleRequestedAt;
    boolean isExpedited = oldSpec.expedited;
    QuotaPolicy outOfQuotaPolicy = oldSpec.outOfQuotaPolicy;
    int periodCount = oldSpec.periodCount;
    long nextScheduleOverride = oldSpec.nextScheduleTimeOverride;
    int overrideGeneration = oldSpec.overrideGeneration;
    int stopReason = oldSpec.stopReason;
    String traceTag = oldSpec.traceTag;
    Boolean backOffOnInterruptions = oldSpec.backOffOnInterruptions;
    this.store = new JobSpec(
        id,
        state,
        workerClass,
        inputMergerClass,
        input,
        output,
        initialDelay,
        intervalDuration,
        flexDuration,
        newConstraints,
        runAttemptCount,
        backoffPolicy,
        backoffDelay,
        lastEnqueueTime,
        minimumRetention,
        scheduleRequestedAt,
        isExpedited,
        outOfQuotaPolicy,
        periodCount,
        nextScheduleOverride,
        overrideGeneration,
        stopReason,
        traceTag,
        backOffOnInterruptions,
        524288);
    return request;
  }

  /**
   * Builds the request context from context (backend name), store (extras, which may be null) and
   * cache (priority). Missing properties are named in order, so if both are absent the message
   * reads Missing required properties: backendName priority, reported through
   * ErrorReporter.throwIllegalState.
   */
  public EventRequestFactory buildBillingState() {
    String missing;
    if (((String) this.context) == null) {
      missing = " backendName";
    } else {
      missing = "";
    }
    if (((Priority) this.cache) == null) {
      missing = missing.concat(" priority");
    }
    if (missing.isEmpty()) {
      return new EventRequestFactory(
          (String) this.context,
          (byte[]) this.store,
          (Priority) this.cache);
    }
    ErrorReporter.throwIllegalState(
        "Missing required properties:".concat(missing));
    return null;
  }

  /**
   * The cast to T is unchecked at run time because of erasure, so the original throwable is thrown
   * as it is. At a call site such as throw rethrowUnchecked(e), T is inferred as an unchecked
   * type, so nothing needs declaring, and the throw keyword tells flow analysis the path ends.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /** Every reminder of tREMINDER, of any status, with all its columns. */
  public ArrayList<Reminder> getAllReminders() {
    ArrayList<Reminder> list = new ArrayList<>();
    Cursor c = ((ReminderStore) this.store).getReadableDatabase()
        .rawQuery("SELECT * FROM tREMINDER", null);
    try {
      // Every column is looked up by name, and getColumnIndexOrThrow throws
      // IllegalArgumentException if one is missing. The finally block closes the cursor even then.
      while (c.moveToNext()) {
        Reminder r = new Reminder();
        r.id = c.getInt(c.getColumnIndexOrThrow("cID"));
        r.title = c.getString(c.getColumnIndexOrThrow("cTITLE"));
        r.description = c.getString(c.getColumnIndexOrThrow("cDESC"));
        r.firstRun = c.getLong(c.getColumnIndexOrThrow("cFIRST_RUN"));
        r.nextRun = c.getLong(c.getColumnIndexOrThrow("cNEXT_RUN"));
        r.endDate = c.getLong(c.getColumnIndexOrThrow("cEND_DATE"));
        r.advanceRun = c.getLong(c.getColumnIndexOrThrow("cADVANCE_RUN"));
        r.advanceRunDesc = c.getString(c.getColumnIndexOrThrow("cADVANCE_RUN_DESC"));
        r.repeatType = c.getString(c.getColumnIndexOrThrow("cREPEAT_TYPE"));
        r.repeatDesc = c.getString(c.getColumnIndexOrThrow("cREPEAT_DESC"));
        r.repeatFreq = c.getInt(c.getColumnIndexOrThrow("cREPEAT_FREQ"));
        r.category = c.getString(c.getColumnIndexOrThrow("cCATEGORY"));
        r.status = c.getString(c.getColumnIndexOrThrow("cSTATUS"));
        list.add(r);
      }
    } finally {
      c.close();
    }
    return list;
  }

  /** Replaces every row of tREMINDER with the given reminders, in one transaction. */
  public void replaceReminders(ArrayList reminders) {
    // saveAllReminders opens its own transaction, which SQLiteDatabase nests inside this one. If
    // any insert throws, the delete is rolled back as well and the old rows remain.
    SQLiteDatabase database = ((ReminderStore) this.store).getWritableDatabase();
    database.beginTransaction();
    try {
      database.delete("tREMINDER", null, null);
      saveAllReminders(reminders);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
