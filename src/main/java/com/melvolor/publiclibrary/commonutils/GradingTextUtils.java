/*
 * Maps a 0 to 5 star score to a rating label, using ordered, non-overlapping ranges.
 */
package com.melvolor.publiclibrary.commonutils;

/**
 * Description:未认领详情评级文字
 */
public class GradingTextUtils {
    public static String getGradingText(double score) {

        /*
        根据星星不同数量显示位置不同，目前 5表示服务最好，0表示服务最差
        0~1表示 很不好
        1~2表示 不太好
        2~3表示 一般
        3~4.5 很好
        4.5~5 非常好
         */

        if (score<=1) {
            // Negative scores also land here.
            return "很不好";
        }
        if (score>1 && score<=2) {
            return "不太好";
        }
        if (score>2 && score <=3) {
            return "一般";
        }
        // Exactly 4.5 fails this check and falls through to the top label.
        if (score > 3 && score <4.5) {
            return "很好";
        }
        if (score >=4.5) {
            return "非常好";
        }
        // Reached only for NaN, since every comparison with NaN is false.
        return "";
    }
}
