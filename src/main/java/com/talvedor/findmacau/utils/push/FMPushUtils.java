/*
 * Keeps the device's push alias and tag set in the app_config preferences. Every call rebuilds the
 * tags from scratch, using the current language, the user's profile and the card appointment, then
 * writes them as one string set, so old tags never linger. setUMAlias moves the alias with sign-in
 * and sign-out. The singleton holds only the application context, and the static setPustTag serves
 * callers that have a Context but no instance.
 */
package com.talvedor.findmacau.utils.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.utils.UserUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送的别名与标签：别名是用户编码，标签取自用户与网卡预约的资料（性别、城市、渠道、出行目的、语言）。
 * The push stand-in has no alias or tag service to hand them to, so the alias and the tags the
 * device stands for are kept in the "app_config" preferences ("push_alias", "push_tags"), where
 * the push registration can read them.
 */
public class FMPushUtils {

    private static final String SP_NAME = "app_config";
    private static final String KEY_ALIAS = "push_alias";
    private static final String KEY_TAGS = "push_tags";

    /**
     * volatile plus the double check in getInstance give one instance per process. The first
     * caller's context is the one kept; later contexts are ignored.
     */
    private static volatile FMPushUtils instance;

    private final Context context;

    private FMPushUtils(Context context) {
        // Keeps the application context so the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static FMPushUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FMPushUtils.class) {
                if (instance == null) {
                    instance = new FMPushUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the device's tags with those of the user and the card appointment (either may be
     * null). type is the way the user arrived: 1 after registering, 2 after signing in or a data
     * change; it becomes the tag "register" or "login".
     */
    public void setPustTag(UserDto userDto, SubscribeDto subscribeDto, int type) {
        Set<String> tags = buildTags(context, userDto, subscribeDto);
        // Any other type adds no arrival tag. For example, type 2 with a user whose city_code is
        // "MO" gives lang_<language>, city_MO and login.
        if (type == 1) {
            tags.add("register");
        } else if (type == 2) {
            tags.add("login");
        }
        // putStringSet replaces the whole stored set in one write, applied in the background.
        preferences(context).edit().putStringSet(KEY_TAGS, tags).apply();
    }

    /**
     * The same for callers without an instance: the tags of the user and the appointment.
     */
    public static void setPustTag(Context context, UserDto userDto, SubscribeDto subscribeDto) {
        // Writes no register or login tag, so calling it after setPustTag(..., 1) drops the
        // "register" tag.
        Set<String> tags = buildTags(context, userDto, subscribeDto);
        preferences(context).edit().putStringSet(KEY_TAGS, tags).apply();
    }

    /**
     * type 1: the alias moves from the old user (if any) to the new user's code; type 0: the
     * user's alias is removed (signing out), together with the user's tags.
     */
    public void setUMAlias(int type, UserDto oldUser, UserDto newUser) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (type == 1) {
            // An empty or missing user code never becomes the alias. In that case the alias is
            // removed only when an old user was given; otherwise it is left as it is.
            if (newUser != null && !TextUtils.isEmpty(newUser.getUserCode())) {
                editor.putString(KEY_ALIAS, newUser.getUserCode());
            } else if (oldUser != null) {
                editor.remove(KEY_ALIAS);
            }
        } else if (type == 0) {
            // Here the user signing out comes as the third argument.
            UserDto user = newUser != null ? newUser : oldUser;
            // The stored alias is read straight from preferences; removals pending on the editor
            // above are not visible here.
            String alias = preferences(context).getString(KEY_ALIAS, "");
            // Clears the alias and tags when nothing is stored, when no user is known, or when the
            // stored alias belongs to that user. A stored alias of a different user is kept, along
            // with its tags.
            if (user == null || TextUtils.isEmpty(alias) || alias.equals(user.getUserCode())) {
                editor.remove(KEY_ALIAS);
                editor.remove(KEY_TAGS);
            }
        }
        // One apply covers every branch. For any other type the editor is empty and nothing
        // changes.
        editor.apply();
    }

    private static Set<String> buildTags(Context context, UserDto userDto, SubscribeDto subscribeDto) {
        // LinkedHashSet keeps insertion order and drops duplicates. A user and an appointment in
        // the same city give one city_ tag; two different cities give two.
        Set<String> tags = new LinkedHashSet<>();
        // The language tag is always present, even when both arguments are null.
        tags.add("lang_" + UserUtils.getCurrentLanguage(context));
        if (userDto != null) {
            if (userDto.getGender() != null) {
                // Any non-null gender value is appended through its string form.
                tags.add("gender_" + userDto.getGender());
            }
            if (!TextUtils.isEmpty(userDto.getCity_code())) {
                tags.add("city_" + userDto.getCity_code());
            }
            if (!TextUtils.isEmpty(userDto.getApp_channel())) {
                tags.add("channel_" + userDto.getApp_channel());
            }
        }
        if (subscribeDto != null) {
            tags.add("netcard_appointment");
            if (!TextUtils.isEmpty(subscribeDto.getCity_code())) {
                tags.add("city_" + subscribeDto.getCity_code());
            }
            addIfYes(tags, subscribeDto.getIs_shopping(), "purpose_shopping");
            addIfYes(tags, subscribeDto.getIs_entertainment(), "purpose_entertainment");
            addIfYes(tags, subscribeDto.getIs_vacation(), "purpose_vacation");
            addIfYes(tags, subscribeDto.getIs_visit(), "purpose_visit");
            addIfYes(tags, subscribeDto.getIs_work(), "purpose_work");
            addIfYes(tags, subscribeDto.getIs_transit(), "purpose_transit");
            addIfYes(tags, subscribeDto.getIs_other(), "purpose_other");
        }
        return tags;
    }

    private static void addIfYes(Set<String> tags, String flag, String tag) {
        // Only the exact string "1" counts; null, "0" or "true" add nothing.
        if ("1".equals(flag)) {
            tags.add(tag);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
