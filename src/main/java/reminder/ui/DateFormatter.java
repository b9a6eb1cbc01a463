/*
 * Formats reminder dates and times with patterns reordered for the default locale, works out the
 * next run of a repeat rule, and phrases a date relative to today. A set of mutable fields (year,
 * month, day, hour, minute, dateTime) holds a captured moment. captureNow fills them, or a caller
 * sets them, and formatStoredDate and formatStoredTime read them. nextOccurrence and
 * formatShortDate are static and depend on no instance state.
 */
package reminder.ui;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

public final class DateFormatter {

    public boolean use24Hour;
    public String datePattern, timePattern;
    public final Context context;

    /**
     * Empty patterns fall back to default skeletons: d MM yyyy for the date, and Hm or hm for the
     * time depending on the device's 24-hour setting. getBestDateTimePattern then reorders each
     * skeleton for the default locale. Both patterns must be non-null, since isEmpty is called on
     * them.
     */
    public DateFormatter(Context context, String dPattern, String tPattern) {
        this.context = context;

        String dateFormat = dPattern;
        String timeFormat = tPattern;

        if (dPattern.isEmpty()) {
            dateFormat = "d MM yyyy";
        }

        if (tPattern.isEmpty()) {
            if (DateFormat.is24HourFormat(context)) {
                timeFormat = "Hm";
            } else {
                timeFormat = "hm";
            }
        }

        this.datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), dateFormat);
        this.timePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), timeFormat);
        // use24Hour is true only when the time skeleton is exactly Hm, whether it was passed in or
        // chosen. A caller pattern such as HH:mm therefore gives false.
        this.use24Hour = timeFormat.equals("Hm");

        monthYearFormat = new SimpleDateFormat("MMMM yyyy");
        dayFormat = new SimpleDateFormat("dd");
        weekdayFormat = new SimpleDateFormat("EEE");
    }

    /**
     * Leaves datePattern and timePattern null and use24Hour false. The patterns must be assigned
     * before any pattern-based formatter here is used.
     */
    public DateFormatter(Context context) {
        this.context = context;

        monthYearFormat = new SimpleDateFormat("MMMM yyyy");
        dayFormat = new SimpleDateFormat("dd");
        weekdayFormat = new SimpleDateFormat("EEE");
    }

    public final SimpleDateFormat monthYearFormat, weekdayFormat, dayFormat;
    /**
     * Replaced by captureNow. month is zero-based, as Calendar returns it, and the stored-date
     * formatters pass it back to Calendar unchanged.
     */
    public Calendar cd = Calendar.getInstance();
    public int hour, minute, month, day, year;
    public long dateTime;

    /**
     * Starts at the given moment with seconds and milliseconds cleared, and advances it by one
     * step of the rule; month is zero-based. Branches are tested in order with equals or contains,
     * and a rule matching none of them returns the start moment unchanged.
     */
    public static long nextOccurrence(String rptType, int rptValue, int year, int month, int day, int hour, int minute, int startDay) {
        Calendar cd = Calendar.getInstance();
        cd.set(year, month, day, hour, minute, 0);
        cd.set(Calendar.MILLISECOND, 0);

        String s = rptType;
        if (s.equals("H")) {
            cd.add(Calendar.HOUR_OF_DAY, rptValue);
        } else if (s.contains("H-")) {
            cd.add(Calendar.HOUR_OF_DAY, rptValue);
            while (!s.contains(String.valueOf(cd.get(Calendar.DAY_OF_WEEK)))) {
                cd.add(Calendar.HOUR_OF_DAY, rptValue);
            }
        } else if (s.equals("D")) {
            cd.add(Calendar.DAY_OF_MONTH, rptValue);
        } else if (s.equals("W")) {
            cd.add(Calendar.DAY_OF_MONTH, rptValue * 7);
        } else if (s.equals("M")) {
            cd.add(Calendar.MONTH, rptValue);
            // Calendar.add clamps to the target month's last day, and this loop walks forward
            // toward startDay but stops at that month's end. For example, with startDay 31, a run
            // clamped to the 30th of a 30-day month advances to the 30th of the next month and
            // then steps to the 31st.
            if (startDay > 28) {
                int day_2 = cd.get(Calendar.DAY_OF_MONTH);
                while ((day_2 < startDay) && (day_2 < cd.getActualMaximum(Calendar.DAY_OF_MONTH))) {
                    cd.add(Calendar.DAY_OF_MONTH, 1);
                    day_2++;
                }
            }
        } else if (s.equals("Y")) {
            cd.add(Calendar.YEAR, rptValue);
            // month 1 is February. A start on the 29th lands on the 28th in a year without a leap
            // day. From a 28th, adding a year into a leap year finds a 29-day February, so the
            // loop moves to the 29th.
            if ((month == 1) && (startDay == 29)) {
                int day_2 = cd.get(Calendar.DAY_OF_MONTH);
                while ((day_2 < startDay) && (day_2 < cd.getActualMaximum(Calendar.DAY_OF_MONTH))) {
                    cd.add(Calendar.DAY_OF_MONTH, 1);
                    day_2++;
                }
            }
        } else if (s.contains("WD")) {
            // Always moves at least one day, then keeps moving until the day-of-week digit appears
            // in the rule, so the rule needs at least one digit from 1 to 7.
            cd.add(Calendar.DATE, 1);
            while (!s.contains(String.valueOf(cd.get(Calendar.DAY_OF_WEEK)))) {
                cd.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else if (s.contains("Nth")) {
            // The second dash-separated part is a Calendar weekday number. rptValue 1 to 4 picks
            // that occurrence of the weekday in the next month, and 5 or more picks that month's
            // last such weekday.
            String[] days = s.split("-");
            int startDayOfWeek = Integer.parseInt(days[1]);
            //set first day of next month
            cd.set(Calendar.DAY_OF_MONTH, 1);
            cd.add(Calendar.MONTH, 1);

            if (rptValue < 5) {
                // DAY_OF_WEEK and DAY_OF_WEEK_IN_MONTH are resolved together when the calendar is
                // next read. For example, weekday 2 with rptValue 3 gives the third Monday.
                cd.set(Calendar.DAY_OF_WEEK, startDayOfWeek);
                cd.set(Calendar.DAY_OF_WEEK_IN_MONTH, rptValue);
            } else {
                //set last day of month and loop backwards
                cd.set(Calendar.DAY_OF_MONTH, cd.getActualMaximum(Calendar.DAY_OF_MONTH));
                while (cd.get(Calendar.DAY_OF_WEEK) != startDayOfWeek) {
                    cd.add(Calendar.DAY_OF_MONTH, -1);
                }
            }
        } else if (s.contains("Mdt")) {
            // The rule lists days of the month separated by dashes, and the Mdt token itself never
            // matches a number. For example, Mdt-5-20 starting on the 10th moves one day to the
            // 11th, then forward to the 20th.
            cd.add(Calendar.DAY_OF_MONTH, 1);
            String[] days = s.split("-");
            HashSet<String> setDays = new HashSet<>(Arrays.asList(days));
            while (!setDays.contains(String.valueOf(cd.get(Calendar.DAY_OF_MONTH)))) {
                cd.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return cd.getTimeInMillis();
    }

    /**
     * Uses a fixed pattern, so, unlike formatDateTime, the order of the parts is not adapted to
     * the locale.
     */
    public static String formatShortDate(long dateTime) {
        CharSequence date = DateFormat.format("EEE, dd MMM", dateTime);
        return (String) date;
    }

    /**
     * Date and time are joined by two spaces.
     */
    public final String formatDateTime(long timeInMillis) {
        return DateFormat.format(datePattern, timeInMillis) + "  " + DateFormat.format(timePattern, timeInMillis);
    }

    /**
     * Only the year, month and day fields are set; the calendar keeps the current time of day,
     * which the date pattern does not show.
     */
    public final String formatStoredDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        long timeInMillis = calendar.getTimeInMillis();
        return DateFormat.format(datePattern, timeInMillis).toString();
    }

    /**
     * Truncates both today and the target to midnight and counts the whole days between them. 0 or
     * 1 day uses the platform's relative phrase, 2 to 99 days a day count, more than 99 days
     * calendar months and years, and negative values a count of days past.
     */
    public final String formatRelativeDate(long timeInMillis) {
        int startMonth;
        int startYear;
        long startDateInMillis;

        long todayInMillis;
        int todayMonth;
        int todayYear;
        Calendar cY = Calendar.getInstance();

        // Clearing both HOUR and AM_PM sets the 12-hour clock to midnight; clearing HOUR alone
        // would leave afternoon times at noon.
        cY.set(Calendar.MILLISECOND, 0);
        cY.set(Calendar.SECOND, 0);
        cY.set(Calendar.MINUTE, 0);
        cY.set(Calendar.HOUR, 0);
        cY.set(Calendar.AM_PM, 0);
        todayInMillis = cY.getTimeInMillis();
        todayMonth = cY.get(Calendar.MONTH);
        todayYear = cY.get(Calendar.YEAR);

        cY.setTimeInMillis(timeInMillis);
        cY.set(Calendar.MILLISECOND, 0);
        cY.set(Calendar.SECOND, 0);
        cY.set(Calendar.MINUTE, 0);
        cY.set(Calendar.HOUR, 0);
        cY.set(Calendar.AM_PM, 0);
        startDateInMillis = cY.getTimeInMillis();
        startMonth = cY.get(Calendar.MONTH);
        startYear = cY.get(Calendar.YEAR);

        // difference in whole days, rounded so that a daylight-saving hour between the two
        // midnights does not drop a day
        long duration = Math.round((startDateInMillis - todayInMillis) / 86400000.0);
        // Today and tomorrow are measured from the exact current time at minute resolution, so the
        // phrase can be one such as "in 3 hours" rather than a day count.
        if (duration == 0 || duration == 1) {
            CharSequence relative = DateUtils.getRelativeTimeSpanString(timeInMillis,
                    Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS);
            // English: lower-case future phrases and say "in 1 day" instead of "Tomorrow"
            if (Locale.getDefault().getLanguage().toLowerCase().contains("en")
                    && !relative.toString().contains("ago")) {
                if (relative.equals("Tomorrow")) {
                    return "in 1 day";
                }
                return ((String) relative).toLowerCase();
            }
            // Spanish: shorten "Dentro de" to "En"
            if (Locale.getDefault().getLanguage().toLowerCase().contains("es")
                    && relative.toString().contains("Dentro de")) {
                return ((String) relative).replace("Dentro de", "En");
            }
            return (String) relative;
        }

        // Counts calendar months and ignores the day of the month. For example, month 3 of this
        // year to month 1 two years on gives months -2 and years 2, so 22 in total; borrowing
        // gives 1 year and 10 months.
        if (duration > 99) {
            int months = (startMonth - todayMonth);
            int years = (startYear - todayYear);
            int totalMonths = years * 12 + months;

            if (totalMonths > 12) {
                if (months < 0) {
                    years--;
                    months += 12;
                }

                if (months == 0) {
                    return context.getResources().getQuantityString((R.plurals.duration_years_future), years, years);
                }
                return context.getResources().getQuantityString(R.plurals.duration_yr_months_future, months, years, months);
            }
            // Exactly 12 calendar months is phrased as one year.
            if (totalMonths == 12) {
                int y = 1;
                return context.getResources().getQuantityString((R.plurals.duration_years_future), y, y);
            }
            return context.getString(R.string.duration_months_future, totalMonths);
        }
        // At this point duration is 2 to 99, shown as a day count.
        if (duration > 1) {
            return context.getString(R.string.duration_days_future, duration);
        }
        // The absolute day count is both the plural quantity and the format argument, so -1 gives
        // the singular form.
        if (duration < 0) {
            int daysPast = (int) Math.abs(duration);
            Resources resources = context.getResources();
            return resources.getQuantityString((R.plurals.duration_days_past), daysPast, daysPast);
        }
        return "";
    }

    /**
     * Seconds and milliseconds are cleared so that the stored minute is shown exactly.
     */
    public final String formatStoredTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        return DateFormat.format(timePattern, timeInMillis).toString();
    }

    /**
     * Uses today's date with the given hour, from 0 to 23, and the given minute.
     */
    public final String formatTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return DateFormat.format(timePattern, calendar.getTimeInMillis()).toString();
    }

    /**
     * Takes one Calendar snapshot, so all the captured fields describe the same instant.
     */
    public final void captureNow() {
        cd = Calendar.getInstance();
        hour = cd.get(Calendar.HOUR_OF_DAY);
        minute = cd.get(Calendar.MINUTE);
        month = cd.get(Calendar.MONTH);
        day = cd.get(Calendar.DAY_OF_MONTH);
        year = cd.get(Calendar.YEAR);
        dateTime = cd.getTimeInMillis();
    }

    // 00:00 of today and of each of the next 15 days
    public final long[] getNext16Days() {
        long[] days = new long[16];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 16; i++) {
            days[i] = calendar.getTimeInMillis();
            // Stepping with Calendar.add rather than a fixed 86400000 ms keeps every entry at
            // local midnight across daylight-saving changes.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
