/*
 * Turns a dash-separated numeric date string into Chinese numerals, adding 年, 月 and 日 after the
 * first, second and third parts. A part with two characters goes through a fixed table for months
 * and days, or else a tens-and-units rule. A part of any other length is written digit by digit.
 * Parts beyond the third get no suffix, and a non-digit character makes Integer.parseInt throw.
 */
package com.belderix.iydtools.utils;

public class ChineseDateConverter {
    public static String convert(String time) {
        // The index equals the digit value, so numberChinese[d] is the numeral for digit d.
        String[] numberChinese = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String timeChineseStr = "";
        String[] parts = time.split("-");
        // j selects the part (0 for year, 1 for month, 2 for day) and i walks that part's
        // characters.
        for (int j = 0; j < parts.length; j++) {
            for (int i = 0; i < parts[j].length(); i++) {
                int number = 0;
                String part = parts[j];
                String index = String.valueOf(part.charAt(i));
                // Two-character parts are read as whole numbers; any other length, such as a
                // four-digit year, appends one numeral per digit, so a part "305" becomes 三零五.
                if (part.length() == 2) {
                    // A value listed in the table is written whole and breaks out of the character
                    // loop, so the suffix follows a single write. Month "01" becomes 零一 and month
                    // "10" becomes 零一十.
                    if (j == 1 && part.equals("01")) {
                        timeChineseStr += numberChinese[0] + numberChinese[1];
                        break;
                    } else if (j == 1 && part.equals("02")) {
                        timeChineseStr += numberChinese[0] + numberChinese[2];
                        break;
                    } else if (j == 1 && part.equals("10")) {
                        timeChineseStr += numberChinese[0] + numberChinese[1] + "十";
                        break;
                    } else if (j == 2 && part.equals("01")) {
                        timeChineseStr += numberChinese[0] + numberChinese[1];
                        break;
                    } else if (j == 2 && part.equals("02")) {
                        timeChineseStr += numberChinese[0] + numberChinese[2];
                        break;
                    } else if (j == 2 && part.equals("03")) {
                        timeChineseStr += numberChinese[0] + numberChinese[3];
                        break;
                    } else if (j == 2 && part.equals("04")) {
                        timeChineseStr += numberChinese[0] + numberChinese[4];
                        break;
                    } else if (j == 2 && part.equals("05")) {
                        timeChineseStr += numberChinese[0] + numberChinese[5];
                        break;
                    } else if (j == 2 && part.equals("06")) {
                        timeChineseStr += numberChinese[0] + numberChinese[6];
                        break;
                    } else if (j == 2 && part.equals("07")) {
                        timeChineseStr += numberChinese[0] + numberChinese[7];
                        break;
                    } else if (j == 2 && part.equals("08")) {
                        timeChineseStr += numberChinese[0] + numberChinese[8];
                        break;
                    } else if (j == 2 && part.equals("09")) {
                        timeChineseStr += numberChinese[0] + numberChinese[9];
                        break;
                    } else if (j == 2 && part.equals("10")) {
                        timeChineseStr += numberChinese[0] + numberChinese[1] + "十";
                        break;
                    } else if (j == 2 && part.equals("20")) {
                        timeChineseStr += numberChinese[0] + numberChinese[2] + "十";
                        break;
                    } else if (j == 2 && part.equals("30")) {
                        timeChineseStr += numberChinese[0] + numberChinese[3] + "十";
                        break;
                    } else if (j == 2 && part.equals("11")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[1];
                        break;
                    } else if (j == 2 && part.equals("12")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[2];
                        break;
                    } else if (j == 2 && part.equals("13")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[3];
                        break;
                    } else if (j == 2 && part.equals("14")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[4];
                        break;
                    } else if (j == 2 && part.equals("15")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[5];
                        break;
                    } else if (j == 2 && part.equals("16")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[6];
                        break;
                    } else if (j == 2 && part.equals("17")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[7];
                        break;
                    } else if (j == 2 && part.equals("18")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[8];
                        break;
                    } else if (j == 2 && part.equals("19")) {
                        timeChineseStr += numberChinese[1] + "十" + numberChinese[9];
                        break;
                    } else if (part.equals("10")) {
                        timeChineseStr += "十";
                        break;
                    }
                    // Unlisted two-digit values use the tens-and-units rule: a leading '1' gives
                    // 十, a leading '0' adds nothing, and 2 to 9 give the digit plus 十. Month "12"
                    // becomes 十二, month "05" becomes 五, and day "25" becomes 二十五.
                    if (i == 0) {
                        if (part.charAt(i) == '1') {
                            timeChineseStr += "十";
                        } else if (part.charAt(i) == '0') {
                            timeChineseStr = "" + timeChineseStr;
                        } else {
                            number = Integer.parseInt(index);
                            timeChineseStr += numberChinese[number] + "十";
                        }
                    }
                    // A trailing zero adds nothing, so a part "40" gives 四十.
                    if (i == 1) {
                        if (part.charAt(i) == '0') {
                            timeChineseStr = "" + timeChineseStr;
                        } else {
                            number = Integer.parseInt(index);
                            timeChineseStr += numberChinese[number];
                        }
                    }
                    continue;
                } else {
                    // Single-character parts take this path too, so a month written "5" becomes 五.
                    number = Integer.parseInt(index);
                    timeChineseStr += numberChinese[number];
                }
            }
            // The suffix is added after each of the first three parts, whichever branch wrote the
            // digits.
            if (j == 0) {
                timeChineseStr += "年";
            } else if (j == 1) {
                timeChineseStr += "月";
            } else if (j == 2) {
                timeChineseStr += "日";
            }
        }
        return timeChineseStr;
    }
}
