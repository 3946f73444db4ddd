/*
 * Regex-based checks for input text: emoji and symbol detection, input filters that drop such
 * text, phone, bank card and ID number formats, and decimal amounts. It also has a watcher that
 * keeps price input to two decimals and a millisecond-to-mm:ss formatter.
 */
package com.sellavio.sceneGuide.ui.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexpUtils {

    /** emoji 及其它补充平面符号 */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]|[\\ufe0f\\u200d]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Matches one ASCII or full-width punctuation character; letters, digits, underscore, hyphen
     * and space are not in the class and pass.
     */
    private static final Pattern SPECIAL_SYMBOL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /** 含 emoji 返回 true */
    public static boolean hasEmoji(String source) {
        // Finds a match anywhere in the text; null gives false.
        return source != null && EMOJI.matcher(source).find();
    }

    /**
     * 不为空且不含 emoji 时返回 true
     */
    public static boolean isEmoji(String source) {
        // True only for non-null text that is not blank after trimming and has no emoji match.
        return source != null && source.trim().length() > 0 && !hasEmoji(source);
    }

    /**
     * 不含 emoji 时返回 true，允许为空
     */
    public static boolean isEmojiCanBlank(String source) {
        // Null and empty text both give true, because hasEmoji returns false for them.
        return !hasEmoji(source);
    }

    /**
     * 输入框内容不为空且不含 emoji 时返回 true
     */
    public static boolean checkEditViewCanNodate(String source) {
        // Same result as isEmoji(String).
        return isEmoji(source);
    }

    /** 屏蔽 emoji 的输入过滤器 */
    public static InputFilter isEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks the whole inserted sequence, so pasting "hi" followed by an emoji inserts
                // nothing; returning null keeps the input unchanged.
                if (EMOJI.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
    }

    /** 屏蔽特殊符号和 emoji 的输入过滤器 */
    public static InputFilter isSpecialSymbol() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Either a symbol or an emoji anywhere in the inserted text drops all of it.
                if (SPECIAL_SYMBOL.matcher(source).find() || EMOJI.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
    }

    /** 手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isMobileNO(String mobiles) {
        // For example "13812345678" passes, while "12812345678" fails on the second digit and a
        // 10-digit number fails on length.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /** 宽松的手机号：1 开头的 11 位数字 */
    public static boolean isMobileNO2(String mobiles) {
        // Any second digit is allowed, so "12812345678" passes here.
        return mobiles != null && mobiles.matches("^1\\d{10}$");
    }

    /** 银行卡号：16 到 19 位数字 */
    public static boolean isBankCard(String cardNo) {
        // Digits only, with no spaces or separators.
        return cardNo != null && cardNo.matches("^\\d{16,19}$");
    }

    /** 18 位身份证号（含校验位）或 15 位旧号 */
    public static boolean validateIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // The 15-digit form is a non-zero digit, seven digits, a month from 00 to 12, a day from
        // 00 to 31 and three more digits; no checksum is applied.
        if (idCard.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$")) {
            return true;
        }
        // The 18-digit form adds a year starting 18, 19 or 20 and ends with a digit or X in either
        // case.
        if (!idCard.matches("^[1-9]\\d{5}(18|19|20)\\d{2}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}[0-9Xx]$")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and the sum taken mod 11 indexes
        // the check table; for example a sum of 110 gives 0, so the last character must be '1'.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // Upper-casing lets a lower-case x match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == check[sum % 11];
    }

    /** 数字，最多两位小数 */
    public static boolean isOnlyPointNumber(String number) {
        // "12", "12.5" and "12.34" pass; "12.", ".5" and "12.345" fail.
        return number != null && number.matches("^\\d+(\\.\\d{1,2})?$");
    }

    /**
     * 限制价格输入：最多两位小数，不以多个 0 开头
     */
    public static void setPricePoint(final EditText editText) {
        // Each setText below fires this watcher again, and the second pass sees text that is
        // already corrected.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the point are cut off, e.g. "1.234" becomes
                    // "1.23", with the cursor moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may only be followed by a point, so "05" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 毫秒转 mm:ss
     */
    public static String formatTime(long time) {
        // Whole seconds only, e.g. 125000 ms gives "02:05"; minutes are not capped at 59, so one
        // hour gives "60:00".
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(java.util.Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
