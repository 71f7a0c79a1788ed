/*
 * Stateless string helpers used across the app. Prices go through BigDecimal and DecimalFormat.
 * Urls yield query parameters and file names. Phone numbers and passwords are checked against
 * precompiled patterns. Keywords are highlighted as spans, phone numbers masked, names spelled in
 * pinyin through ICU, and text turned into MD5 hex. The phone checks trim their input first, while
 * the password and number checks do not, so " 123" is no number.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串相关工具：价格格式化、号码校验、URL 参数、关键字高亮等
 */
public class FMStringUtls {

    /** 中国大陆手机号：1 开头 11 位 */
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");
    /** 台湾手机号：09 开头 10 位，或省去 0 的 9 位 */
    private static final Pattern PHONE_TW = Pattern.compile("^0?9\\d{8}$");
    /** 澳门手机号：6 开头 8 位 */
    private static final Pattern PHONE_MO = Pattern.compile("^6\\d{7}$");
    /** 香港手机号：4、5、6、7、8、9 开头 8 位 */
    private static final Pattern PHONE_HK = Pattern.compile("^[4-9]\\d{7}$");
    /** 密码：6 到 20 位，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /**
     * Here \d matches only the ASCII digits 0 to 9, so the empty string, a sign or a decimal point
     * fails.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    /**
     * Allows only http, https or ftp, in any case, followed by at least one non-space character; a
     * space anywhere fails.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
    /**
     * isVideoURl compares these with endsWith against a lower-cased path, so entries must stay
     * lower-case.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".m3u8", ".3gp", ".avi", ".flv", ".mkv",
            ".mov", ".rmvb", ".rm", ".wmv", ".webm", ".ts", ".mpg", ".mpeg"};

    /**
     * Formats an amount with two decimal places rounded by roundingMode.
     *
     * @param grouping      put thousands separators in the integer part
     * @param integerOnly   round to a whole number instead of two decimals
     * @param stripZeros    drop trailing zeros of the decimals (12.50 becomes 12.5, 12.00 becomes 12)
     */
    public static String formatPrice(double price, RoundingMode roundingMode, boolean grouping,
                                     boolean integerOnly, boolean stripZeros) {
        // NaN and the infinities cannot become a BigDecimal, so they print as 0, or 0.00 without
        // stripZeros.
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            price = 0;
        }
        // valueOf goes through the double's shortest text, so 2.675 is rounded as exactly 2.675
        // and HALF_UP gives 2.68, while new BigDecimal(2.675) would give 2.67.
        BigDecimal value = BigDecimal.valueOf(price).setScale(integerOnly ? 0 : 2, roundingMode);
        // The value already has its final scale, so the pattern only decides which digits are
        // shown. E.g. 1234.5 with grouping and stripZeros gives 1,234.5, and without stripZeros
        // 1,234.50. The separators follow the default locale.
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        if (!integerOnly) {
            pattern.append(stripZeros ? ".##" : ".00");
        }
        DecimalFormat format = new DecimalFormat(pattern.toString());
        // The same mode as the scale step, so formatting never rounds differently.
        format.setRoundingMode(roundingMode);
        return format.format(value);
    }

    /**
     * The same for an amount held as text; blank or unreadable text counts as 0.
     */
    public static String formatPrice(String price, RoundingMode roundingMode, boolean grouping,
                                     boolean integerOnly, boolean stripZeros) {
        double value = 0;
        if (!TextUtils.isEmpty(price)) {
            try {
                // Trimming lets " 12.5 " parse. parseDouble also accepts forms such as 1e3, which
                // formats as 1000.00.
                value = Double.parseDouble(price.trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        return formatPrice(value, roundingMode, grouping, integerOnly, stripZeros);
    }

    /**
     * The value of the query parameter name in url, URL-decoded; "" when the url has no such
     * parameter, so the result can be switched on.
     */
    public static String getParmFromUrl(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int start = url.indexOf('?');
        // Without a ? the whole string is treated as the query, so a bare a=1&b=2 also works.
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // The first pair with the name wins, e.g. ?id=1&id=2 gives 1; a bare key with no = gives
        // "".
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (name.equals(key)) {
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                try {
                    // URLDecoder turns both + and %20 into a space. A malformed escape such as %zz
                    // throws IllegalArgumentException, and the raw text is returned instead.
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return "";
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE_CN.matcher(phone.trim()).matches();
    }

    public static boolean isTaiwanPhone(String phone) {
        return phone != null && PHONE_TW.matcher(phone.trim()).matches();
    }

    public static boolean isMacauPhone(String phone) {
        return phone != null && PHONE_MO.matcher(phone.trim()).matches();
    }

    public static boolean isHongKongPhone(String phone) {
        return phone != null && PHONE_HK.matcher(phone.trim()).matches();
    }

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * Only the digits of the string, e.g. "+853" gives "853"; "" when it has none.
     */
    public static String getNumberFromString(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * The text with every occurrence of keyWords (ignoring case) in the given colour.
     */
    public static SpannableStringBuilder keyWordsHighLight(Context context, String text, String keyWords, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWords)) {
            return builder;
        }
        // Both sides are lower-cased with ROOT, so case is ignored without locale-specific rules;
        // spans are set at the indices found in lowerText.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyWords.toLowerCase(Locale.ROOT);
        int index = lowerText.indexOf(lowerKey);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the match, so matches never overlap: the key aa in aaa
            // colours only the first two letters.
            index = lowerText.indexOf(lowerKey, index + lowerKey.length());
        }
        return builder;
    }

    /**
     * The last path segment of the url without its query, e.g. ".../a/b.gif?x=1" gives "b.gif".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // The fragment is cut as well, whether or not a query came before it; a url ending in /
        // gives "".
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * Masks the middle of a phone number, e.g. 13812345678 gives 138****5678 and 66123456 gives
     * 66****56.
     */
    public static String hidePhoneMiddle(String phone) {
        // Null and anything shorter than five characters come back unchanged.
        if (phone == null || phone.length() < 5) {
            return phone;
        }
        // Eleven characters or more, like a mainland number, keep 3 in front and 4 at the end.
        // Shorter ones keep 2 and 2, so 12345 gives 12*45.
        int keepHead = phone.length() >= 11 ? 3 : 2;
        int keepTail = phone.length() >= 11 ? 4 : 2;
        StringBuilder builder = new StringBuilder(phone.substring(0, keepHead));
        for (int i = keepHead; i < phone.length() - keepTail; i++) {
            builder.append('*');
        }
        builder.append(phone.substring(phone.length() - keepTail));
        return builder.toString();
    }

    /**
     * Whether the url's path ends in a video file suffix.
     */
    public static boolean isVideoURl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Lower-casing first makes .MP4 match, and cutting the query lets a.mp4?t=1 still count.
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String suffix : VIDEO_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /**
     * The pinyin spelling of a Chinese name in capitals without tones, one syllable a word, e.g.
     * "张三" gives "ZHANG SAN". Latin letters stay as they are; before Android 10, which has no
     * Han-Latin transliterator, the name is returned upper-cased.
     */
    public static String getNameSpell(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Before Android 10 only upper-casing happens, so Chinese characters pass through
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return name.toUpperCase(Locale.ROOT);
        }
        android.icu.text.Transliterator transliterator =
                android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
        // Latin-ASCII drops the tone marks that Han-Latin adds, and runs of whitespace between
        // syllables collapse to single spaces.
        String spell = transliterator.transliterate(name).trim().replaceAll("\\s+", " ");
        return spell.toUpperCase(Locale.ROOT);
    }

    /**
     * The MD5 digest of the UTF-8 text as 32 lower-case hex digits, the form in which passwords
     * are sent to the server; "" for null.
     */
    public static String encryptMD5_32Bit(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Shifting and masking with 0xf ignore the byte's sign, and two digits per byte
                // keep leading zeros, e.g. byte -1 gives ff and byte 10 gives 0a.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The same MD5 digest (32 lower-case hex digits).
     */
    public static String getMD5(String text) {
        return encryptMD5_32Bit(text);
    }
}
