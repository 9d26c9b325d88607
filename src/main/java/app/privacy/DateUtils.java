/*
 * Static helpers, mostly for date strings in two layouts: dotted "yyyy.MM.dd" and hyphenated
 * "yyyy-MM-dd". Each date method builds its own SimpleDateFormat and Calendar per call, so no
 * state is shared between calls. Day differences cut both dates to local midnight before
 * subtracting. isAdDateReached reads a stored date and delegates to daysBetween, and openAppMarket
 * reuses showToast. The rest are unrelated app helpers: version name, app store launch, asset text
 * reading, keyword highlighting, a usage-count check through PreferenceUtil, and a fixed JSON
 * text.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

import app.common.AppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class DateUtils {
    /**
     * 将日期往前推三个月，并格式化为 yyyy-MM-dd
     */
    public static String formatDate(int year, int month, int day) {
        // Moves back three months, borrowing a year when needed. For (2024, 2, 15), month 2
        // becomes 11 and the year becomes 2023, giving "2023-11-15". The day is copied unchanged
        // and is not fitted to the new month's length.
        if (month > 3) {
            month -= 3;
        } else {
            month = month + 12 - 3;
            year -= 1;
        }
        String years = String.valueOf(year);
        String months = String.valueOf(month);
        String days = String.valueOf(day);
        // Month and day are padded only below 10, so month 3 becomes "03"; the year is never
        // padded.
        if (month < 10) {
            months = "0" + months;
        }
        if (day < 10) {
            days = "0" + days;
        }
        return years + "-" + months + "-" + days;
    }

    /**
     * Splits on dots first and falls back to hyphens when that does not give exactly three pieces.
     * Part 0 returns the first piece, part 1 the second, and any other value the third. For
     * "2024-03-05" with part 1, the dot split gives one piece, the hyphen split gives
     * ["2024","03","05"], and "03" is returned. Fewer than three pieces throws
     * ArrayIndexOutOfBoundsException for the missing index.
     */
    public static String getDatePart(String date, int part) {
        String[] splitDate = date.split("\\.");
        if (splitDate.length != 3) {
            splitDate = date.split("-");
        }
        if (part == 0) {
            return splitDate[0];
        } else if (part == 1) {
            return splitDate[1];
        } else {
            return splitDate[2];
        }
    }

    /**
     * Gives a rough count of years*365 + months*30 + days that ignores real month lengths and leap
     * years: "2024-03-05" gives 738760 + 90 + 5 = 738855. Anything other than three hyphen pieces
     * returns 0, and a non-numeric piece throws NumberFormatException.
     */
    public static int toDayCount(String dateStr) {
        String[] dateSplits = dateStr.split("-");
        if (dateSplits.length == 3) {
            int sum = 0;
            sum += Integer.parseInt(dateSplits[0]) * 365;
            sum += Integer.parseInt(dateSplits[1]) * 30;
            sum += Integer.parseInt(dateSplits[2]);
            return sum;
        }
        return 0;
    }


    /***
     * 时间走了多少天
     * @param dateStart：yyyy.MM.dd
     */
    public static int daysSince(String dateStart) {
        // The parser is lenient by default, so an out-of-range field rolls over: "2024.13.01" is
        // read as 2025-01-01. Example: a start of "2024.03.01" on 2024-03-10 gives 9.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        Date date1 = null;
        try {
            date1 = sdf.parse(dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1); //记录的日期
        // Both dates are cut to local midnight, so this counts calendar days rather than 24-hour
        // periods; the count is rounded, so a daylight saving change loses no day. A future start
        // date gives a negative count.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date); //当前的日期
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        long a = Math.round((cal2.getTime().getTime() - cal1.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
        return (int) a;
    }

    /***
     * 时间走了多少年
     * @param dateStart：yyyy.MM.dd
     */
    public static int yearsSince(String dateStart) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        Date date1 = null;
        try {
            date1 = sdf.parse(dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1); //记录的日期
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date); //当前的日期
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The rounded day count is divided by 365 using integer division, so leap days are ignored
        // and the result truncates: 729 days gives 1 and 730 gives 2.
        long a = Math.round((cal2.getTime().getTime() - cal1.getTime().getTime()) / (1000.0 * 60 * 60 * 24)) / 365;
        return (int) a;
    }

    /***
     * 获取月·日
     */
    public static String getMonthDay(String input) {
        String output = "";
        // Takes characters 5 to 9 of a string laid out like "2024-03-05", giving "03-05" (or
        // "03.05" for a dotted date). Null input or input shorter than 10 characters gives "".
        if (input != null && input.length() > 9) {
            output = input.substring(5, 10);
        }
        return output;
    }


    /**
     * 拼接字符串中的字符（不含最后一个）并转为整数，结果为空时返回 -1
     */
    public static int parseDigits(String input) {
        String temp = "";
        // split("") may or may not yield a leading empty piece, depending on the runtime, and the
        // empty check skips it either way. The loop stops before the last piece, so "123x" becomes
        // "123", which returns 123. A one-character input returns -1. A non-digit before the last
        // character throws NumberFormatException.
        String str[] = input.split("");
        if (str.length > 1) {
            for (int i = 0; i < str.length - 1; i++) {
                if (!str[i].equals("")) {
                    temp += str[i];
                }
            }
        }
        if (!temp.equals("")) {
            return Integer.valueOf(temp);
        } else {
            return -1;
        }
    }

    /**
     * 根据时间判断是否是可以跳广告的时间
     * true 是跳转广告的时间
     * false 还没有到跳转广告的时间
     */
    public static boolean isAdDateReached() {
        boolean isTime = false;
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        // The stored value must be in "yyyy-MM-dd" form, because daysBetween parses it with that
        // pattern. A missing or empty preference returns false without any date work.
        String adDate = PreferenceUtil.getString("autoAdDate", "");
        if (adDate.equals("")) {
            return isTime;
        }
        String nowDate = s.format(new Date());
        // daysLeft is the stored date minus today in days, so this returns true while the stored
        // date is today or still ahead, and false once today has passed it.
        int daysLeft = DateUtils.daysBetween(nowDate, adDate);
        if (daysLeft >= 0) {
            isTime = true;
        } else {
            isTime = false;
        }
        return isTime;
    }

    /**
     * 添加0
     */
    public static String padDate(String date) {
        // Pads one-digit month and day parts of a dotted date: "2024.3.5" becomes "2024.03.05",
        // and two-digit parts pass through unchanged. Both branches exist because split("") may
        // put an empty string first, which moves the digit to index 1. Input with fewer than three
        // dot pieces throws ArrayIndexOutOfBoundsException.
        String[] dateSplit = date.split("\\.");
        String[] dateSplitM = dateSplit[1].split("");
        String[] dateSplitD = dateSplit[2].split("");
        String m = dateSplit[1];
        if (dateSplitM[0].equals("")) {
            if (dateSplitM.length == 2) {
                m = "0" + dateSplitM[1];
            }
        } else {
            if (dateSplitM.length == 1) {
                m = "0" + dateSplitM[0];
            } else {
                m = dateSplit[1];
            }
        }

        String d = dateSplit[2];
        if (dateSplitD[0].equals("")) {
            if (dateSplitD.length == 2) {
                d = "0" + dateSplitD[1];
            }
        } else {
            if (dateSplitD.length == 1) {
                d = "0" + dateSplitD[0];
            } else {
                d = dateSplit[2];
            }
        }
        return dateSplit[0] + "." + m + "." + d;
    }

    /**
     * 去掉0
     */
    public static String unpadDate(String date) {
        // Removes a single leading zero from the month and day: "2024.03.05" becomes "2024.3.5".
        // "2024.10.15" is unchanged because only a first digit of 0 is stripped. As in padDate,
        // the branches cover split("") with or without a leading empty piece.
        String[] dateSplit = date.split("\\.");
        String[] dateSplitM = dateSplit[1].split("");
        String[] dateSplitD = dateSplit[2].split("");
        String m = "";
        if (dateSplitM[0].equals("")) {
            if (dateSplitM[1].equals("0")) {
                m = dateSplitM[2];
            } else {
                m = dateSplit[1];
            }
        } else {
            if (dateSplitM[0].equals("0")) {
                m = dateSplitM[1];
            } else {
                m = dateSplit[1];
            }
        }

        String d = "";
        if (dateSplitD[0].equals("")) {
            if (dateSplitD[1].equals("0")) {
                d = dateSplitD[2];
            } else {
                d = dateSplit[2];
            }
        } else {
            if (dateSplitD[0].equals("0")) {
                d = dateSplitD[1];
            } else {
                d = dateSplit[2];
            }
        }
        return dateSplit[0] + "." + m + "." + d;
    }

    /**
     * 日期大小比较
     */
    public static String compareDates(String date1, String date2) {
        // Compares date1 with date2 after parsing both as "yyyy.MM.dd". It returns "小于" when date1
        // is earlier, "等于" when they are the same day, and "大于" otherwise.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date d1 = null, d2 = null;
        try {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
//比较两个日期大小
        String x = "";
        if (d1.getTime() < d2.getTime()) {
            x = "小于";
        } else if (d1.getTime() == d2.getTime()) {
            x = "等于";
        } else {
            x = "大于";
        }
        return x;
    }

    public static String getVersionName(Context context) {
        // Starts as "", so a NameNotFoundException from the package lookup leaves "" as the
        // result.
        String version = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(String smdate, String bdate) {
        // Result is bdate minus smdate in whole days, with both cut to local midnight and the
        // count rounded across a daylight saving change. It is negative when bdate is earlier:
        // ("2024-03-10", "2024-03-01") gives -9.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date sm = null, bd = null;
        try {
            sm = sdf.parse(smdate);
            bd = sdf.parse(bdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(sm);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bd);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        long a = Math.round((cal1.getTime().getTime() - cal.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
        return (int) a;
    }

    public static int daysBetweenWithSeparator(String smdate, String bdate, String separator) {
        // Builds the pattern from the separator, so "/" gives "yyyy/MM/dd". A separator that
        // contains ASCII letters would be read as pattern letters. The sign rule is the same as
        // daysBetween: the result is bdate minus smdate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd");
        Date sm = null, bd = null;
        try {
            sm = sdf.parse(smdate);
            bd = sdf.parse(bdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(sm);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bd);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        long a = Math.round((cal1.getTime().getTime() - cal.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
        return (int) a;
    }


    /**
     * 得到 yyyy-MM-dd 格式的日期，月、日不足两位时补0
     */
    public static String formatDateLoose(int year, int month, int day) {

        String years = String.valueOf(year);
        String months = String.valueOf(month);
        String days = String.valueOf(day);
        // Unlike formatDate, nothing is shifted, and padding depends on string length: (2024, 3,
        // 5) gives "2024-03-05". The year is never padded, so 987 stays "987".
        if (months.length() == 1) {
            months = "0" + months;
        }
        if (days.length() == 1) {
            days = "0" + days;
        }
        return years + "-" + months + "-" + days;
    }

    /**
     * 相减是减天
     *
     * @param currentDay ：当前时间
     * @param days       ：天数
     */
    public static String shiftDateBack(Date currentDay, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDay);
        // A lenient Calendar rolls a day below 1 into earlier months. From 2024-03-05 with days =
        // 10, DATE is set to -5, which lands on 2024-02-24, formatted as "2024.02.24". A negative
        // days value moves forward instead.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);

        return sdf.format(calendar.getTime());
    }

    /**
     * 日期增加天数
     */
    public static String addDays(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        // Month and year roll over the same way: "2024-01-30" plus 3 sets DATE 33, giving
        // "2024-02-02". Both input and output use hyphens.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + days);
        return sdf.format(c.getTime());


    }

    public static void showToast(Context context, String title) {
        Toast toast = Toast.makeText(context, title, Toast.LENGTH_SHORT);
        toast.show();
    }

    // 跳转到应用市场
    public static void openAppMarket(Context context) {
        try {
            String phoneBrand = android.os.Build.BRAND; //手机品牌
            String phoneManufacturer = Build.MANUFACTURER; //手机制造商
            // For one brand, an explicit store activity is targeted with the app's package in the
            // data URI. This branch adds no FLAG_ACTIVITY_NEW_TASK, so the context passed in must
            // be able to start an activity without it.
            if ("samsung".equals(phoneBrand) || "samsung".equals(phoneManufacturer) || "SAMSUNG".equals(phoneManufacturer)) {//三星
                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + AppInfo.getPackageName());
                Intent goToMarket = new Intent();
                goToMarket.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                goToMarket.setData(uri);
                context.startActivity(goToMarket);
            } else {
                Uri uri = Uri.parse("market://details?id=" + AppInfo.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
                // The hint toast follows every market launch except on one manufacturer, which is
                // matched only in all-upper or all-lower case.
                if (phoneManufacturer.equals("HUAWEI") || phoneManufacturer.equals("huawei")) {
                } else {
                    showToast(context, "如未发现应用，请前往葫芦侠或者华为应用市场更新应用");
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "未安装应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    public static String formatFloat(float x) {
        // Truncates toward zero to two decimals of the float's shortest decimal form: 3.14159
        // gives "3.14" and 0.29 stays "0.29".
        int i = new BigDecimal(Float.toString(x)).movePointRight(2).intValue();
        // String.valueOf prints the shortest decimal form, so a whole value shows one decimal
        // place: 3 gives "3.0", and 2.5 gives "2.5", not "2.50".
        float v = (float) i / 100;
        return String.valueOf(v);
    }

    //减去月
    public static String subtractMonths(int subtractCount, String iDate) {
        int years;
        int months;
        int days;
        // Expects "yyyy-MM-dd"; any other number of hyphen pieces falls back to today's date.
        String[] subNowDateArray = iDate.split("-");
        if (subNowDateArray.length == 3) {
            years = Integer.parseInt(subNowDateArray[0]);
            months = Integer.parseInt(subNowDateArray[1]);
            days = Integer.parseInt(subNowDateArray[2]);
        } else {
            // 日期格式不对时以当天为准
            Calendar calendar = Calendar.getInstance();
            years = calendar.get(Calendar.YEAR);
            months = calendar.get(Calendar.MONTH) + 1;
            days = calendar.get(Calendar.DATE);
        }

        // Whole years are removed first, so the remaining count is below 12. Then a year is
        // borrowed when the month would drop to 0 or below. "2024-03-15" minus 3 borrows to month
        // 15 of 2023 and gives "2023-12-15". Minus 14 gives year 2023 and a count of 2, so the
        // result is "2023-01-15". The day is never adjusted.
        while (subtractCount >= 12) {
            subtractCount -= 12;
            years -= 1;
        }
        if (months <= subtractCount) {
            years -= 1;
            months += 12;
        }
        int resultP = months - subtractCount;
        String resultS = String.valueOf(resultP);
        String dayS = String.valueOf(days);
        if (resultS.length() == 1) {
            resultS = "0" + resultP;
        }
        if (dayS.length() == 1) {
            dayS = "0" + days;
        }
        String result = years + "-" + resultS + "-" + dayS;
        return result;
    }


    //判断次数限制
    public static boolean isAnalyzeAllowed() {
        // A flag on the App instance skips the limit. Otherwise the stored "analyzeTimes" count, 3
        // when unset, must be above zero. Nothing in this method lowers the count.
        if (App.getInstance().skipAdOnResume) {
            return true;
        } else {
            int maxDay = PreferenceUtil.getInt("analyzeTimes", 3);
            return maxDay > 0;
        }
    }

    /**
     * 读取assets下的json文件
     */
    public static String readAssetText(Context context, String jsonName) {
        String result = null;
        try {
            // Appends ".json" to the name, sizes the buffer from available(), fills it with one
            // read call, and decodes it as UTF-8. An IOException leaves the result null, so
            // callers must handle null.
            InputStream is = context.getAssets().open(jsonName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 标注关键字
     */
    public static SpannableStringBuilder highlightKeyword(String target, String keyWord) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (target.contains(keyWord)) {
            // The limit of -1 keeps empty end pieces, so a keyword at the very end still gets
            // highlighted. A highlighted copy of the keyword goes before every piece after the
            // first. keyWord is quoted, so split takes it literally.
            String[] ss = target.split(Pattern.quote(keyWord), -1);
            for (int i = 0; i < ss.length; i++) {
                if (i != 0) {
                    SpannableString spannableString = new SpannableString(keyWord);
                    // The span's onClick is empty. Its updateDrawState gives the keyword a fixed
                    // colour with no underline. Example: target "a-b-" with keyword "-" splits
                    // into ["a","b",""] and builds "a", "-", "b", "-", "" with both dashes styled.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(0xFF6058EF);//设置文字颜色
                            ds.setUnderlineText(false);//不显示下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(spannableString);
                }
                sb.append(ss[i]);
            }
        } else {
            sb.append(target);
        }
        return sb;
    }

    public static String getAdConfigJson() {
        // Returns the same fixed JSON object text on every call: twelve string keys, six in each
        // of two prefix groups.
        return "{\n" +
                "\"gdt_id\":\"YOUR_GDT_APP_ID\",\n" +
                "\"gdt_splash_id\":\"YOUR_GDT_SPLASH_ID\",\n" +
                "\"gdt_video_id\":\"\",\n" +
                "\"gdt_banner_id\":\"\",\n" +
                "\"gdt_insert_id\":\"\",\n" +
                "\"gdt_native_id\":\"\",\n" +
                "\"tt_id\":\"YOUR_TT_APP_ID\",\n" +
                "\"tt_splash_id\":\"YOUR_TT_SPLASH_ID\",\n" +
                "\"tt_video_id\":\"YOUR_TT_VIDEO_ID\",\n" +
                "\"tt_banner_id\":\"\",\n" +
                "\"tt_insert_id\":\"\",\n" +
                "\"tt_native_id\":\"\"\n" +
                "}";
    }
}
