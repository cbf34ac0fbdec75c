/*
 * Checks fixed input-output pairs for the weekday, date and remote-config helpers and for weekday
 * numbering. It runs under Robolectric so the date formatter has an application context to use.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import rensavik.moblie.healthwallet.common.enums.RemoteConfigType;
import rensavik.moblie.healthwallet.common.enums.Week;
import rensavik.moblie.healthwallet.util.DataUtil;
import rensavik.moblie.healthwallet.util.DateUtils;

/** The rules that the calls for the rest of the program hold. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void dayOfWeekOfAGivenDateInShortAndLongForm() {
        // 2024-01-01 was a Monday; the month is 1-based.
        assertEquals("(월)", DataUtil.GetDayOfWeek(2024, 1, 1, true, true));
        assertEquals("월", DataUtil.GetDayOfWeek(2024, 1, 1, true, false));
        // With the short-form flag false, the full weekday name comes back and the bracket flag
        // has no effect: 2024-12-29, a Sunday, gives "일요일" without brackets.
        assertEquals("일요일", DataUtil.GetDayOfWeek(2024, 12, 29, false, true));
    }

    @Test
    public void formattedDateDropsLeadingZeros() {
        // The month and day strings lose their leading zeros ("03" becomes 3, "07" becomes 7),
        // while the year string is used as given.
        assertEquals("2024년 3월 7일", DataUtil.FormattedDate2("%s년 %s월 %s일", "2024", "03", "07"));
    }

    @Test
    public void secondsBecomeTheAppsDateFormat() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The argument is in seconds, not milliseconds: 1704067200 is midnight of 2024-01-01
            // UTC, and 34200 s more gives 09:30. That is why the default zone is pinned to UTC and
            // restored afterwards.
            assertEquals("2024.01.01 09:30", DateUtils.convertTimeToDateFormat(RuntimeEnvironment.getApplication(), 1704101400L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void buttonTextOfAKnownAndAnUnknownType() {
        assertEquals("업데이트", RemoteConfigType.getBtnTextFromType("R02"));
        // A type code with no entry gives an empty string, not null or an exception.
        assertEquals("", RemoteConfigType.getBtnTextFromType("R99"));
    }

    @Test
    public void weekNumbersStartAtSunday() {
        // Numbering is zero-based and starts on Sunday, not on Monday.
        assertEquals(Integer.valueOf(0), Week.SUNDAY.getWeekNumber());
        assertEquals(Integer.valueOf(1), Week.MONDAY.getWeekNumber());
    }
}
