/*
 * Static helpers that format and parse dates with SimpleDateFormat in the default locale and zone,
 * plus Joda-Time for age, zone shifting and ISO parsing. The public pattern strings are passed as
 * the pattern arguments, as other classes do. Parse failures end differently per method:
 * FormatDate gives an empty string, getStringToDate gives null, getTimeStam gives −1, and
 * getTimeStamISO lets Joda's IllegalArgumentException through.
 */
package com.quaralio.business_idea.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeUtil {
    public static String DATE_FORMAT_ddMMyyyy = "dd/MM/yyyy";
    /**
     * Has no seconds field despite the name: it gives day/month/year, hours and minutes.
     */
    public static String DATE_FORMAT_ddMMyyyyHHmmss = "dd/MM/yyyy HH:mm";
    public static String DATE_FORMAT_EEddMMyyyyHHmm = "EE dd MM yyyy HH:mm";
    /**
     * In SimpleDateFormat, F is the day-of-week-in-month count, not a day number.
     */
    public static String DATE_FORMAT_FddMMyyyy = "F/dd/MM/yyyy";
    public static String DATE_FORMAT_mmmmYYY = "MMM yyyy";
    public static String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";
    public static String DATE_FORMAT_YYYYMMDD_T_HHMMSS_SZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static String DATE_FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    /**
     * SS is milliseconds with at least two digits, so the result is 16 or 17 characters long.
     */
    public static String DATE_FORMAT_yyyyMMddHHmmssSS = "yyyyMMddHHmmssSS";
    public static String DATE_FORMAT_MMddyyyy = "MM/dd/yyyy";
    public static String DATE_FORMAT_ddMMMyyyyHHmmss = "dd/MMM/yyyy HH:mm:ss";

    /**
     * The GregorianCalendar round trip keeps the same millisecond instant. With a default zone of
     * UTC+2, 7,200,000 ms are added, so an instant reading 10:00 in UTC comes back reading 12:00
     * in UTC.
     */
    public static Date getDateFromZoneZero(Date date) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Adds the default zone's offset at that instant, daylight saving included.
        DateTime result = new DateTime(gc.getTimeInMillis() + new GregorianCalendar().getTimeZone().getOffset(gc.getTimeInMillis()));
        return result.toDate();
    }

    public static DateTime getDateFromZoneZero(DateTime date) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date.toDate());
        return new DateTime(gc.getTimeInMillis() + new GregorianCalendar().getTimeZone().getOffset(gc.getTimeInMillis()));
    }

    public static Integer getAge(Date dob) {
        DateTime DateNow = new DateTime();
        DateTime birthDate = new DateTime(dob);
        // Whole years, so the age goes up on the birthday.
        int age = Years.yearsBetween(birthDate, DateNow).getYears();
        return Integer.valueOf(age);
    }

    /**
     * Same result as getTimeNow(DATE_FORMAT_yyyyMMddHHmmssSS).
     */
    public static String getTimeNow() {
        SimpleDateFormat sd = new SimpleDateFormat(DATE_FORMAT_yyyyMMddHHmmssSS);
        Date mDate = new Date();
        return sd.format(mDate);
    }

    public static String getTimeNow(String pattern) {
        SimpleDateFormat sd = new SimpleDateFormat(pattern);
        Date mDate = new Date();
        return sd.format(mDate);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String FormatDate(String DATEFORMAT, String DATEFORMAT_KITHMER, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        SimpleDateFormat sdf_khmer = new SimpleDateFormat(DATEFORMAT_KITHMER);
        try {
            return sdf_khmer.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null date gives an empty string; getDateToString below has no such check.
     */
    public static String getStringFromDate(Date date, String DATE_FORMAT) {
        if (date != null) {
            SimpleDateFormat sd = new SimpleDateFormat(DATE_FORMAT);
            return sd.format(date);
        }
        return "";
    }

    public static String getDateToString(Date mDate, String DATE_FORMAT) {
        SimpleDateFormat sd = new SimpleDateFormat(DATE_FORMAT);
        return sd.format(mDate);
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing:
     * under dd/MM/yyyy, day 32 of month 01 is read as day 1 of month 02.
     */
    public static Date getStringToDate(String DATE_FORMAT, String mDate) {
        try {
            SimpleDateFormat sd = new SimpleDateFormat(DATE_FORMAT);
            Date date = sd.parse(mDate);
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static long getTimeStam(String time, String DATE_FORMAT) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date d = f.parse(time);
            long milliseconds = d.getTime();
            return milliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * ISODateTimeFormat.dateTime wants the full form with milliseconds and offset,
     * yyyy-MM-dd'T'HH:mm:ss.SSSZZ; other shapes throw.
     */
    public static long getTimeStamISO(String date) {
        DateTimeFormatter dfISO = ISODateTimeFormat.dateTime();
        long time = dfISO.parseDateTime(date).getMillis();
        return time;
    }
}
