/*
 * Persists the app's local state in three places: a user preference store for the logged-in user
 * and network card, an assist preference store for one-time guide and tip flags, and
 * Java-serialized files in the app's private storage for the flow card, OSS data, adverts and the
 * current skin. The typed save methods flatten or serialize a DTO, and the matching getters
 * rebuild it, returning null when nothing was saved. The file-backed pairs all go through
 * saveObject, readObject and isExistDataCache, which use the file name as the key, so a save and
 * its getter must use the same constant.
 */
package com.talvedor.findmacau.main;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.data.remote.dto.NetCardDto;
import com.talvedor.findmacau.data.remote.dto.OssDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The preference stores are looked up by name, so any instance of this class reads and writes the
 * same data.
 */
@Singleton
public class AppData {
    /**
     * 保存用户登录信息的key
     */
    public static final String APP_DATA_USER = "user";

    /**
     * 保存网络卡信息的key
     */
    public static final String APP_DATA_NETCARD = "netCard";

    /**
     * 流量卡信息
     */
    public static final String APP_DATA_FLOW_CARD = "flow_card";

    /**
     * 用户Oss Key
     */
    public static final String APP_DATA_USER_OSS = "user_oss";

    /**
     * 闪屏页广告的key
     */
    public static final String APP_DATA_SPLASH_ADVERT = "APP_DATA_SPLASH_ADVERT";

    /**
     * 当前皮肤的key
     */
    public static final String APP_DATA_CURRENT_SKIN = "APP_DATA_CURRENT_SKIN";

    /**
     * 紧急广告保存的key
     */
    public static final String APP_DATA_EMERGENCY_ADVERT = "APP_DATA_EMERGENCY_ADVERT";

    /**
     * 保存项目基本信息的key
     */
    public static final String APP_DATA_SPLASH_GUIDE_PAGE = "APP_DATA_SPLASH_GUIDE_PAGE";
    /**
     * Like APP_DATA_SPLASH_GUIDE_PAGE, these two keys live in the assist store and are stored as
     * their own values.
     */
    public static final String APP_DATA_MENU_TIPS = "APP_DATA_MENU_TIPS";
    public static final String APP_DATA_MAIN_TIPS = "APP_DATA_MAIN_TIPS";

    /**
     * param 1 用户相关的数据
     */
    private SPUtils spUtils;
    /**
     * param 2 项目相关的数据
     */
    private SPUtils assistSpUtils;

    @Inject
    public AppData() {
        // User data and project flags are kept in separate named preference files, so clearing the
        // first leaves the guide and tip flags intact.
        spUtils = SPUtils.getInstance("app_data");
        assistSpUtils = SPUtils.getInstance("app_assist_data");
    }

    //region========== 操作Sp ==========

    /**
     * 清除AppData 所有数据
     */
    public void clearAppData() {
        // Only the user preference store is emptied; the assist-store flags and the serialized
        // cache files for the card, OSS, adverts and skin are left as they are.
        spUtils.clear();
    }

    /**
     * 保存或更新User类
     *
     * @param userDto UserDto
     */
    public void saveOrUpdateUser(UserDto userDto) {
        // A null user leaves the store unchanged rather than clearing it.
        if (userDto != null) {
            // This is the marker entry: getLoginUser treats a user as saved only when this key
            // holds a non-blank string, and the value written is the key text itself.
            spUtils.put(APP_DATA_USER, APP_DATA_USER);
            spUtils.put(APP_DATA_USER + ".userId", userDto.getUserId());
            spUtils.put(APP_DATA_USER + ".userCode", userDto.getUserCode());
            spUtils.put(APP_DATA_USER + ".nickName", userDto.getNickName());
            spUtils.put(APP_DATA_USER + ".qq_uid", userDto.getQq_uid());
            spUtils.put(APP_DATA_USER + ".qqNickName", userDto.getQqNickName());
            spUtils.put(APP_DATA_USER + ".sina_uid", userDto.getSina_uid());
            spUtils.put(APP_DATA_USER + ".sinaNickName", userDto.getSinaNickName());
            spUtils.put(APP_DATA_USER + ".wechat_uid", userDto.getWechat_uid());
            spUtils.put(APP_DATA_USER + ".wechatNickName", userDto.getWechatNickName());
            spUtils.put(APP_DATA_USER + ".facebook_uid", userDto.getFacebook_uid());
            spUtils.put(APP_DATA_USER + ".facebookNickName", userDto.getFacebookNickName());
            spUtils.put(APP_DATA_USER + ".realName", userDto.getRealName());
            spUtils.put(APP_DATA_USER + ".mobile", userDto.getPhone_number());
            spUtils.put(APP_DATA_USER + ".avatarUrl", userDto.getAvatar_url());
            spUtils.put(APP_DATA_USER + ".birthday", userDto.getBirthday());
            spUtils.put(APP_DATA_USER + ".passport_no", userDto.getPassport_no());
            spUtils.put(APP_DATA_USER + ".city_code", userDto.getCity_code());
            spUtils.put(APP_DATA_USER + ".stature", userDto.getStature());

            // Gender is written only when present, so a user saved without one keeps the gender
            // from an earlier save.
            if (userDto.getGender() != null) {
                spUtils.put(APP_DATA_USER + ".gender", userDto.getGender());
            }
            // Each card field is written only when both the card and that field are non-null; a
            // missing field keeps its earlier value rather than being reset.
            if (userDto.getCard() != null && userDto.getCard().getStatus() != null) {
                spUtils.put(APP_DATA_USER + ".card_status", userDto.getCard().getStatus());
            }
            if (userDto.getCard() != null && userDto.getCard().getExpire_time() != null) {
                spUtils.put(APP_DATA_USER + ".expire_time", userDto.getCard().getExpire_time());
            }
            if (userDto.getCard() != null && userDto.getCard().getPhone_number() != null) {
                spUtils.put(APP_DATA_USER + ".card_number", userDto.getCard().getPhone_number());
            }
            // A missing appointment or status overwrites any earlier value with 100, so an
            // appointment status is always stored once a user is saved.
            if (userDto.getAppointment() != null && userDto.getAppointment().getStatus() != null) {
                spUtils.put(APP_DATA_USER + ".appointment_status", userDto.getAppointment().getStatus());
            } else {
                spUtils.put(APP_DATA_USER + ".appointment_status", 100);
            }
        }
    }


    /**
     * 获得登录信息
     *
     * @return model
     */
    public UserDto getLoginUser() {
        // Stays null when no user marker is stored, for example after clearAppData.
        UserDto userDto = null;

        if (!StringUtils.isTrimEmpty(spUtils.getString(APP_DATA_USER))) {
            userDto = new UserDto();
            userDto.setUserId(spUtils.getString(APP_DATA_USER + ".userId"));
            userDto.setUserCode(spUtils.getString(APP_DATA_USER + ".userCode"));
            userDto.setNickName(spUtils.getString(APP_DATA_USER + ".nickName"));
            userDto.setQq_uid(spUtils.getString(APP_DATA_USER + ".qq_uid"));
            userDto.setQqNickName(spUtils.getString(APP_DATA_USER + ".qqNickName"));
            userDto.setSina_uid(spUtils.getString(APP_DATA_USER + ".sina_uid"));
            userDto.setSinaNickName(spUtils.getString(APP_DATA_USER + ".sinaNickName"));
            userDto.setWechat_uid(spUtils.getString(APP_DATA_USER + ".wechat_uid"));
            userDto.setWechatNickName(spUtils.getString(APP_DATA_USER + ".wechatNickName"));
            userDto.setFacebook_uid(spUtils.getString(APP_DATA_USER + ".facebook_uid"));
            userDto.setFacebookNickName(spUtils.getString(APP_DATA_USER + ".facebookNickName"));
            userDto.setRealName(spUtils.getString(APP_DATA_USER + ".realName"));
            // Integer fields read an absent key as the preference store's default, so a user saved
            // without a gender or card status gets that default rather than null.
            userDto.setGender(spUtils.getInt(APP_DATA_USER + ".gender"));
            userDto.setPhone_number(spUtils.getString(APP_DATA_USER + ".mobile"));
            userDto.setAvatar_url(spUtils.getString(APP_DATA_USER + ".avatarUrl"));
            userDto.setBirthday(spUtils.getString(APP_DATA_USER + ".birthday"));
            userDto.setPassport_no(spUtils.getString(APP_DATA_USER + ".passport_no"));
            userDto.setCity_code(spUtils.getString(APP_DATA_USER + ".city_code"));
            userDto.setStature(spUtils.getString(APP_DATA_USER + ".stature"));

            // A card and an appointment object are always attached, even if none were saved; their
            // fields then hold the store defaults, except the appointment status, which
            // saveOrUpdateUser always writes.
            UserDto.CardBean cardBean = new UserDto.CardBean();
            cardBean.setPhone_number(spUtils.getString(APP_DATA_USER + ".card_number"));
            cardBean.setExpire_time(spUtils.getString(APP_DATA_USER + ".expire_time"));
            cardBean.setStatus(spUtils.getInt(APP_DATA_USER + ".card_status"));
            userDto.setCard(cardBean);

            UserDto.AppointmentBean appointmentBean = new UserDto.AppointmentBean();
            appointmentBean.setStatus(spUtils.getInt(APP_DATA_USER + ".appointment_status"));
            userDto.setAppointment(appointmentBean);
        }

        return userDto;
    }

    /**
     * 保存或者更新 流量卡信息
     *
     * @param model CardDto
     */
    public void saveOrUpdateFlowCard(CardDto model, Context ctx) {
        // A null model is ignored, so a previously cached card stays on disk.
        if (model != null) {
            saveObject(model, APP_DATA_FLOW_CARD, ctx);
        }
    }

    /**
     * 获取保存的流量卡信息
     *
     * @return model
     */
    public CardDto getFlowCard(Context ctx) {
        CardDto model = null;

        // The existence check skips opening a missing file; a file that fails to deserialize still
        // yields null from readObject.
        if (isExistDataCache(APP_DATA_FLOW_CARD, ctx)) {
            // The cast assumes the file under this key was written by saveOrUpdateFlowCard.
            model = (CardDto) readObject(APP_DATA_FLOW_CARD, ctx);
        }

        return model;
    }


    /**
     * 保存或更新 OSS 信息
     *
     * @param model OssDto
     */
    public void saveOrUpdateOssAdvert(OssDto model, Context ctx) {
        // The OSS model is cached in its own file, outside the preference stores, so clearAppData
        // does not remove it.
        if (model != null) {
            saveObject(model, APP_DATA_USER_OSS, ctx);
        }
    }

    /**
     * 获得OSS 信息
     *
     * @return model
     */
    public OssDto getOssAdvert(Context ctx) {
        OssDto model = null;

        if (isExistDataCache(APP_DATA_USER_OSS, ctx)) {
            model = (OssDto) readObject(APP_DATA_USER_OSS, ctx);
        }

        return model;
    }


    /**
     * The splash, skin and emergency advert pairs follow the same pattern: ignore null, serialize
     * under a fixed file name, and read back with an existence check and a cast.
     */
    public void saveOrUpdateSplashAdvert(AdvertDto model, Context ctx) {
        if (model != null) {
            saveObject(model, APP_DATA_SPLASH_ADVERT, ctx);
        }
    }

    public AdvertDto getSplashAdvert(Context ctx) {
        AdvertDto model = null;

        if (isExistDataCache(APP_DATA_SPLASH_ADVERT, ctx)) {
            model = (AdvertDto) readObject(APP_DATA_SPLASH_ADVERT, ctx);
        }

        return model;
    }

    public void saveOrUpdateCurrentSkin(DownloadSkinDto model, Context ctx) {
        if (model != null) {
            saveObject(model, APP_DATA_CURRENT_SKIN, ctx);
        }
    }


    public DownloadSkinDto getCurrentSkin(Context ctx) {
        DownloadSkinDto model = null;

        if (isExistDataCache(APP_DATA_CURRENT_SKIN, ctx)) {
            model = (DownloadSkinDto) readObject(APP_DATA_CURRENT_SKIN, ctx);
        }

        return model;
    }

    /**
     * Deleting the file makes getCurrentSkin return null until a new skin is saved.
     */
    public void clearSkin(Context ctx) {
        deleteObject(APP_DATA_CURRENT_SKIN, ctx);
    }

    public void saveOrUpdateEmergencyAdvert(AdvertListDto model, Context ctx) {
        if (model != null) {
            saveObject(model, APP_DATA_EMERGENCY_ADVERT, ctx);
        }
    }

    public AdvertListDto getEmergencyAdvert(Context ctx) {
        AdvertListDto model = null;

        if (isExistDataCache(APP_DATA_EMERGENCY_ADVERT, ctx)) {
            model = (AdvertListDto) readObject(APP_DATA_EMERGENCY_ADVERT, ctx);
        }

        return model;
    }

    /**
     * This uses the same marker scheme as saveOrUpdateUser: the key holding its own name records
     * that a card was saved.
     */
    public void saveOrUpdateNetCard(NetCardDto netCardDto) {
        if (netCardDto != null) {
            spUtils.put(APP_DATA_NETCARD, APP_DATA_NETCARD);
            spUtils.put(APP_DATA_NETCARD + ".cardPhoneNum", netCardDto.getCardPhoneNum());
            spUtils.put(APP_DATA_NETCARD + ".cardICCID", netCardDto.getCardICCID());
        }
    }

    public NetCardDto getNetCard() {
        NetCardDto netCardDto = null;

        // Returns null when no card marker exists, which is also the case after clearAppData.
        if (!StringUtils.isTrimEmpty(spUtils.getString(APP_DATA_NETCARD))) {
            netCardDto = new NetCardDto();
            netCardDto.setCardPhoneNum(spUtils.getString(APP_DATA_NETCARD + ".cardPhoneNum"));
            netCardDto.setCardICCID(spUtils.getString(APP_DATA_NETCARD + ".cardICCID"));
        }

        return netCardDto;
    }

    //endregion

    //region========== 读取Object ==========

    /**
     * 判断缓存是否可读
     *
     * @param cachefile 文件名
     */
    public boolean isReadDataCache(String cachefile, Context ctx) {
        // This performs a full deserialization just to test readability, so it costs as much as
        // readObject and may delete an incompatible file as a side effect.
        return !TextUtils.isEmpty(cachefile) && readObject(cachefile, ctx) != null;
    }

    /**
     * 判断当前缓存文件是否存在
     *
     * @param cachefile 文件名
     * @return true 或 false
     */
    public boolean isExistDataCache(String cachefile, Context ctx) {
        boolean exist = false;
        // getFileStreamPath resolves to the same private directory that openFileOutput writes to,
        // so this check matches the files saveObject creates.
        File data = ctx.getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    /**
     * 写入对象
     *
     * @param ser      序列化对象
     * @param file     文件名字
     * @param ctx      Context
     * @return boolean
     */
    public boolean saveObject(Serializable ser, String file, Context ctx) {
        boolean isWriteSuccess = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file with the same name, so each save overwrites
            // the previous object.
            fos = ctx.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            // Success is reported only after the flush; any exception, including one from a field
            // that cannot be serialized, leaves the result false and is only logged.
            isWriteSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is wrapped separately, so a null stream left by a failed open, or an
            // error on close, does not change the returned result; closing oos also closes fos.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }

        return isWriteSuccess;
    }

    /**
     * 读取对象
     *
     * @param file 文件名字
     * @param ctx  Context
     * @return Serializable
     */
    public Serializable readObject(String file, Context ctx) {
        // A missing file returns null without opening any stream.
        if (!isExistDataCache(file, ctx))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = ctx.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // The caller casts the result to the type it expects for this file name.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = ctx.getFileStreamPath(file);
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
        // Every failure path ends here, so callers see null and never an exception.
        return null;
    }

    /**
     * 删除对象
     *
     * @param file 文件名
     */
    public void deleteObject(String file, Context ctx) {
        // A missing file is ignored, so deleting twice does nothing harmful.
        File data = ctx.getFileStreamPath(file);
        if (data.exists()) {
            data.delete();
        }
    }

    //endregion

    //region========== 操作项目 ==========

    public String getFirstInst() {
        // Returns the key itself once setFirstInst has run, and otherwise the assist store's
        // default for a missing key; because the assist store survives clearAppData, the flag
        // stays set.
        return assistSpUtils.getString(AppData.APP_DATA_SPLASH_GUIDE_PAGE);
    }

    public void setFirstInst() {
        assistSpUtils.put(AppData.APP_DATA_SPLASH_GUIDE_PAGE, AppData.APP_DATA_SPLASH_GUIDE_PAGE);
    }

    /**
     * The menu and main tip flags use the same set-once scheme as the guide flag.
     */
    public String getFirstMenuTips() {
        return assistSpUtils.getString(AppData.APP_DATA_MENU_TIPS);
    }

    public void setFirstMenuTips() {
        assistSpUtils.put(AppData.APP_DATA_MENU_TIPS, AppData.APP_DATA_MENU_TIPS);
    }

    public String getFirstMainTips() {
        return assistSpUtils.getString(AppData.APP_DATA_MAIN_TIPS);
    }

    public void setFirstMainTips() {
        assistSpUtils.put(AppData.APP_DATA_MAIN_TIPS, AppData.APP_DATA_MAIN_TIPS);
    }

    //endregion

}
