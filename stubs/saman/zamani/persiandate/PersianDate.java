/*
 * Stand-in for the PersianDate library, which no registry serves: only the members this app
 * calls. The Persian-calendar arithmetic is done by the platform's ICU calendar.
 */
package saman.zamani.persiandate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianDate {
    private final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    public PersianDate() {
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    public int getShYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getShMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getShDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    int getSecond() {
        return calendar.get(Calendar.SECOND);
    }
}
