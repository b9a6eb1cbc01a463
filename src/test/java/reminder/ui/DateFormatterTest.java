package reminder.ui;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The next-occurrence rules that a repeating reminder and its alarm rest on. */
public class DateFormatterTest {

    /**
     * Local time with seconds and milliseconds zeroed; the month is zero-based as in Calendar, so
     * month 2 is March.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar cd = Calendar.getInstance();
        cd.set(year, month, day, hour, minute, 0);
        cd.set(Calendar.MILLISECOND, 0);
        return cd.getTimeInMillis();
    }

    @Test
    public void fixedStepsAddTheirCount() {
        // 2026-03-10 is a Tuesday
        assertEquals(at(2026, 2, 10, 12, 30), DateFormatter.nextOccurrence("H", 3, 2026, 2, 10, 9, 30, 10));
        // Arguments are the rule, its count, the current year, month, day, hour and minute, and
        // last the day of the month the series started on.
        assertEquals(at(2026, 2, 12, 9, 30), DateFormatter.nextOccurrence("D", 2, 2026, 2, 10, 9, 30, 10));
        assertEquals(at(2026, 2, 24, 9, 30), DateFormatter.nextOccurrence("W", 2, 2026, 2, 10, 9, 30, 10));
        assertEquals(at(2027, 2, 10, 9, 30), DateFormatter.nextOccurrence("Y", 1, 2026, 2, 10, 9, 30, 10));
        // "NA" gives back the current time unchanged.
        assertEquals(at(2026, 2, 10, 9, 30), DateFormatter.nextOccurrence("NA", 1, 2026, 2, 10, 9, 30, 10));
    }

    @Test
    public void monthlyAndYearlyKeepTheStartDayNearMonthEnd() {
        // started on the 31st: April has 30 days, May gets the 31st back
        assertEquals(at(2026, 3, 30, 8, 0), DateFormatter.nextOccurrence("M", 1, 2026, 2, 31, 8, 0, 31));
        // The current date is 30 April, but the start day 31 brings May back to the 31st.
        assertEquals(at(2026, 4, 31, 8, 0), DateFormatter.nextOccurrence("M", 1, 2026, 3, 30, 8, 0, 31));
        // 29 February goes to the 28th, and back to the 29th in a leap year
        assertEquals(at(2025, 1, 28, 8, 0), DateFormatter.nextOccurrence("Y", 1, 2024, 1, 29, 8, 0, 29));
        // A count of 4 steps four years at once, from 2024 to the leap year 2028.
        assertEquals(at(2028, 1, 29, 8, 0), DateFormatter.nextOccurrence("Y", 4, 2024, 1, 29, 8, 0, 29));
    }

    @Test
    public void listedDaysAreSkippedTo() {
        // weekdays 2 (Monday) and 6 (Friday) from Tuesday 10 March 2026: Friday the 13th
        assertEquals(at(2026, 2, 13, 7, 0), DateFormatter.nextOccurrence("WD-26", 0, 2026, 2, 10, 7, 0, 10));
        // every 12 hours on Mondays only, from Tuesday 09:00: Monday 16 March 09:00
        assertEquals(at(2026, 2, 16, 9, 0), DateFormatter.nextOccurrence("H-2", 12, 2026, 2, 10, 9, 0, 10));
        // days 5 and 20 of the month, from the 10th: the 20th; from the 20th: 5 April
        assertEquals(at(2026, 2, 20, 7, 0), DateFormatter.nextOccurrence("Mdt-5-20", 0, 2026, 2, 10, 7, 0, 10));
        // The current day is not chosen again even when listed; the search moves on to the first
        // listed day of the next month.
        assertEquals(at(2026, 3, 5, 7, 0), DateFormatter.nextOccurrence("Mdt-5-20", 0, 2026, 2, 20, 7, 0, 10));
    }

    @Test
    public void nthWeekdayOfNextMonth() {
        // second Wednesday (4) of April 2026 is the 8th; 5 means the last one, the 29th
        assertEquals(at(2026, 3, 8, 18, 0), DateFormatter.nextOccurrence("Nth-4", 2, 2026, 2, 11, 18, 0, 11));
        // For "Nth" the count picks the week, 1 to 4, and 5 stands for the last one.
        assertEquals(at(2026, 3, 29, 18, 0), DateFormatter.nextOccurrence("Nth-4", 5, 2026, 2, 11, 18, 0, 11));
    }
}
