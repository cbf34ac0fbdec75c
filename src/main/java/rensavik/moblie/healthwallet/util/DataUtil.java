/*
 * Date helpers built on Calendar and SimpleDateFormat. They turn a numeric year, month and day
 * into a Korean weekday name, reformat string dates without leading zeros, and give today's date
 * as an eight-digit string.
 */
package rensavik.moblie.healthwallet.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtil {


    public static String GetDayOfWeek(int year, int month, int day, boolean bShort, boolean bBrackets){
        String szday = "";

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR,year);
        // month is taken as 1 to 12 and shifted to Calendar's 0-based months. Out-of-range days
        // roll over into the next month because Calendar is lenient by default.
        cal.set(Calendar.MONTH,month-1);
        cal.set(Calendar.DATE,day);

        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                szday = "일";
                break;
            case Calendar.MONDAY:
                szday = "월";
                break;
            case Calendar.TUESDAY:
                szday = "화";
                break;
            case Calendar.WEDNESDAY:
                szday = "수";
                break;
            case Calendar.THURSDAY:
                szday = "목";
                break;
            case Calendar.FRIDAY:
                szday = "금";
                break;
            case Calendar.SATURDAY:
                szday = "토";
                break;
        }

        // For a Monday: bShort with bBrackets gives (월), bShort alone gives 월, and without bShort
        // it gives 월요일. bBrackets is ignored for the long form.
        if(bShort){
            if( bBrackets )
                szday = "("+szday+")";
        }else
            szday += "요일";

        return szday;
    }

    public static String FormattedDate2(String strFormat, String syear, String month, String day){

        // Integer.valueOf drops leading zeros, so month 03 becomes 3. Non-numeric input throws
        // NumberFormatException. strFormat must take three string arguments in year, month, day
        // order.
        return String.format(strFormat, syear,String.valueOf(Integer.valueOf(month)) ,String.valueOf(Integer.valueOf(day)));
    }


    /**
     * 오늘 날짜(현재)를 알려줍니다.
     * @return 년월일 8자리
     */
    public static String getToDay() {
        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");

        return mFormat.format(mReDate);
    }
}
