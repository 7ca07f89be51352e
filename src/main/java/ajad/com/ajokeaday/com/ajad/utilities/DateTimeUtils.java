package ajad.com.ajokeaday.com.ajad.utilities;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts dates between the server's format and what the screens show. Text that does not parse
 * is returned unchanged.
 */
public class DateTimeUtils {

    /**
     * The server's date format, e.g. "2020-01-08T13:45:00"; its times are UTC.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * One shared instance; each getInstance call swaps in the caller's context, which only
     * convertDateWithoutYear uses.
     */
    private static DateTimeUtils instance;
    private Context context;

    public static DateTimeUtils getInstance(Context context) {
        if (instance == null)
            instance = new DateTimeUtils();
        instance.context = context;
        return instance;
    }

    private SimpleDateFormat getFormat(String pattern, boolean isUtc) {
        // A new format on every call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // month names and digits fixed for parsing.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (isUtc)
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * A server date as the time since then, e.g. "5 minutes ago".
     */
    public String getJokePostedRelativeTimeStamp(String serverDate) {
        try {
            // Server times are UTC, so the text is parsed in UTC before comparing with the device
            // clock.
            long time = getFormat(SERVER_FORMAT, true).parse(serverDate).getTime();
            // Minutes are the smallest unit shown.
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * "2020-01-08" as "Jan 8".
     */
    public String convertDateWithoutYear(String date) {
        try {
            // Parsed in the device's zone, not UTC, so the day shown is the day written.
            long time = getFormat("yyyy-MM-dd", false).parse(date).getTime();
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The date moved by days (negative for earlier), in the same format.
     */
    public String getCalculatedDateBefore(String date, String format, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getFormat(format, false).parse(date));
            // Carries over month and year ends, e.g. "2020-01-01" with -1 in "yyyy-MM-dd" gives
            // "2019-12-31".
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return getFormat(format, false).format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    public String convertDateOneToAnother(String date, String fromFormat, String toFormat) {
        try {
            return getFormat(toFormat, false).format(getFormat(fromFormat, false).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A "dd/MM/yyyy" range end in the server's format: the start of that day when isStart, else
     * its last second.
     */
    public String getSortTime(String date, boolean isStart) {
        // "08/01/2020" gives "2020-01-08T23:59:59" when isStart is false. A date that does not
        // parse comes back as it was, with the suffix added.
        return convertDateOneToAnother(date, "dd/MM/yyyy", "yyyy-MM-dd") + (isStart ? "T00:00:00" : "T23:59:59");
    }

    /**
     * The date from which top jokes count, in the server's format.
     */
    public String getJokeFilterDate(Date date) {
        // Written in UTC to match server times, e.g. local midnight on Jan 8 at UTC+5:30 becomes
        // "2020-01-07T18:30:00".
        return getFormat(SERVER_FORMAT, true).format(date);
    }
}
