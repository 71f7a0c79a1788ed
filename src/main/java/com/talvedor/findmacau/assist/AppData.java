/*
 * Keeps the app's local cache in two kinds of store. Typed DTOs and DTO lists are written with
 * Java serialization to private files named by their key, while search histories and one-time
 * flags go into two SharedPreferences files through SPUtils. Each DTO pair follows the same path:
 * the save method ignores null input and calls saveObject, and the getter checks isExistDataCache,
 * calls readObject and casts the result. The getter returns null when the file is absent or cannot
 * be read. The search-history methods store a marker key plus a Gson JSON string, and their
 * getters read the JSON only when the marker is set.
 */
package com.talvedor.findmacau.assist;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.dto.OssDto;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.SplashDto;
import com.talvedor.findmacau.data.remote.dto.TaoBaoUrlDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 应用数据存储（登录状态等）
 */
@Singleton
public class AppData {
    /**
     * spUtils holds cached data that clearAppData wipes. spUtils2 holds the guide-page flag, the
     * push toggle and the tip flags, which only clearTarget removes, one key at a time.
     */
    private SPUtils spUtils, spUtils2;

    @Inject
    public AppData() {
        spUtils = SPUtils.getInstance("app_data");
        spUtils2 = SPUtils.getInstance("app_assist_data");
    }

    /**
     * 根据key清除目标
     */
    public void clearTarget(Context context, String key) {
        // A key may exist as a file, in spUtils and in spUtils2 at the same time, so each store is
        // checked and cleared separately. A key that is absent from one store causes no error.
        if (isExistDataCache(key, context)) {
            deleteObject(key, context);
        }
        if (spUtils.contains(key))
            spUtils.remove(key);
        if (spUtils2.contains(key))
            spUtils2.remove(key);

    }

    /**
     * 清除数据
     */
    public void clearAppData(Context context) {
        // clear() drops every key in spUtils, including the search-history markers and their JSON.
        // The file deletions below remove the object caches, but the APP_DATA_HOTEL_LOCATIONS and
        // APP_DATA_HOTEL_SEARCH_DATA files and all of spUtils2 are kept.
        spUtils.clear();
        deleteObject("user", context);
        deleteObject("flow_card", context);
        deleteObject("user_oss", context);
        deleteObject("APP_DATA_SPLASH_ADVERT", context);
        deleteObject("APP_DATA_CURRENT_SKIN", context);
        deleteObject("APP_DATA_EMERGENCY_ADVERT", context);
        deleteObject("APP_DATA_TAOBAO_URL", context);
        deleteObject("APP_DATA_CITY_DATA", context);
        deleteObject("APP_DATA_EXCHANGE_RATE_DATA", context);
        deleteObject("APP_DATA_STORE_SEARCH_DATA", context);
        deleteObject("APP_DATA_FEATURE_SEARCH_DATA", context);
        deleteObject("APP_DATA_PAY_WAY", context);
        deleteObject("APP_DATA_PUBLIC_CONFIG", context);
    }

    /**
     * 清除用户数据
     */
    public void clearUser(Context context) {
        // Only the user and flow card files are removed; every other cache and all preferences
        // stay.
        deleteObject("user", context);
        deleteObject("flow_card", context);
    }

    /**
     * 保存或更新登录用户
     */
    public void saveOrUpdateUser(UserDto user, Context context) {
        // A null user is ignored and does not clear the stored one; clearUser is the way to remove
        // it.
        if (user != null) {
            saveObject(user, "user", context);
        }
    }

    /**
     * 获取登录用户
     */
    public UserDto getLoginUser(Context context) {
        // The existence check only shows that the file is there. readObject can still return null
        // if deserialization fails, and the cast throws ClassCastException if the file holds a
        // different type; the other getters below behave the same way.
        if (isExistDataCache("user", context))
            return (UserDto) readObject("user", context);
        else

            return null;
    }

    /**
     * 保存或更新流量卡
     */
    public void saveOrUpdateFlowCard(CardDto card, Context context) {
        if (card != null) {
            saveObject(card, "flow_card", context);
        }
    }

    /**
     * 获取流量卡
     */
    public CardDto getFlowCard(Context context) {
        if (isExistDataCache("flow_card", context))
            return (CardDto) readObject("flow_card", context);
        else
            return null;
    }

    /**
     * 保存或更新Oss 广告条
     */
    public void saveOrUpdateOssAdvert(OssDto dto, Context context) {
        if (dto != null) {
            saveObject(dto, "user_oss", context);
        }
    }

    /**
     * 获取Oss 广告条
     */
    public OssDto getOssAdvert(Context context) {
        if (isExistDataCache("user_oss", context))
            return (OssDto) readObject("user_oss", context);
        else
            return null;
    }

    /**
     * 保存或更新主页闪屏数据
     */
    public void saveOrUpdateSplashAdvert(SplashDto dto, Context context) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_SPLASH_ADVERT", context);
        }
    }

    /**
     * 获取主页闪屏数据
     */
    public SplashDto getSplashAdvert(Context context) {
        if (isExistDataCache("APP_DATA_SPLASH_ADVERT", context))
            return (SplashDto) readObject("APP_DATA_SPLASH_ADVERT", context);
        else
            return null;
    }

    /**
     * 保存或更新淘宝URL
     */
    public void saveOrUpdateTaoBaoUrl(TaoBaoUrlDto dto, Context context) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_TAOBAO_URL", context);
        }
    }

    /**
     * 获取淘宝URL
     */
    public TaoBaoUrlDto getTaoBaoUrl(Context context) {
        if (isExistDataCache("APP_DATA_TAOBAO_URL", context))
            return (TaoBaoUrlDto) readObject("APP_DATA_TAOBAO_URL", context);
        else
            return null;
    }

    /**
     * 保存或更新当前皮肤
     */
    public void saveOrUpdateCurrentSkin(DownloadSkinDto dto, Context context) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_CURRENT_SKIN", context);
        }
    }

    /**
     * 获取当前皮肤
     */
    public DownloadSkinDto getCurrentSkin(Context context) {
        if (isExistDataCache("APP_DATA_CURRENT_SKIN", context))
            return (DownloadSkinDto) readObject("APP_DATA_CURRENT_SKIN", context);
        else
            return null;
    }

    /**
     * 清空皮肤
     */
    public void clearSkin(Context context) {
        deleteObject("APP_DATA_CURRENT_SKIN", context);
    }

    /**
     * 保存或更新广告
     */
    public void saveOrUpdateEmergencyAdvert(AdvertListDto dto, Context context) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_EMERGENCY_ADVERT", context);
        }
    }

    /**
     * 获取广告
     */
    public AdvertListDto getEmergencyAdvert(Context context) {
        if (isExistDataCache("APP_DATA_EMERGENCY_ADVERT", context))
            return (AdvertListDto) readObject("APP_DATA_EMERGENCY_ADVERT", context);
        else
            return null;
    }

    /**
     * 保存或更新城市仓库
     */
    public void saveOrUpdateCityData(CityDataListDto data, Context context) {
        if (data != null) {
            saveObject(data, "APP_DATA_CITY_DATA", context);
        }
    }

    /**
     * 获取城市仓库
     */
    public CityDataListDto getCityData(Context context) {
        if (isExistDataCache("APP_DATA_CITY_DATA", context))
            return (CityDataListDto) readObject("APP_DATA_CITY_DATA", context);
        else
            return null;
    }

    /**
     * 保存或更新酒店城市列表
     */
    public void saveOrUpdateHotelLocations(List<HotelLocationDto> data, Context context) {
        if (data != null) {
            // The cast lets the list go through saveObject. If the runtime list or its items
            // cannot be serialized, the error is caught inside saveObject and its false result is
            // ignored here.
            saveObject((Serializable) data, "APP_DATA_HOTEL_LOCATIONS", context);
        }
    }

    /**
     * 获取酒店城市列表
     */
    public List<HotelLocationDto> getHotelLocations(Context context) {
        // The unchecked cast trusts the file to hold a List of HotelLocationDto; element types are
        // only checked when the items are used.
        if (isExistDataCache("APP_DATA_HOTEL_LOCATIONS", context))
            return (List<HotelLocationDto>) readObject("APP_DATA_HOTEL_LOCATIONS", context);
        else
            return null;
    }

    /**
     * 保存汇率
     */
    public void saveExchangeRate(List<ExchangeRateDto> data, Context context) {
        if (data != null) {
            saveObject((Serializable) data, "APP_DATA_EXCHANGE_RATE_DATA", context);
        }
    }

    /**
     * 获取汇率
     */
    public List<ExchangeRateDto> getExchangeRate(Context context) {
        if (isExistDataCache("APP_DATA_EXCHANGE_RATE_DATA", context))
            return (List<ExchangeRateDto>) readObject("APP_DATA_EXCHANGE_RATE_DATA", context);
        else
            return null;
    }

    /**
     * 保存或更新特色搜索数据
     */
    public void saveFeatureSearchData(List<String> data) {
        // Null or empty lists are ignored, so saving an empty list does not clear an earlier
        // history. The marker key is written with its own name as the value, so it is non-blank.
        if (data != null && data.size() > 0) {
            spUtils.put("APP_DATA_FEATURE_SEARCH_DATA", "APP_DATA_FEATURE_SEARCH_DATA");
            int size = data.size();
            // Above 50 entries, the loop calls remove on the caller's list itself at indexes
            // counting up from 0, so the passed list is changed in place before it is serialized.
            if (size > 50) {
                for (int i = 0; i < size - 50; i++) {
                    data.remove(i);
                }
            }
            Gson gson = new Gson();
            // Gson turns the list into one JSON array string, for example ["a","b"], which fits in
            // a single preference value.
            String jsonString = gson.toJson(data);
            spUtils.put("feature_search", jsonString);
        }
    }

    /**
     * 获取特色搜索数据
     */
    public List<String> getFeatureSearchData() {
        // The marker must be non-blank before the JSON is read. After spUtils.clear() both keys
        // are gone and null is returned.
        if (!StringUtils.isTrimEmpty(spUtils.getString("APP_DATA_FEATURE_SEARCH_DATA"))) {
            String jsonString = spUtils.getString("feature_search");
            if (!StringUtils.isTrimEmpty(jsonString)) {
                Gson gson = new Gson();
                // The TypeToken keeps the List<String> element type for Gson, so the result holds
                // strings rather than untyped objects.
                List<String> result = gson.fromJson(jsonString, new TypeToken<List<String>>() {
                }.getType());
                return result;
            }
        }
        return null;
    }

    /**
     * 保存或更新商品搜索列表
     */
    public void saveStoreSearchData(List<String> data) {
        if (data != null && data.size() > 0) {
            // Uses the same scheme as the feature history, with its own marker and the
            // store_search JSON key.
            spUtils.put("APP_DATA_STORE_SEARCH_DATA", "APP_DATA_STORE_SEARCH_DATA");
            int size = data.size();
            if (size > 50) {
                for (int i = 0; i < size - 50; i++) {
                    data.remove(i);
                }
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(data);
            spUtils.put("store_search", jsonString);
        }
    }

    /**
     * 获取商品搜索列表
     */
    public List<String> getStoreSearchData() {
        if (!StringUtils.isTrimEmpty(spUtils.getString("APP_DATA_STORE_SEARCH_DATA"))) {
            String jsonString = spUtils.getString("store_search");
            if (!StringUtils.isTrimEmpty(jsonString)) {
                Gson gson = new Gson();
                List<String> result = gson.fromJson(jsonString, new TypeToken<List<String>>() {
                }.getType());
                return result;
            }
        }
        return null;
    }

    /**
     * 保存或更新酒店搜索关键词
     */
    public void saveHotelSearchData(List<HotelKeyWordsDto.HotelKeyWordBean> data, Context context) {
        // Unlike the string histories, an empty list is still written and replaces any keywords
        // already stored.
        if (data != null) {
            int size = data.size();
            // Removal starts at index 15 and runs while i is below the shrinking size, changing
            // the caller's list in place before it is written to the file.
            if (size > 15) {
                int i = 15;
                for (; i < data.size(); i++) {
                    data.remove(i);
                }
            }
            saveObject((Serializable) data, "APP_DATA_HOTEL_SEARCH_DATA", context);
        }
    }

    /**
     * 获取酒店搜索关键词
     */
    public List<HotelKeyWordsDto.HotelKeyWordBean> getHotelSearchData(Context context) {
        if (isExistDataCache("APP_DATA_HOTEL_SEARCH_DATA", context)) {
            return (List<HotelKeyWordsDto.HotelKeyWordBean>) readObject("APP_DATA_HOTEL_SEARCH_DATA", context);
        } else {
            return null;
        }
    }

    /**
     * 保存支付方式
     */
    public void savePayWay(Context context, PayWayDto dto) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_PAY_WAY", context);
        }
    }

    /**
     * 获取支付方式
     */
    public PayWayDto getPayWay(Context context) {
        if (isExistDataCache("APP_DATA_PAY_WAY", context))
            return (PayWayDto) readObject("APP_DATA_PAY_WAY", context);
        else
            return null;
    }

    /**
     * 缓存公共配置
     */
    public void savePublicConfigureDto(Context context, PublicConfigureDto dto) {
        if (dto != null) {
            saveObject(dto, "APP_DATA_PUBLIC_CONFIG", context);
        }
    }

    /**
     * 获取公共配置
     */
    public PublicConfigureDto getPublicConfigureDto(Context context) {
        if (isExistDataCache("APP_DATA_PUBLIC_CONFIG", context))
            return (PublicConfigureDto) readObject("APP_DATA_PUBLIC_CONFIG", context);
        else
            return null;
    }


    /**
     * Unlike isExistDataCache, this method deserializes the file. It returns false for an empty
     * name, a missing file or one that fails to read, and a file that fails with
     * InvalidClassException is deleted as a side effect.
     */
    public boolean isReadDataCache(String cachefilename, Context context) {
        if (TextUtils.isEmpty(cachefilename)) {
            return false;
        }
        Serializable data = readObject(cachefilename, context);
        if (data != null) {
            return true;
        }
        return false;
    }

    /**
     * Only checks that a file with this name exists in the app's private files directory, not that
     * it can be read.
     */
    public boolean isExistDataCache(String cachefilename, Context context) {
        boolean exist = false;
        File data = context.getFileStreamPath(cachefilename);
        if (data != null && data.exists())
            exist = true;
        return exist;
    }

    /**
     * 保存对象
     */
    public boolean saveObject(Serializable ser, String file, Context context) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE opens the file for overwriting, so each save replaces the whole
            // previous object instead of appending to it.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            // The finally block still runs after this return and closes both streams.
            return true;
        } catch (Exception e) {
            // Any failure, including NotSerializableException from the object graph, is reported
            // only through the false result and the stack trace.
            e.printStackTrace();
            return false;
        } finally {
            try {
                // If opening failed, oos or fos is still null, and the NullPointerException from
                // close() is absorbed by the empty catch. Closing oos also closes fos, so the
                // second close does no harm.
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取对象
     */
    public Serializable readObject(String file, Context context) {
        if (!isExistDataCache(file, context))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // The object is fully read before finally closes the streams, so the caller gets the
            // complete result.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            // A missing file is handled silently by the catch above. For other errors the stack
            // trace is printed, and on InvalidClassException (for example, a serialVersionUID that
            // no longer matches the stored data) the file is removed, so later reads return null
            // instead of failing again.
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(file);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        // Reached after any caught failure, so callers cannot tell a missing file from one that
        // could not be read.
        return null;
    }

    /**
     * 删除对象
     */
    public void deleteObject(String key, Context context) {
        // Deleting a key that was never saved does nothing, and the result of delete() is not
        // checked.
        File data = context.getFileStreamPath(key);
        if (data.exists()) {
            data.delete();
        }
    }

    /**
     * 获取是否第一次打开引导页
     */
    public String getFirstInst() {
        // Returns the stored marker string, which is non-empty only after setFirstInst has run;
        // callers test the string, not a boolean.
        return spUtils2.getString("APP_DATA_SPLASH_GUIDE_PAGE");
    }

    /**
     * 设置是第一次打开引导页
     */
    public void setFirstInst() {
        spUtils2.put("APP_DATA_SPLASH_GUIDE_PAGE", "APP_DATA_SPLASH_GUIDE_PAGE");
    }

    /**
     * 获取当前是否允许推送
     */
    public Boolean getUpushEnable() {
        // Defaults to true when the key has never been written, so push starts out enabled.
        return spUtils2.getBoolean("UMENG_PUSH_ENABLE", true);
    }

    /**
     * 设置是否允许推送
     */
    public void setUpushEnable(Boolean enable) {
        // booleanValue() throws NullPointerException if a null Boolean is passed.
        spUtils2.put("UMENG_PUSH_ENABLE", enable.booleanValue());
    }

    /**
     * 获取摇一摇显示过提示
     */
    public String getFirstShakeTips() {
        // Like the guide flag, the tip flags are stored in spUtils2, so clearAppData keeps them.
        return spUtils2.getString("APP_DATA_MENU_TIPS");
    }

    /**
     * 设置摇一摇显示过提示
     */
    public void setFirstShakeTips() {
        spUtils2.put("APP_DATA_MENU_TIPS", "APP_DATA_MENU_TIPS");
    }

    /**
     * 获取首页更多显示过过提示
     */
    public String getFirstMainTips() {
        return spUtils2.getString("APP_DATA_MAIN_TIPS");
    }

    /**
     * 设置首页更多显示过提示
     */
    public void setFirstMainTips() {
        spUtils2.put("APP_DATA_MAIN_TIPS", "APP_DATA_MAIN_TIPS");
    }
}
