// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: date text helpers.
package cn.qqtheme.framework.util;

public class DateUtils {

    /** 一位数前面补 0，如 5 -> "05" */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
