/*
 * Parses date strings, compares dates and Calendars at several levels of detail, and formats dates
 * and durations, all as static helpers with no instance state. String inputs are parsed either
 * with a pattern the caller gives or by trying the shared datePatterns list in order until one
 * parses; the result becomes a Calendar from newCalendar and goes to the Calendar comparators,
 * which do the actual check. Empty input and parse failures mostly become false, null, zero or a
 * fixed string instead of an exception, while the Calendar and Date comparators throw
 * IllegalArgumentException on null. Each method builds its own SimpleDateFormat, and formatted
 * output uses the device's default zone and locale unless a fixed zone is set.
 */
package com.valtevel.woworker.utils;

import android.text.TextUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Ordered list of patterns tried by every multi-pattern parser here. Order matters: each loop
     * stops at the first pattern whose parse succeeds. SimpleDateFormat.parse(String) may stop
     * before the end of the text and is lenient by default, so an earlier pattern can accept a
     * longer string and hide a later, more exact one.
     */
    private static final String[] datePatterns;

    static {
        // Results of these calls are not used
        StringDecoder.decode( -6029198944284L );
        StringDecoder.decode( -6072148617244L );
        StringDecoder.decode( -6158047963164L );
        StringDecoder.decode( -6205292603420L );
        StringDecoder.decode( -6278307047452L );
        StringDecoder.decode( -6295486916636L );
        StringDecoder.decode( -6321256720412L );
        StringDecoder.decode( -6342731556892L );
        StringDecoder.decode( -6389976197148L );
        StringDecoder.decode( -6450105739292L );
        StringDecoder.decode( -6493055412252L );
        StringDecoder.decode( -6566069856284L );
        StringDecoder.decode( -6613314496540L );
        StringDecoder.decode( -6660559136796L );
        StringDecoder.decode( -6746458482716L );
        StringDecoder.decode( -6819472926748L );
        StringDecoder.decode( -6905372272668L );
        StringDecoder.decode( -6991271618588L );
        StringDecoder.decode( -7029926324252L );
        StringDecoder.decode( -7081465931804L );
        StringDecoder.decode( -7154480375836L );
        StringDecoder.decode( -7210314950684L );
        StringDecoder.decode( -7270444492828L );
        StringDecoder.decode( -7343458936860L );
        StringDecoder.decode( -7369228740636L );
        StringDecoder.decode( -7390703577116L );
        StringDecoder.decode( -7420768348188L );
        StringDecoder.decode( -7455128086556L );
        StringDecoder.decode( -7506667694108L );
        StringDecoder.decode( -7579682138140L );
        StringDecoder.decode( -7626926778396L );
        StringDecoder.decode( -7665581484060L );

        // Filled once at class load with nine entries. Adding, removing or reordering entries
        // changes the result of each method that loops over this array.
        datePatterns = new String[] { StringDecoder.decode( -7738595928092L ), StringDecoder.decode( -7854560045084L ),
                StringDecoder.decode( -7953344292892L ), StringDecoder.decode( -8052128540700L ),

                StringDecoder.decode( -8150912788508L ),
                StringDecoder.decode( -8245402069020L ),

                StringDecoder.decode( -8331301414940L ),
                StringDecoder.decode( -8404315858972L ),

                StringDecoder.decode( -8451560499228L ) };
    }

    public static boolean isAfterDefaultFormat( String date1, String date2 ) {

        // Same rules as isAfterWithFormat, using one fixed pattern in the default zone.
        return isAfterWithFormat( date1, date2, StringDecoder.decode( -3984794511388L ) );

    }

    /**
     * Parses both strings with the one given pattern in the device's default zone and compares the
     * instants strictly. Empty input or a ParseException gives false, so false means either "not
     * later" or "could not tell". Equal instants also give false. Only ParseException is caught:
     * an invalid pattern throws IllegalArgumentException, and a null pattern throws
     * NullPointerException from the SimpleDateFormat constructor.
     */
    public static boolean isAfterWithFormat( String date1, String date2, String format ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        }

        boolean isAfter = false;

        SimpleDateFormat sdf = new SimpleDateFormat( format );
        try {

            Calendar fecha1 = newCalendar();
            fecha1.setTime( sdf.parse( date1 ) );

            Calendar fecha2 = newCalendar();
            fecha2.setTime( sdf.parse( date2 ) );

            isAfter = isAfter( fecha1, fecha2 );

        } catch ( ParseException e ) {
            isAfter = false;
        }

        return isAfter;
    }

    /**
     * Compares epoch milliseconds, so the zone of each Calendar has no effect. Equal instants give
     * false. Unlike the string versions, null is rejected with an exception instead of returning
     * false.
     */
    public static boolean isAfter( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -4186657974300L ) );
        }

        long millis1 = date1.getTimeInMillis();
        long millis2 = date2.getTimeInMillis();

        return millis1 > millis2;

    }

    /**
     * Wraps both Dates in Calendars only to reuse isAfter. The result equals date1.getTime() >
     * date2.getTime().
     */
    public static boolean isAfterDate( Date date1, Date date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -4070693857308L ) );
        }

        Calendar cal1 = newCalendar();
        cal1.setTime( date1 );

        Calendar cal2 = newCalendar();
        cal2.setTime( date2 );

        return isAfter( cal1, cal2 );
    }

    /**
     * Tries each pattern in datePatterns with one fixed zone and compares the first successful
     * parse with the current time. Every exception is caught, so any failure moves on to the next
     * pattern. If no pattern parses, the result is false.
     */
    public static boolean isAfterNowString( String date ) {

        if ( TextUtils.isEmpty( date ) ) {
            return false;
        }

        boolean isAfterNow = false;

        for ( String pattern : datePatterns ) {
            try {
                // The same fixed zone goes on every pattern here. parseCalendar and similar
                // methods instead apply it only to patterns that contain a marker substring.
                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4422881175580L ) );

                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );
                dateFormat.setTimeZone( tz );
                isAfterNow = isAfterNow( dateFormat.parse( date ) );

                // The first pattern that parses decides the answer. Later patterns are never
                // tried, even if they would read the text as a different instant.
                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }
        return isAfterNow;
    }

    /**
     * Null gives false here, not an exception. The comparison is strict, against a fresh Calendar
     * taken at the moment of the call.
     */
    public static boolean isAfterNow( Date date ) {
        if ( date == null ) {
            return false;
        }

        Calendar cal = newCalendar();
        cal.setTime( date );

        return isAfter( cal, newCalendar() );
    }

    public static boolean isBeforeDefaultFormat( String date1, String date2 ) {
        // Same rules as isBeforeWithFormat, using one fixed pattern in the default zone.
        return isBeforeWithFormat( date1, date2, StringDecoder.decode( -3430743730204L ) );
    }

    /**
     * Mirror of isAfterWithFormat. Empty input or a ParseException gives false, and equal instants
     * give false. No zone is set, so both strings are read in the device's default zone.
     */
    public static boolean isBeforeWithFormat( String date1, String date2, String format ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        }

        boolean isBefore = false;

        SimpleDateFormat sdf = new SimpleDateFormat( format );
        try {

            Calendar fecha1 = newCalendar();
            fecha1.setTime( sdf.parse( date1 ) );

            Calendar fecha2 = newCalendar();
            fecha2.setTime( sdf.parse( date2 ) );

            isBefore = isBefore( fecha1, fecha2 );

        } catch ( ParseException e ) {
            isBefore = false;
        }

        return isBefore;
    }

    /**
     * Strict less-than on epoch milliseconds. Equal instants give false, and null throws.
     */
    public static boolean isBefore( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -3632607193116L ) );
        }

        long millis1 = date1.getTimeInMillis();
        long millis2 = date2.getTimeInMillis();

        return millis1 < millis2;

    }

    public static boolean isBeforeDate( Date date1, Date date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -3516643076124L ) );
        }

        Calendar cal1 = newCalendar();
        cal1.setTime( date1 );

        Calendar cal2 = newCalendar();
        cal2.setTime( date2 );

        return isBefore( cal1, cal2 );
    }

    /**
     * Pattern loop like isAfterNowString, but checks whether the first parsed instant lies
     * strictly before now. Any exception moves to the next pattern. If nothing parses, the result
     * is false.
     */
    public static boolean isBeforeNowString( String date1 ) {

        if ( TextUtils.isEmpty( date1 ) ) {
            return false;
        }

        boolean isBeforeNow = false;

        for ( String pattern : datePatterns ) {

            try {

                Calendar cal = newCalendar();
                SimpleDateFormat format = new SimpleDateFormat( pattern );
                format.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -3297599744028L ) ) );
                cal.setTime( format.parse( date1 ) );
                isBeforeNow = isBeforeNowCalendar( cal );
                break;

            } catch ( Exception e ) {
                continue;
            }
        }

        return isBeforeNow;

    }

    /**
     * Single-pattern form of isBeforeNowString. Unlike isBeforeWithFormat, it parses in a fixed
     * zone rather than the device zone. A ParseException gives false; an invalid pattern throws.
     */
    public static boolean isBeforeNowWithFormat( String date, String format ) {

        if ( TextUtils.isEmpty( date ) ) {
            return false;
        }

        boolean isBeforeNow = false;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat( format );
            sdf.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -3280419874844L ) ) );

            Calendar cal = newCalendar();
            cal.setTime( sdf.parse( date ) );

            isBeforeNow = isBeforeNowCalendar( cal );

        } catch ( ParseException e ) {
            isBeforeNow = false;
        }

        return isBeforeNow;

    }

    /**
     * Parses with a fixed pattern and zone, then compares against the start of today in the device
     * zone. Near midnight, the zone difference can move a date across that boundary.
     */
    public static boolean isBeforeTodayString( String date ) {
        if ( TextUtils.isEmpty( date ) ) {
            return false;
        }

        boolean isBeforeToday = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode( -3748571310108L ) );
            format.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -3834470656028L ) ) );
            Calendar cal = newCalendar();

            cal.setTime( format.parse( date ) );
            isBeforeToday = isBeforeToday( cal );
        } catch ( ParseException e ) {
            isBeforeToday = false;
        }
        return isBeforeToday;
    }

    /**
     * Builds local midnight (00:00:00.000) of today and tests strictly before it. So 23:59
     * yesterday gives true, and 00:00:00.000 today gives false.
     */
    public static boolean isBeforeToday( Calendar calendar ) {
        if ( calendar == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -3851650525212L ) );
        }
        Calendar today = newCalendar();
        today.set( Calendar.HOUR_OF_DAY, 0 );
        today.set( Calendar.MINUTE, 0 );
        today.set( Calendar.SECOND, 0 );
        today.set( Calendar.MILLISECOND, 0 );
        return isBefore( calendar, today );
    }

    /**
     * Shared by the two "before now" string methods. Its null check can only fire for a direct
     * caller, because those methods always pass a Calendar they have just built.
     */
    private static boolean isBeforeNowCalendar( Calendar cal ) {

        if ( cal == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -3314779613212L ) );
        }

        return isBefore( cal, newCalendar() );

    }

    /**
     * Inclusive at both ends: true when testDate is strictly between the bounds or equals either
     * one. Example: with start 10:00 and end 12:00, a testDate of exactly 12:00 gives true through
     * the equality check. If start is after end, only the two equality cases can give true.
     */
    public static boolean isWithinRange( Date startDate, Date endDate, Date testDate ) {
        return ( testDate.after( startDate ) && testDate.before( endDate ) )
                       || testDate.equals( startDate ) ||
                       testDate.equals( endDate );
    }

    /**
     * Empty input gives false. Any other case is the negation of isSameDayDefaultFormat, which
     * returns false when a string fails to parse. So two non-empty unparseable strings count as
     * different days here.
     */
    public static boolean isDifferentDay( String date1, String date2 ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        } else {
            boolean areSameDay = isSameDayDefaultFormat( date1, date2 );

            return !areSameDay;
        }
    }

    /**
     * Parses with a fixed pattern and zone, so day boundaries are those of that zone rather than
     * the device's. Unlike isDifferentDay, a ParseException gives false.
     */
    public static boolean isDifferentDayUtc( String date1, String date2 ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        } else {

            boolean areBothSameDay = false;

            SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode( -2142253541404L ) );
            format.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -2228152887324L ) ) );
            try {

                Calendar fecha1 = newCalendar();
                fecha1.setTime( format.parse( date1 ) );
                Calendar fecha2 = newCalendar();
                fecha2.setTime( format.parse( date2 ) );

                areBothSameDay = isSameDayCalendar( fecha1, fecha2 );
            } catch ( ParseException e ) {
                return false;
            }

            return !areBothSameDay;
        }
    }

    /**
     * Parses in the device zone and compares only the MONTH field through isSameMonth. The year is
     * ignored: January 2020 against January 2021 counts as the same month, so this returns false.
     */
    public static boolean isDifferentMonth( String date1, String date2 ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        } else {
            SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode( -2563160336412L ) );

            boolean areSameMonth = false;

            try {

                Calendar fecha1 = newCalendar();
                fecha1.setTime( format.parse( date1 ) );
                Calendar fecha2 = newCalendar();
                fecha2.setTime( format.parse( date2 ) );

                areSameMonth = isSameMonth( fecha1, fecha2 );

            } catch ( ParseException e ) {
                return false;
            }

            return !areSameMonth;

        }
    }

    /**
     * Parses both strings in the device zone and compares calendar fields, not instants. Times of
     * day are ignored; a ParseException gives false.
     */
    public static boolean isSameDateWithFormat( String date1, String date2, String format ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        }

        boolean isSameDate = false;
        SimpleDateFormat sdf = new SimpleDateFormat( format );
        try {

            Calendar cal1 = newCalendar();
            cal1.setTime( sdf.parse( date1 ) );

            Calendar cal2 = newCalendar();
            cal2.setTime( sdf.parse( date2 ) );

            isSameDate = isSameDate( cal1, cal2 );
        } catch ( ParseException e ) {
            isSameDate = false;
        }
        return isSameDate;
    }

    /**
     * Compares month, year and day of month, each read in that Calendar's own zone. ERA is not
     * checked here, unlike in isSameDayCalendar.
     */
    public static boolean isSameDate( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -3112916150300L ) );
        }

        return ( date1.get( Calendar.MONTH ) == date2.get( Calendar.MONTH ) )
                       && ( date1.get( Calendar.YEAR ) == date2.get( Calendar.YEAR ) )
                       && ( date1.get( Calendar.DAY_OF_MONTH ) == date2.get( Calendar.DAY_OF_MONTH ) );
    }

    public static boolean isSameDayDefaultFormat( String date1, String date2 ) {
        // Same rules as isSameDayWithFormat, using one fixed pattern.
        return isSameDayWithFormat( date1, date2, StringDecoder.decode( -2245332756508L ) );
    }

    /**
     * Parses both strings in the device zone and compares the calendar day with isSameDayCalendar.
     * Empty input or a ParseException gives false.
     */
    public static boolean isSameDayWithFormat( String date1, String date2, String format ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        }

        boolean isSameDay = false;

        SimpleDateFormat sdf = new SimpleDateFormat( format );

        try {
            Calendar fecha1 = newCalendar();
            fecha1.setTime( sdf.parse( date1 ) );

            Calendar fecha2 = newCalendar();
            fecha2.setTime( sdf.parse( date2 ) );

            isSameDay = isSameDayCalendar( fecha1, fecha2 );
        } catch ( ParseException e ) {
            isSameDay = false;
        }
        return isSameDay;
    }

    /**
     * Same day means equal era, year and day-of-year. Fields are computed in each Calendar's own
     * zone, so two Calendars for one instant in different zones can fall on different days.
     */
    public static boolean isSameDayCalendar( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2447196219420L ) );
        }

        return ( date1.get( Calendar.ERA ) == date2.get( Calendar.ERA ) )
                       && ( date1.get( Calendar.YEAR ) == date2.get( Calendar.YEAR ) )
                       && ( date1.get( Calendar.DAY_OF_YEAR ) == date2.get( Calendar.DAY_OF_YEAR ) );

    }

    /**
     * Adding to DAY_OF_MONTH rolls into the next month or year, and negative days go back.
     * Example: 30 January 2021 plus 3 gives 2 February 2021. Because a date field changes rather
     * than a millisecond count, the local time of day is kept across a daylight-saving change.
     */
    public static Date addDays( Date date, int days ) {
        Calendar cal = DateUtils.newCalendar();
        cal.setTime( date );

        cal.add( Calendar.DAY_OF_MONTH, days );
        return cal.getTime();
    }

    /**
     * Both Dates are interpreted in the device zone before comparing era, year and day-of-year.
     */
    public static boolean isSameDayDate( Date date1, Date date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2331232102428L ) );
        }

        Calendar calendar1 = DateUtils.newCalendar();
        calendar1.setTime( date1 );

        Calendar calendar2 = DateUtils.newCalendar();
        calendar2.setTime( date2 );

        return isSameDayCalendar( calendar1, calendar2 );

    }

    /**
     * Returns a Calendar for the first pattern in datePatterns that parses. It returns null for
     * empty input and also when no pattern parses, so callers must check for null.
     */
    public static Calendar parseCalendar( String dateStr ) {

        if ( TextUtils.isEmpty( dateStr ) ) {
            return null;
        }

        Calendar cal = null;

        for ( String pattern : datePatterns ) {
            try {

                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4951162152988L ) );

                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );

                // Only patterns whose lowercase form contains a fixed marker are parsed in the
                // fixed zone; the others use the device zone.
                if ( pattern.toLowerCase().contains( StringDecoder.decode( -4968342022172L ) ) ) {
                    dateFormat.setTimeZone( tz );
                }

                Date date = dateFormat.parse( dateStr );
                // A plain GregorianCalendar in the default zone and locale, rather than one from
                // newCalendar.
                cal = new GregorianCalendar();
                cal.setTime( date );

                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }

        return cal;
    }

    /**
     * Compares the month and day of month of the first parsed date with today's; the year is
     * ignored. Parsing uses a fixed zone, but the fields are read in the device zone, so a value
     * near midnight can shift by a day. If no pattern parses, the result is false.
     */
    public static boolean isSameMonthDayAsToday( String date ) {

        if ( TextUtils.isEmpty( date ) ) {
            return false;
        }

        boolean yes = false;

        for ( String pattern : datePatterns ) {

            try {

                Calendar currentCalendar = newCalendar();

                SimpleDateFormat sdf = new SimpleDateFormat( pattern );
                sdf.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -3228880267292L ) ) );

                Calendar dateCalendar = newCalendar();
                dateCalendar.setTime( sdf.parse( date ) );

                int currentMonth = currentCalendar.get( Calendar.MONTH );
                int birthdateMonth = dateCalendar.get( Calendar.MONTH );

                int currentDay = currentCalendar.get( Calendar.DATE );
                int birthdateDay = dateCalendar.get( Calendar.DATE );

                yes = ( currentMonth == birthdateMonth ) && ( currentDay == birthdateDay );

                break;
            } catch ( Exception ex ) {
                //Continue with next pattern
                continue;
            }
        }

        return yes;
    }

    /**
     * Single-pattern form of parseCalendar. Every exception is caught, so an empty string, bad
     * pattern, null pattern or unparseable text all give null rather than an exception.
     */
    public static Calendar parseCalendarWithFormat( String dateStr, String format ) {

        if ( TextUtils.isEmpty( dateStr ) ) {
            return null;
        }

        Calendar cal = null;

        try {

            TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4925392349212L ) );

            SimpleDateFormat dateFormat = new SimpleDateFormat( format );

            // Only a pattern whose lowercase form contains the fixed marker gets the fixed zone;
            // any other pattern parses in the device zone.
            if ( format.toLowerCase().contains( StringDecoder.decode( -4942572218396L ) ) ) {
                dateFormat.setTimeZone( tz );
            }

            Date date = dateFormat.parse( dateStr );
            cal = new GregorianCalendar();
            cal.setTime( date );

        } catch ( Exception e ) {
        }
        return cal;
    }

    /**
     * Compares only the MONTH field (0 to 11); year and era are not checked.
     */
    public static boolean isSameMonth( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2996952033308L ) );
        }

        return date1.get( Calendar.MONTH ) == date2.get( Calendar.MONTH );

    }

    /**
     * Empty input gives the current time, not null, while input that no pattern parses gives null.
     * Callers must handle both results.
     */
    public static Date parseDate( String dateStr ) {

        if ( TextUtils.isEmpty( dateStr ) ) {
            return new Date();
        }

        Date date = null;

        for ( String pattern : datePatterns ) {
            try {

                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4873852741660L ) );

                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );

                // The zone marker test matches the one in parseCalendar, so both methods read a
                // given string the same way.
                if ( pattern.toLowerCase().contains( StringDecoder.decode( -4891032610844L ) ) ) {
                    dateFormat.setTimeZone( tz );
                }

                date = dateFormat.parse( dateStr );
                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }
        return date;
    }

    /**
     * Parses both strings in the device zone and treats them as equal when they match down to the
     * minute. Seconds and milliseconds are ignored: 10:15:05 and 10:15:59 on the same day give
     * true if the pattern reads seconds.
     */
    public static boolean isSameDateTimeWithFormat( String date1, String date2, String format ) {

        if ( TextUtils.isEmpty( date1 ) || TextUtils.isEmpty( date2 ) ) {
            return false;
        }

        boolean isSameDateTime = false;

        SimpleDateFormat sdf = new SimpleDateFormat( format );

        try {
            Calendar fecha1 = newCalendar();
            fecha1.setTime( sdf.parse( date1 ) );

            Calendar fecha2 = newCalendar();
            fecha2.setTime( sdf.parse( date2 ) );

            isSameDateTime = isSameMinute( fecha1, fecha2 );

        } catch ( ParseException e ) {
            isSameDateTime = false;
        }

        return isSameDateTime;
    }

    /**
     * Empty input gives the current time, and a ParseException gives null. The pattern is used
     * outside the try block, so an invalid pattern throws IllegalArgumentException here, unlike in
     * parseCalendarWithFormat.
     */
    public static Date parseDateWithFormat( String dateStr, String format ) {

        if ( TextUtils.isEmpty( dateStr ) ) {
            return new Date();
        }

        Date date = null;

        TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4899622545436L ) );

        SimpleDateFormat dateFormat = new SimpleDateFormat( format );

        if ( format.toLowerCase().contains( StringDecoder.decode( -4916802414620L ) ) ) {
            dateFormat.setTimeZone( tz );
        }

        try {
            date = dateFormat.parse( dateStr );
        } catch ( ParseException e ) {
            return null;
        }
        return date;
    }

    /**
     * Like isSameDayCalendar, with hour of day and minute also required to match.
     */
    private static boolean isSameMinute( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2649059682332L ) );
        }

        return ( date1.get( Calendar.ERA ) == date2.get( Calendar.ERA ) )
                       && ( date1.get( Calendar.YEAR ) == date2.get( Calendar.YEAR ) )
                       && ( date1.get( Calendar.DAY_OF_YEAR ) == date2.get( Calendar.DAY_OF_YEAR ) )
                       && ( date1.get( Calendar.HOUR_OF_DAY ) == date2.get( Calendar.HOUR_OF_DAY ) )
                       && ( date1.get( Calendar.MINUTE ) == date2.get( Calendar.MINUTE ) );

    }

    /**
     * Starts from a fixed fallback string, which is returned when the input is empty or no pattern
     * parses. For the first pattern that parses, it builds the day number, fixed separators, and
     * strings looked up through StringUtils.getString.
     */
    public static String formatDayMonth( final String dateString, final int include_year ) {

        String birthdate = StringDecoder.decode( -5290464569372L );

        if ( TextUtils.isEmpty( dateString ) ) {
            return birthdate;
        }

        for ( String pattern : datePatterns ) {

            try {

                Calendar cal = newCalendar();

                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -5294759536668L ) );

                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );

                if ( pattern.toLowerCase().contains( StringDecoder.decode( -5311939405852L ) ) ) {
                    dateFormat.setTimeZone( tz );
                }

                Date date = dateFormat.parse( dateString );

                cal.setTime( date );

                // The month lookup key is a fixed prefix plus the 1-based month number:
                // Calendar.MONTH is 0-based, so March (2) gives the suffix 3. Any exception while
                // building, including from a lookup, sends the loop on to the next pattern.
                birthdate = cal.get( Calendar.DAY_OF_MONTH )
                                    + StringDecoder.decode( -5320529340444L )
                                    + StringUtils.getString( StringDecoder.decode( -5329119275036L ) )
                                    + StringDecoder.decode( -5342004176924L ) +
                                    StringUtils.getString( StringDecoder.decode( -5350594111516L )
                                                                   + ( cal.get( Calendar.MONTH ) + 1 ) );

                // Only the exact value 1 appends the year; any other value leaves it out.
                if ( include_year == 1 ) {
                    birthdate += StringDecoder.decode( -5397838751772L )
                                         + StringUtils.getString( StringDecoder.decode( -5406428686364L ) )
                                         + StringDecoder.decode( -5419313588252L ) + cal.get( Calendar.YEAR );
                }

                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }

        return birthdate;
    }

    /**
     * Same year means the same era and year number, read in each Calendar's own zone.
     */
    public static boolean isSameYearCalendar( Calendar date1, Calendar date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2880987916316L ) );
        }

        return ( date1.get( Calendar.ERA ) == date2.get( Calendar.ERA ) )
                       && ( date1.get( Calendar.YEAR ) == date2.get( Calendar.YEAR ) );

    }

    /**
     * Returns a fixed fallback when either argument is empty or no pattern parses. Parsing may use
     * the fixed zone, but formatting goes through formatDate in the device zone. An invalid
     * outputFormat throws inside formatDate and is caught like a parse failure, so it also ends in
     * the fallback.
     */
    public static String formatDateString( final String date, final String outputFormat ) {

        String result = StringDecoder.decode( -4800838297628L );

        if ( TextUtils.isEmpty( date ) || TextUtils.isEmpty( outputFormat ) ) {
            return result;
        }

        for ( String pattern : datePatterns ) {

            try {

                Calendar cal = newCalendar();

                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4805133264924L ) );

                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );

                if ( pattern.toLowerCase().contains( StringDecoder.decode( -4822313134108L ) ) ) {
                    dateFormat.setTimeZone( tz );
                }

                Date jsonDate = dateFormat.parse( date );
                // Setting the time and reading it back through the Calendar gives the same
                // instant; the Calendar does not change the value passed to formatDate.
                cal.setTime( jsonDate );

                result = formatDate( cal.getTime(), outputFormat );

                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }

        return result;
    }

    /**
     * Checks only that both Dates fall in the same year (same era and year) in the device zone.
     * formatRelativeTime uses it to choose the same-year layout.
     */
    public static boolean isSameDateGroup( Date date1, Date date2 ) {

        if ( date1 == null || date2 == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -2765023799324L ) );
        }

        Calendar calendar1 = DateUtils.newCalendar();
        calendar1.setTime( date1 );

        Calendar calendar2 = DateUtils.newCalendar();
        calendar2.setTime( date2 );

        return isSameYearCalendar( calendar1, calendar2 );

    }

    /**
     * Empty arguments give one fixed string, and a ParseException gives another. An invalid
     * inputFormat or outputFormat throws IllegalArgumentException, because only ParseException is
     * caught.
     */
    public static String reformatDate( String dateStr, String inputFormat, String outputFormat ) {

        if ( TextUtils.isEmpty( dateStr ) || TextUtils.isEmpty( inputFormat ) || TextUtils.isEmpty( outputFormat ) ) {
            return StringDecoder.decode( -4830903068700L );
        }

        try {

            Calendar cal = newCalendar();

            TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4835198035996L ) );

            SimpleDateFormat dateFormat = new SimpleDateFormat( inputFormat );

            // The same marker rule as parseCalendarWithFormat decides whether the fixed zone
            // applies.
            if ( inputFormat.toLowerCase().contains( StringDecoder.decode( -4852377905180L ) ) ) {
                dateFormat.setTimeZone( tz );
            }

            Date jsonDate = dateFormat.parse( dateStr );
            cal.setTime( jsonDate );

            return formatDate( cal.getTime(), outputFormat );

        } catch ( ParseException ex ) {
            return StringDecoder.decode( -4860967839772L );
        }

    }

    /**
     * Parses the first matching pattern in a fixed zone, then asks isToday, which compares with
     * today in the device zone. If no pattern parses, the result is false.
     */
    public static boolean isTodayString( String date ) {

        if ( TextUtils.isEmpty( date ) ) {
            return false;
        }

        boolean isToday = false;

        for ( String pattern : datePatterns ) {
            try {

                Calendar cal = newCalendar();
                SimpleDateFormat format = new SimpleDateFormat( pattern );
                format.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -3263240005660L ) ) );
                cal.setTime( format.parse( date ) );
                isToday = isToday( cal );
                break;
            } catch ( Exception e ) {
                continue;
            }
        }

        return isToday;
    }

    /**
     * Formats in the device's default zone and locale. A null date gives a fixed string instead of
     * an exception.
     */
    public static String formatDate( Date date, String format ) {

        if ( date != null ) {
            SimpleDateFormat sdf = new SimpleDateFormat( format );
            return sdf.format( date );
        }

        return StringDecoder.decode( -4796543330332L );
    }

    public static boolean isToday( Calendar cal ) {
        // A null cal throws IllegalArgumentException from isSameDayCalendar.
        return isSameDayCalendar( cal, newCalendar() );
    }

    /**
     * month counts from 1 (January), so it goes to Calendar.MONTH less one. A day or month of 0
     * returns the fixed string. Year and time come from now, and lenient rollover applies; day 31
     * with month 4 gives 1 May.
     */
    public static String formatDayMonthFields( int day, int month, String format ) {
        if ( day == 0 || month == 0 || TextUtils.isEmpty( format ) ) {
            return StringDecoder.decode( -4792248363036L );
        }
        Calendar cal = newCalendar();
        cal.set( Calendar.DAY_OF_MONTH, day );
        cal.set( Calendar.MONTH, month - 1 );
        return formatDate( cal.getTime(), format );
    }

    /**
     * A null date throws IllegalArgumentException from isSameDayDate.
     */
    public static boolean isTodayDate( Date date ) {
        Calendar today = newCalendar();
        return isSameDayDate( date, today.getTime() );
    }

    /**
     * Formats with a fixed pattern in a fixed zone, independent of the device zone. A null date
     * throws.
     */
    public static String formatUtc( Date date ) {
        if ( date == null ) {
            throw new IllegalArgumentException( StringDecoder.decode( -4573205030940L ) );
        }

        final TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4689169147932L ) );
        final SimpleDateFormat format =
                new SimpleDateFormat( StringDecoder.decode( -4706349017116L ) );
        format.setTimeZone( tz );
        return format.format( date );
    }

    /**
     * True when now is strictly after 00:00:00.000 on date1's day and strictly before the end
     * bound on date2's day, both in the device zone. The end bound has millisecond 59, so it is
     * 23:59:59.059: a now of 23:59:59.500 on date2's day counts as outside.
     */
    public static boolean isBetweenDays( Date date1, Date date2 ) {
        Date now = DateUtils.newCalendar().getTime();

        Calendar initial = DateUtils.newCalendar();
        initial.setTime( date1 );
        initial.set( Calendar.HOUR_OF_DAY, 00 );
        initial.set( Calendar.MINUTE, 00 );
        initial.set( Calendar.SECOND, 00 );
        initial.set( Calendar.MILLISECOND, 00 );

        Calendar end = DateUtils.newCalendar();
        end.setTime( date2 );
        // The end of the window is built on date2's day, independent of date1. If date2's day is
        // earlier than date1's, no time is inside the window.
        end.set( Calendar.HOUR_OF_DAY, 23 );
        end.set( Calendar.MINUTE, 59 );
        end.set( Calendar.SECOND, 59 );
        end.set( Calendar.MILLISECOND, 59 );

        return now.after( initial.getTime() ) && now.before( end.getTime() );
    }

    public static String formatMinutes( final int minutes ) {
        // Integer division splits the count. Example: 135 gives h = 2 and m = 15. A negative count
        // truncates toward zero: -5 gives h = 0 and m = -5.
        int h = minutes / 60;
        int m = minutes - ( h * 60 );

        String hStr = CommonUtils.padTwoDigits( h );
        String mStr = CommonUtils.padTwoDigits( m );

        // The fixed pattern receives the two padded strings in hour, then minute order.
        return String.format( StringDecoder.decode( -6003429140508L ), hStr, mStr );
    }

    /**
     * True when now lies strictly inside the window from initialDate to initialDate plus the given
     * minutes. Example: from 10:00 with 30 minutes, 10:00:00.001 to 10:29:59.999 is inside. Zero
     * or negative minutes make the window empty, so the result is false.
     */
    public static boolean isWithinMinutesAfter( int minutes, Date initialDate ) {
        Date now = DateUtils.newCalendar().getTime();

        Calendar initial = DateUtils.newCalendar();
        initial.setTime( initialDate );
        long initialMillis = initial.getTimeInMillis();

        // The 60L promotes the product to long, so large minute counts do not overflow int
        // arithmetic.
        Date endDate = new Date( initialMillis + ( minutes * 60L * 1000L ) );

        return now.after( initialDate ) && now.before( endDate );
    }

    /**
     * Parses and formats in the device zone. Empty arguments give one fixed string and a
     * ParseException another. An invalid pattern throws IllegalArgumentException.
     */
    public static String convertDateFormat( String dateStr, String fromFormat, String toFormat ) {

        if ( TextUtils.isEmpty( dateStr ) || TextUtils.isEmpty( fromFormat ) || TextUtils.isEmpty( toFormat ) ) {
            return StringDecoder.decode( -5264694765596L );
        }

        try {
            Calendar cal = newCalendar();
            Date date = new SimpleDateFormat( fromFormat ).parse( dateStr );
            cal.setTime( date );
            return new SimpleDateFormat( toFormat ).format( cal.getTime() );

        } catch ( ParseException e ) {
            return StringDecoder.decode( -5268989732892L );
        }

    }

    public static boolean isWithinMinutesOfNow( int minutes, Date date ) {
        // True when now lies in the open window that ends at date, per isWithinMinutes.
        Date now = DateUtils.newCalendar().getTime();
        return isWithinMinutes( minutes, date, now );

    }

    /**
     * True when dateToCheck lies strictly between initialDate minus the given minutes and
     * initialDate. Example: with initialDate 12:00 and 15 minutes, anything after 11:45:00.000 and
     * before 12:00:00.000 gives true. The window ends at initialDate, unlike isWithinMinutesAfter,
     * where it starts there.
     */
    public static boolean isWithinMinutes( int minutes, Date initialDate, Date dateToCheck ) {

        Calendar calendarDate = DateUtils.newCalendar();
        calendarDate.setTime( initialDate );
        long initialMillis = calendarDate.getTimeInMillis();
        Date initialDateInMillis = new Date( initialMillis - ( minutes * 1000L * 60L ) );

        return dateToCheck.after( initialDateInMillis ) && dateToCheck.before( initialDate );

    }

    /**
     * Sets the hour and minute on today's date in the device zone, keeping the current
     * milliseconds, then formats in a fixed zone. The printed hour can therefore differ from the
     * input when the two zones differ. Lenient fields roll over: hour 25 moves to the next day.
     */
    public static String formatTime( int hour, int minutes ) {
        Calendar calendar = DateUtils.newCalendar();
        calendar.set( Calendar.HOUR_OF_DAY, hour );
        calendar.set( Calendar.MINUTE, minutes );
        calendar.set( Calendar.SECOND, 0 );

        final TimeZone timezone = TimeZone.getTimeZone( StringDecoder.decode( -5165910517788L ) );
        final SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode( -5183090386972L ) );
        format.setTimeZone( timezone );
        return format.format( calendar.getTime() );
    }

    public static long millisToDays( long diff ) {
        // Truncates toward zero: 36 hours of milliseconds gives 1 day, and a negative difference
        // of 36 hours gives -1.
        return TimeUnit.MILLISECONDS.toDays( diff );
    }

    /**
     * Most Calendars in this class come from here, so this sets the default zone, locale and
     * current time they start with.
     */
    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static long millisToHours( long millis ) {
        // Truncates twice, first to whole seconds and then to whole hours. Example: 7,199,999 ms
        // gives 7,199 s, which gives 1 hour.
        long seconds = millis / 1000L;
        return TimeUnit.SECONDS.toHours( seconds );
    }

    /**
     * The current instant, written with a fixed pattern in a fixed zone.
     */
    public static String currentTimestamp() {
        Calendar cal = newCalendar();
        final TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -2125073672220L ) );
        final SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode( -2039174326300L ) );
        format.setTimeZone( tz );
        return format.format( cal.getTime() );
    }

    /**
     * Empty input gives a fixed string. Otherwise the first two tokens between fixed delimiters
     * are read as hour and minute, and any further tokens are ignored. A missing token throws
     * NoSuchElementException and a non-number throws NumberFormatException; neither is caught.
     */
    public static String formatTimeString( String timeString ) {
        if ( TextUtils.isEmpty( timeString ) ) {
            return StringDecoder.decode( -5208860190748L );
        }
        StringTokenizer token = new StringTokenizer( timeString, StringDecoder.decode( -5213155158044L ) );
        int hour = Integer.parseInt( token.nextToken() );
        int minutes = Integer.parseInt( token.nextToken() );

        Calendar cal = newCalendar();
        // The zone must be set before the fields, so the hour and minute are read as that zone's
        // wall time. formatDate then prints the same instant in the device zone.
        cal.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -5221745092636L ) ) );
        cal.set( Calendar.HOUR_OF_DAY, hour );
        cal.set( Calendar.MINUTE, minutes );

        return formatDate( cal.getTime(), StringDecoder.decode( -5238924961820L ) );
    }

    /**
     * Returns a fixed fallback when the input is empty or no pattern parses. Otherwise the first
     * parsed instant goes to formatRelativeTime.
     */
    public static String formatRelative( String dateStr ) {

        String relativeFormatted = StringDecoder.decode( -5427903522844L );

        if ( TextUtils.isEmpty( dateStr ) ) {
            return relativeFormatted;
        }

        for ( String pattern : datePatterns ) {

            try {

                Calendar cal = newCalendar();

                TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -5432198490140L ) );
                SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );

                // The same marker rule as parseCalendar decides whether the fixed zone applies.
                if ( pattern.toLowerCase().contains( StringDecoder.decode( -5449378359324L ) ) ) {
                    dateFormat.setTimeZone( tz );
                }

                Date date = dateFormat.parse( dateStr );
                cal.setTime( date );

                relativeFormatted = formatRelativeTime( cal.getTime() );

                break;

            } catch ( Exception e ) {
                //Continue with next pattern
                continue;
            }
        }
        return relativeFormatted;
    }

    /**
     * Keeps base's date and milliseconds, and sets the time fields in the device zone. Lenient
     * rollover applies: minute 60 becomes the next hour.
     */
    public static Date withTime( Date base, int hour, int minute, int second ) {
        Calendar cal = newCalendar();
        cal.setTime( base );
        cal.set( Calendar.HOUR_OF_DAY, hour );
        cal.set( Calendar.MINUTE, minute );
        cal.set( Calendar.SECOND, second );
        return cal.getTime();
    }

    /**
     * Picks a wording by age, checking in this order: not yet past, under a minute, under an hour,
     * earlier today, a future date, the same year, and otherwise a full date. secondsAgo is
     * truncated toward zero, so 999 ms ago gives 0 and takes the first branch.
     */
    private static String formatRelativeTime( Date date ) {

        Calendar nowCal = newCalendar();

        long secondsAgo = ( nowCal.getTimeInMillis() - date.getTime() ) / 1000L;

        // not in the past
        if ( secondsAgo <= 0 ) {
            return StringUtils.getString( StringDecoder.decode( -5457968293916L ) );
        }

        // seconds
        if ( secondsAgo < 60 ) {
            // The second count, a fixed separator and a looked-up label are joined and passed,
            // with another looked-up string, to CommonUtils.replaceOrDefault.
            return CommonUtils.replaceOrDefault(
                    StringUtils.getString( StringDecoder.decode( -5513802868764L ) ),
                    secondsAgo + StringDecoder.decode( -5530982737948L ) +
                            StringUtils.getString( StringDecoder.decode( -5539572672540L ) ) );

        }

        // minutes
        if ( secondsAgo < 60 * 60 ) {
            // Rounds to the nearest minute. Example: 89 s is 1.48, which gives 1, and 90 s is 1.5,
            // which gives 2. Inputs of 3570 s or more round to 60.
            return CommonUtils.replaceOrDefault( StringUtils.getString( StringDecoder.decode( -5573932410908L ) ),
                                                 Math.round( secondsAgo / 60f )
                                                         + StringDecoder.decode( -5591112280092L ) +
                                                         StringUtils.getString( StringDecoder.decode( -5599702214684L ) ) );
        }

        // today
        if ( isTodayDate( date ) ) {

            // Earlier today: looked-up labels and separators, followed by the time in a fixed
            // pattern in the device zone.
            return StringUtils.getString( StringDecoder.decode( -5634061953052L ) )
                           + StringDecoder.decode( -5659831756828L )
                           + StringUtils.getString( StringDecoder.decode( -5668421691420L ) )
                           + StringDecoder.decode( -5681306593308L ) + new SimpleDateFormat(
                    StringDecoder.decode( -5689896527900L ) ).format( date );
        }

        // now is before the date
        if ( isBeforeDate( new Date(), date ) ) {

            return StringUtils.getString( StringDecoder.decode( -5715666331676L ) )
                           + StringDecoder.decode( -5758616004636L )
                           + StringUtils.getString( StringDecoder.decode( -5767205939228L ) )
                           + StringDecoder.decode( -5780090841116L )
                           + new SimpleDateFormat( StringDecoder.decode( -5788680775708L ) ).format( date );
        }

        // same year
        if ( isSameDateGroup( new Date(), date ) ) {
            // The pattern is assembled from fixed pieces and looked-up strings. Any letters in the
            // looked-up text are read as SimpleDateFormat pattern letters unless they are quoted,
            // so that text must be valid pattern text.
            return new SimpleDateFormat( StringDecoder.decode( -5814450579484L )
                                                 + StringUtils.getString( StringDecoder.decode( -5835925415964L ) )
                                                 + StringDecoder.decode( -5848810317852L )
                                                 + StringUtils.getString( StringDecoder.decode( -5883170056220L ) )
                                                 + StringDecoder.decode( -5896054958108L ) ).format( date );
        }

        // Dates from other years use one fixed full pattern in the device zone.
        return new SimpleDateFormat( StringDecoder.decode( -5930414696476L ) ).format( date );

    }

    /**
     * Empty input or a ParseException gives 0, which is never a real day of month. Parsing uses a
     * fixed zone, but the day is read in the device zone, so values near midnight can differ by
     * one. An invalid pattern throws.
     */
    public static Integer parseDayOfMonth( String dateStr, String format ) {

        if ( TextUtils.isEmpty( dateStr ) ) {
            return 0;
        }

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat( format );

            dateFormat.setTimeZone( TimeZone.getTimeZone( StringDecoder.decode( -5273284700188L ) ) );
            Calendar cal = newCalendar();
            cal.setTime( dateFormat.parse( dateStr ) );
            return cal.get( Calendar.DAY_OF_MONTH );
        } catch ( ParseException e ) {
            return 0;
        }

    }

    public static Date fromUnixSeconds( long seconds ) {

        Calendar cal = newCalendar();
        // The seconds are multiplied in long arithmetic. Example: 1 gives 1000 ms, one second
        // after the epoch.
        cal.setTimeInMillis( seconds * 1000 );

        return cal.getTime();

    }

    public static int getWeekOfYear( Date date ) {
        Calendar cal = newCalendar();
        cal.setTime( date );
        // The week number depends on the default locale's first day of week and its minimal days
        // in the first week.
        return cal.get( Calendar.WEEK_OF_YEAR );
    }

    public static int getYear( Date date ) {
        Calendar cal = newCalendar();
        cal.setTime( date );
        return cal.get( Calendar.YEAR );
    }

    /**
     * Negative when endDate is before startDate.
     */
    public static long millisBetween( Date startDate, Date endDate ) {

        return endDate.getTime() - startDate.getTime();

    }

    public static int getDayOfWeek( Date date ) {
        Calendar calendar = newCalendar();
        calendar.setTime( date );
        // Uses the Calendar constants, from SUNDAY = 1 to SATURDAY = 7.
        return calendar.get( Calendar.DAY_OF_WEEK );
    }

    /**
     * Counts calendar-month boundaries from the earlier date to the later one and ignores the day
     * of month. The result is negative when startDate is later, and 0 for equal instants.
     */
    public static int monthsBetween( Date startDate, Date endDate ) {

        final Calendar startCalendar = newCalendar();
        startCalendar.setTime( startDate );
        final Calendar endCalendar = newCalendar();
        endCalendar.setTime( endDate );
        final boolean invert;
        final Calendar early, late;
        // Equal instants go to the else branch. Their month difference is 0, so the sign flip
        // leaves 0.
        if ( startCalendar.compareTo( endCalendar ) < 0 ) {
            early = startCalendar;
            late = endCalendar;
            invert = false;
        } else {
            early = endCalendar;
            late = startCalendar;
            invert = true;
        }
        final int earlyYear = early.get( Calendar.YEAR );
        final int lateYear = late.get( Calendar.YEAR );
        final int earlyMonth = early.get( Calendar.MONTH );
        final int lateMonth = late.get( Calendar.MONTH );
        final int diffYears = lateYear - earlyYear;
        int cMonths = 0;
        // early is never after late, so diffYears is never negative and this branch always runs.
        if ( diffYears >= 0 ) {
            cMonths += lateMonth - earlyMonth + 1;
        }

        if ( diffYears >= 1 ) {
            cMonths += 12;
        }
        if ( diffYears >= 2 ) {
            cMonths += 12 * ( diffYears - 1 );
        }

        // The steps add up to 12 * diffYears + lateMonth - earlyMonth. Example: November 2020 (10)
        // to February 2021 (1) gives 1 - 10 + 1 = -8, then +12 = 4, then -1 = 3.
        --cMonths;

        if ( invert ) {
            cMonths *= -1;
        }

        return cMonths;

    }

    /**
     * Here the month is 0-based, unlike formatDayMonthFields. The current time of day is kept, and
     * lenient rollover turns month 12 into January of the next year.
     */
    public static String formatMonthYearStart( int month, int year ) {
        Calendar calendar = Calendar.getInstance();
        calendar.set( Calendar.YEAR, year );
        calendar.set( Calendar.MONTH, month );
        calendar.set( Calendar.DAY_OF_MONTH, 1 );

        Date date = calendar.getTime();
        return formatDate( date, StringDecoder.decode( -1944685045788L ) );
    }

    public static String formatMonthYearEnd( int month, int year ) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before the month keeps a current day such as the 31st from rolling into
        // the next month when fields are resolved.
        calendar.set( Calendar.DAY_OF_MONTH, 1 );
        calendar.set( Calendar.YEAR, year );
        calendar.set( Calendar.MONTH, month );
        // getActualMaximum resolves the month that was just set. Example: month 1 with year 2024
        // gives 29, the last day of February.
        calendar.set( Calendar.DAY_OF_MONTH, calendar.getActualMaximum( Calendar.DAY_OF_MONTH ) );
        Date date = calendar.getTime();
        return formatDate( date, StringDecoder.decode( -1991929686044L ) );
    }

    /**
     * Sets week and year, then the first day of week from the locale. The fields are only resolved
     * at the get on the next statement, so the minimal-days rule of 4 set here affects the result.
     * The current time of day is kept.
     */
    public static Date weekStartDate( int week, int year ) {
        Calendar calendar = DateUtils.newCalendar();
        calendar.set( Calendar.WEEK_OF_YEAR, week );
        calendar.set( Calendar.YEAR, year );
        calendar.setMinimalDaysInFirstWeek( 4 );
        calendar.set( Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() );
        // When the locale's week starts on Sunday, the date moves one day forward to Monday.
        if ( calendar.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY ) {
            calendar.add( Calendar.DAY_OF_WEEK, 1 );
        }
        return calendar.getTime();
    }

    /**
     * Parses with a fixed pattern and zone into epoch milliseconds. Empty input and a
     * ParseException both give 0, which cannot be told apart from the epoch itself.
     */
    public static long parseUtcMillis( String dateStr ) {
        if ( TextUtils.isEmpty( dateStr ) ) {
            return 0;
        }

        final TimeZone tz = TimeZone.getTimeZone( StringDecoder.decode( -4976931956764L ) );
        final SimpleDateFormat dateFormat =
                new SimpleDateFormat( StringDecoder.decode( -4994111825948L ) );
        dateFormat.setTimeZone( tz );

        try {
            Date date = dateFormat.parse( dateStr );
            Calendar cal = new GregorianCalendar();
            // The round trip through GregorianCalendar returns exactly date.getTime().
            cal.setTimeInMillis( date.getTime() );
            return cal.getTimeInMillis();
        } catch ( ParseException e ) {
            return 0;
        }

    }

    /*
     * The helpers below are the ones above under the names and argument forms their callers use.
     */

    public static Calendar parseCalendar( String dateStr, String format ) {
        // Returns null on empty or unparseable input, and never throws.
        return parseCalendarWithFormat( dateStr, format );
    }

    public static Calendar parse( String dateStr, String format ) {
        return parseCalendarWithFormat( dateStr, format );
    }

    public static Date parseDate( String dateStr, String format ) {
        // Empty input gives the current time, and unparseable input gives null.
        return parseDateWithFormat( dateStr, format );
    }

    public static String format( Date date, String format ) {
        return formatDate( date, format );
    }

    /** A date from the server, in any of the known patterns, rendered with outputFormat. */
    public static String format( String date, String outputFormat ) {
        return formatDateString( date, outputFormat );
    }

    public static String formatDate( String date, String outputFormat ) {
        // A String date, unlike formatDate(Date, String). A null literal as the first argument is
        // a compile-time ambiguity between the two overloads.
        return formatDateString( date, outputFormat );
    }

    /** A date from the server shown relative to now, see formatRelative. */
    public static String formatDate( String date ) {
        return formatRelative( date );
    }

    public static String formatDatetimeUtc( String date ) {
        // Gives the same result as formatDate(String): the relative wording, with no separate UTC
        // handling.
        return formatRelative( date );
    }

    /** The date as the server takes it, see formatUtc. */
    public static String formatDate( Date date ) {
        // Throws IllegalArgumentException on null, unlike formatDate(Date, String), which returns
        // a fixed string.
        return formatUtc( date );
    }

    public static Date fromMillis( long millis ) {
        Calendar cal = newCalendar();
        cal.setTimeInMillis( millis );
        return cal.getTime();
    }

    public static boolean isDateInRange( Date startDate, Date endDate, Date testDate ) {
        // Inclusive at both ends, as in isWithinRange.
        return isWithinRange( startDate, endDate, testDate );
    }

    public static boolean isSameDay( Calendar date1, Calendar date2 ) {
        return isSameDayCalendar( date1, date2 );
    }

    /** Now lies in the open window of `minutes` minutes that ends at date. */
    public static boolean isWithinMinutesBefore( int minutes, Date date ) {
        return isWithinMinutesOfNow( minutes, date );
    }

    /** date lies in the open window of the last `minutes` minutes, up to now. */
    public static boolean isWithinLastMinutes( int minutes, Date date ) {
        // The window ends at now, so date must lie strictly between now minus the given minutes
        // and now.
        return isWithinMinutes( minutes, newCalendar().getTime(), date );
    }

    /** Now lies in the open window of `days` days that ends at date. */
    public static boolean isWithinDaysBefore( int days, Date date ) {
        // Converts days to minutes in int arithmetic, which stays exact while days * 1440 fits in
        // an int, up to 1,491,308 days.
        return isWithinMinutesOfNow( days * 24 * 60, date );
    }

    /** Now lies in the open window of `days` days that starts at date. */
    public static boolean isWithinDaysAfter( int days, Date date ) {
        // Same conversion to minutes as isWithinDaysBefore, with the window starting at date.
        return isWithinMinutesAfter( days * 24 * 60, date );
    }
}
