// Stand-in for the B4A runtime: PersianDate, converts a Gregorian date to the Persian calendar (android.icu).
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class PersianDate {
    // e.g. getDate(2021, 3, 7, "/") gives "1399/12/17".
    public String getDate(int year, int month, int day, String separator) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        GregorianCalendar g = new GregorianCalendar(utc);
        g.clear();
        g.set(year, month - 1, day);
        Calendar p = Calendar.getInstance(utc, new ULocale("fa_IR@calendar=persian"));
        p.setTimeInMillis(g.getTimeInMillis());
        return p.get(Calendar.YEAR) + separator + (p.get(Calendar.MONTH) + 1) + separator + p.get(Calendar.DAY_OF_MONTH);
    }
}
