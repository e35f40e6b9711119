/*
 * Turns Date values into display strings in the default locale and measures the time between two
 * dates. getTimeAndDateShrtAsPossible compares the date with the current time through isToday and
 * isSameYear, then joins the medium time with one of the date formats below. getIntervalAsString
 * splits the millisecond difference of two dates into days, hours, minutes and seconds. All
 * methods are static and build a new formatter on each call, so nothing is shared between calls.
 */
package eu.teltanex.getposition.utils;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeConverter {

    /**
     * Gives only the time for a date of today, the time plus day and month for another day in the
     * current year, and the time plus the locale short date with year for any other year.
     */
    public static String getTimeAndDateShrtAsPossible(Date dateTime){
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);

        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getDefault());

        if (isToday(cal, now)){
            return getTimeMedium(dateTime);
        }else {
            if (isSameYear(cal, now)) {
                return getTimeMedium(dateTime) + ", " + getDateShortWithotYear(dateTime);
            } else {
                return getTimeMedium(dateTime) + ", " + getDateShort(dateTime);
            }
        }
    }

    public static String getTimeMedium(Date dateTime){
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        return timeFormat.format(dateTime);
    }

    public static String getTimeShort(Date dateTime){
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return timeFormat.format(dateTime);
    }

    public static String getDateShortWithotYear(Date dateTime) {
        // The fixed pattern ignores the locale's date order, so 5 March always gives "5. 3.".
        DateFormat dateFormat = new SimpleDateFormat("d. M.", Locale.getDefault());
        return dateFormat.format(dateTime);
    }

    public static String getDateShort(Date dateTime){
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        return dateFormat.format(dateTime);
    }

    public static String getDateTimeTodayAsString(Date dateTime){
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return dateFormat.format(dateTime) + ", " + timeFormat.format(dateTime);
    }

    /**
     * The year is dropped only when thisYearOff is true and the date lies in the current year;
     * otherwise the locale short date with year is used.
     */
    public static String getDateShortThisYearOnOff(Date dateTime, boolean thisYearOff){
        Calendar calNow = Calendar.getInstance();
        int yearNow = calNow.get(Calendar.YEAR);

        Calendar calDateTime = Calendar.getInstance();
        calDateTime.setTime(dateTime);
        int yearDateTime = calDateTime.get(Calendar.YEAR);

        DateFormat dateFormat;
        if(yearDateTime == yearNow && thisYearOff) {
            dateFormat = new SimpleDateFormat("d. M.", Locale.getDefault());
        }else {
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        }
        return dateFormat.format(dateTime);
    }

    private static boolean isToday(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    private static boolean isSameYear(Calendar cal1, Calendar cal2){
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    /**
     * Leading zero units are left out, but after the first non-zero unit each smaller one is
     * shown, even as 0. For example, 90061 seconds gives minutes 1501, hours 25 and days 1, so the
     * result is "1 d 1 h 1 min 1 sec", while 3600 seconds gives "1 h 0 min 0 sec". Dates less than
     * one second apart give the empty string.
     */
    public static String getIntervalAsString(Date calStartTime, Date calStopTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(calStartTime);

        Calendar stopCal = Calendar.getInstance();
        stopCal.setTime(calStopTime);

        long intervalSeconds = (stopCal.getTimeInMillis()-startCal.getTimeInMillis())/1000;

        long minutes = intervalSeconds/60;
        long hours = minutes/60;
        long days = hours/24;

        String returnValue = "";

        if (days != 0) returnValue += days + " d ";
        if (hours != 0) returnValue += (hours - days * 24) + " h ";
        if (minutes != 0) returnValue += (minutes - hours * 60) + " min ";
        if (intervalSeconds != 0) returnValue += (intervalSeconds - minutes * 60) + " sec";

        return returnValue;
    }

}
