/*
 * Keeps the user's app language in a private preferences file, applies it to resources, and looks
 * up region and city names from JSON assets. getCurrentLanguage reads the stored value, getLocale
 * maps it to a Locale, and updateResources pushes that locale into Resources configurations, with
 * Locale.setDefault also changed. setLocal wraps the base context when an activity attaches.
 * switchLanguage and switchLanguageSplash store a new choice and reapply it at once. City lookups
 * parse the asset files on every call and choose the name column that matches the stored language.
 * It also formats distances for display.
 */
package com.talvedor.findmacau.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.main.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 用户相关设置：应用语言（"cn"、"taiwan"、"en"、"follow_system"）与地区、城市数据、距离显示
 */
public class UserUtils {

    /** The preferences file and key that LanguageConfig reads too. */
    private static final String SP_NAME = "app_config";
    /**
     * When the key is absent or empty the language counts as FOLLOW_SYSTEM, so a fresh install
     * follows the device.
     */
    private static final String KEY_LANGUAGE = "base_user_language";
    private static final String FOLLOW_SYSTEM = "follow_system";

    /**
     * A distance in metres as text: below 1 km in whole metres ("850m"), from 1 km on in
     * kilometres with one decimal ("1.2km").
     */
    public static String conversionDistancen(double distance) {
        // Negative input is clamped to "0m". For example, 850.4 gives "850m", and 999.6 gives
        // "1000m" because it is still below 1000. 1234 gives "1.2km"; Locale.US keeps the dot
        // separator even after this class has changed the default locale.
        if (distance < 0) {
            distance = 0;
        }
        if (distance < 1000) {
            return Math.round(distance) + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }

    /**
     * The text of an asset file, "" when it cannot be read.
     */
    public static String getJsonfromAssets(String fileName, Context context) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Both streams are closed by try-with-resources. The whole file is buffered in memory and
        // decoded as UTF-8, and a missing file throws IOException and returns "".
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Finds a region or city code in citydata/city.json. The map holds "cityname" (the region
     * name, and the city name after a tab, in the app's language), "position1" (the region's
     * index) and "position2" (the city's index, "" for a region code). Null when the code is not
     * there.
     */
    public static HashMap<String, String> getCitynameFromJson(String cityCode, Context context) {
        if (TextUtils.isEmpty(cityCode)) {
            return null;
        }
        List<CityDto> cityDtos;
        // The asset is read and parsed on every call. Malformed JSON raises a Gson runtime
        // exception and gives null, and an empty asset makes fromJson return null, which is
        // checked next.
        try {
            cityDtos = new Gson().fromJson(getJsonfromAssets("citydata/city.json", context),
                    new TypeToken<List<CityDto>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return null;
        }
        if (cityDtos == null) {
            return null;
        }
        for (int i = 0; i < cityDtos.size(); i++) {
            CityDto province = cityDtos.get(i);
            // The region name is worked out before the code checks because a city match inside the
            // region needs it too.
            String provinceName = localName(province.getCname(), province.getTname(), province.getEname());
            if (cityCode.equals(province.getCity_code())) {
                // A match on the region's own code is returned before its cities are searched; the
                // -1 turns into "" for position2.
                return cityMap(provinceName, i, -1);
            }
            List<CityDto.CitiesBean> cities = province.getCities();
            if (cities == null) {
                continue;
            }
            for (int j = 0; j < cities.size(); j++) {
                CityDto.CitiesBean city = cities.get(j);
                if (cityCode.equals(city.getCity_code())) {
                    String cityName = localName(city.getCname(), city.getTname(), city.getEname());
                    // An empty city name leaves the region name alone, with no trailing tab. For
                    // example, city 5 of region 3 gives position1 "3" and position2 "5".
                    String name = TextUtils.isEmpty(cityName) ? provinceName : provinceName + "\t" + cityName;
                    return cityMap(name, i, j);
                }
            }
        }
        return null;
    }

    private static HashMap<String, String> cityMap(String name, int position1, int position2) {
        HashMap<String, String> map = new HashMap<>();
        // A null name is stored as "", so callers can use cityname without a null check.
        map.put("cityname", name == null ? "" : name);
        map.put("position1", String.valueOf(position1));
        map.put("position2", position2 < 0 ? "" : String.valueOf(position2));
        return map;
    }

    /**
     * The name column for the app's language; follow_system picks the traditional or the
     * simplified one from the device's locale.
     */
    private static String localName(String cname, String tname, String ename) {
        // Null makes getCurrentLanguage read the same file and key through SPUtils, since no
        // context is at hand here.
        switch (getCurrentLanguage(null)) {
            case "cn":
                return cname;
            case "taiwan":
                return tname;
            case "en":
                return ename;
            default:
                // follow_system and any unrecognised stored value both land here.
                return FMAppInfoUtils.localLanguageIsTraditional() ? tname : cname;
        }
    }

    /**
     * The province and city of a city code from citydata/province_city.json ([{"pid", "state",
     * "cities": [{"cid", "city"}]}]), joined by a tab; a province code gives the province alone,
     * an unknown code "".
     */
    public static String get_cityname_from_json(String cityCode, Context context) {
        if (TextUtils.isEmpty(cityCode)) {
            return "";
        }
        try {
            // Unlike getCitynameFromJson, names come straight from the file's state and city
            // fields, whatever language they are in. An empty or unreadable asset makes the
            // JSONArray constructor throw, and the method returns "".
            JSONArray provinces = new JSONArray(getJsonfromAssets("citydata/province_city.json", context));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                String state = province.optString("state");
                // optString returns "" for a missing field, so a province without pid never
                // matches the non-empty code.
                if (cityCode.equals(province.optString("pid"))) {
                    return state;
                }
                JSONArray cities = province.optJSONArray("cities");
                if (cities == null) {
                    continue;
                }
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    if (cityCode.equals(city.optString("cid"))) {
                        return state + "\t" + city.optString("city");
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * The language chosen in the app: "cn", "taiwan", "en" or "follow_system" (nothing chosen).
     * The context may be null.
     */
    public static String getCurrentLanguage(Context context) {
        String language;
        // Both branches read the same file and key, so they agree; a context, when given, supplies
        // the preferences directly.
        if (context != null) {
            language = preferences(context).getString(KEY_LANGUAGE, FOLLOW_SYSTEM);
        } else {
            language = SPUtils.getInstance(SP_NAME).getString(KEY_LANGUAGE, FOLLOW_SYSTEM);
        }
        return TextUtils.isEmpty(language) ? FOLLOW_SYSTEM : language;
    }

    public static void setCurrentLanguage(Context context, String language) {
        // apply writes to disk in the background, but the in-memory preferences change at once.
        // The reads that follow in switchLanguage therefore already see the new value.
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * Stores the language, applies it and restarts the app at the main screen so that every
     * screen is drawn in it.
     */
    public static void switchLanguage(Activity activity, String language) {
        // Order matters here. The language is stored first because setApplicationLanguage reads it
        // back from preferences. The activity's own resources are then updated with the locale
        // directly, and the activity is finished only after the restart has been requested.
        setCurrentLanguage(activity, language);
        setApplicationLanguage(activity.getApplicationContext());
        updateResources(activity.getResources(), getLocale(language));
        MainActivity.reStart(activity);
        activity.finish();
    }

    /**
     * Stores the language and applies it to the application and the splash screen, which goes on
     * without a restart.
     */
    public static void switchLanguageSplash(Activity activity, String language) {
        setCurrentLanguage(activity, language);
        setApplicationLanguage(activity.getApplicationContext());
        updateResources(activity.getResources(), getLocale(language));
    }

    /**
     * The base context carrying the stored language, for attachBaseContext.
     */
    public static Context setLocal(Context context) {
        Locale locale = getLocale(getCurrentLanguage(context));
        // The process-wide default locale changes too, so formatting that relies on
        // Locale.getDefault follows the app's language.
        Locale.setDefault(locale);
        // A copy is changed, so the passed context's own configuration is left untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        Context localized = context.createConfigurationContext(configuration);
        // Resources made for a locale are shared and cached: an earlier switch may have updated
        // them to another language, so the language is applied to them again.
        updateResources(localized.getResources(), locale);
        return localized;
    }

    /**
     * Applies the stored language to the application's resources and the default locale.
     */
    public static void setApplicationLanguage(Context context) {
        Locale locale = getLocale(getCurrentLanguage(context));
        Locale.setDefault(locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    /**
     * A configuration change (e.g. the device's language) resets the resources: the stored
     * language is applied again.
     */
    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }

    /**
     * The locale of a language value; follow_system gives the device's locale.
     */
    private static Locale getLocale(String language) {
        // follow_system and any unrecognised value fall to the device locale.
        switch (language) {
            case "cn":
                return Locale.SIMPLIFIED_CHINESE;
            case "taiwan":
                return Locale.TRADITIONAL_CHINESE;
            case "en":
                return Locale.ENGLISH;
            default:
                return getSystemLocale();
        }
    }

    /**
     * The device's own locale, whatever the app has set.
     */
    static Locale getSystemLocale() {
        // Resources.getSystem carries the device configuration, which updateResources on the app's
        // resources does not touch. It therefore still shows the device language after a switch.
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        // The resources' own Configuration object is changed in place, then committed through the
        // deprecated updateConfiguration with the current display metrics kept.
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, metrics);
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
