/*
 * Fixes the results of DateUtils helpers for set inputs, with no Android or server involved, so it
 * runs under the plain JUnit runner. Each test groups one concern: months taken across a year end,
 * day counts and shifts, dotted note dates and parts of dates, and money cut to two decimals.
 */
package com.vr9.cv62.tvl;

import org.junit.Test;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;

/** The date and number rules the fund, portfolio and note screens rest on. */
public class DateRulesTest {
    @Test
    public void monthsAreTakenOffAcrossYears() {
        // Both formatDate cases come out three months before the given year and month, with the
        // day kept.
        assertEquals("2023-11-05", DateUtils.formatDate(2024, 2, 5));
        assertEquals("2024-01-31", DateUtils.formatDate(2024, 4, 31));
        assertEquals("2022-12-10", DateUtils.subtractMonths(14, "2024-02-10"));
        assertEquals("2023-12-15", DateUtils.subtractMonths(3, "2024-03-15"));
        assertEquals("2023-03-15", DateUtils.subtractMonths(12, "2024-03-15"));
    }

    @Test
    public void dayCountsAndShifts() {
        // Counts are signed, end minus start, so an earlier end is negative.
        assertEquals(-9, DateUtils.daysBetween("2024-03-10", "2024-03-01"));
        assertEquals(1, DateUtils.daysBetween("2024-02-28", "2024-02-29"));
        assertEquals(3, DateUtils.daysBetweenWithSeparator("2024.12.30", "2025.01.02", "."));
        assertEquals("2024-02-02", DateUtils.addDays("2024-01-30", 3));
        assertEquals("2023-12-31", DateUtils.addDays("2024-01-01", -1));
        // GregorianCalendar months count from zero, so 2 is March; five days before 3 March 2024
        // is 27 February of a leap year.
        assertEquals("2024.02.27", DateUtils.shiftDateBack(new java.util.GregorianCalendar(2024, 2, 3).getTime(), 5));
        // A rough ordinal of 365 days a year and 30 a month: 738760 + 90 + 15 = 738865; a
        // slash-separated date gives 0.
        assertEquals(2024 * 365 + 3 * 30 + 15, DateUtils.toDayCount("2024-03-15"));
        assertEquals(0, DateUtils.toDayCount("2024/03/15"));
    }

    @Test
    public void noteDatesArePaddedAndCompared() {
        // Single-digit parts gain a leading zero, unpadDate drops it, and two-digit parts stay as
        // they are.
        assertEquals("2024.03.05", DateUtils.padDate("2024.3.5"));
        assertEquals("2024.10.25", DateUtils.padDate("2024.10.25"));
        assertEquals("2024.3.5", DateUtils.unpadDate("2024.03.05"));
        assertEquals("2024.10.20", DateUtils.unpadDate("2024.10.20"));
        // Padded and unpadded forms are compared by date, not as text.
        assertEquals("小于", DateUtils.compareDates("2024.3.5", "2024.03.06"));
        assertEquals("等于", DateUtils.compareDates("2024.3.5", "2024.03.05"));
        assertEquals("大于", DateUtils.compareDates("2025.1.1", "2024.12.31"));
        assertEquals("03", DateUtils.getDatePart("2024.03.05", 1));
        assertEquals("05", DateUtils.getDatePart("2024-03-05", 2));
        assertEquals("03-05", DateUtils.getMonthDay("2024-03-05 15:00"));
        assertEquals("", DateUtils.getMonthDay("03-05"));
        assertEquals(2024, DateUtils.parseDigits("2024年"));
        assertEquals(-1, DateUtils.parseDigits("日"));
    }

    @Test
    public void moneyIsCutToTwoDecimals() {
        // Extra decimals are cut, not rounded (-1.2399 becomes -1.23), and a whole number keeps
        // ".0".
        assertEquals("3.14", DateUtils.formatFloat(3.14159f));
        assertEquals("-1.23", DateUtils.formatFloat(-1.2399f));
        assertEquals("10000.0", DateUtils.formatFloat(10000f));
    }
}
