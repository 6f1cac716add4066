/*
 * Keeps the logged-in user's profile in memory and in the SharedPreferences file named user.
 * getUserInfo loads it once through getUserFromFile and then returns the cached object.
 * saveUserInfo and updateUserInfo replace the cache and write the fields, and clear empties both
 * the file and the cache. Writes use apply, so they return before reaching disk. isEmail is a
 * separate check on address format.
 */
package com.ap.astronomy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.UserEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserHelper {
    private static final String userKey = "user";
    private static UserEntity userEntity;
    private static SharedPreferences userPreferences;

    /**
     * Synchronized so that two threads cannot open the file twice; the same instance then serves
     * every read and write in this class.
     */
    private synchronized static SharedPreferences getUserSp(Context context) {
        if (userPreferences == null) {
            userPreferences = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        }
        return userPreferences;
    }


    /**
     * The check is doubled so the file is read only on first use. After that, changes written to
     * the file by other code are not seen until clear resets the cache.
     */
    public static UserEntity getUserInfo(Context context) {
        if (userEntity == null) {
            synchronized (HttpResult.class) {
                if (userEntity == null) {
                    userEntity = getUserFromFile(context);
                }
            }
        }
        return userEntity;
    }

    public static UserEntity getUserFromFile(Context context) {
        // Missing keys give id "0", sex 0 and empty strings, so an empty file yields a user with
        // id "0" rather than null.
        UserEntity userInfo = new UserEntity();
        userInfo.id = getUserSp(context).getString("id", "0");
        userInfo.sex = getUserSp(context).getInt("sex", 0);
        userInfo.phone = getUserSp(context).getString("phone", "");
        userInfo.nickname = getUserSp(context).getString("nickname", "");
        userInfo.headimg = getUserSp(context).getString("headimg", "");
        userInfo.email = getUserSp(context).getString("email", "");
        return userInfo;
    }


    public static void saveUserInfo(Context context, UserEntity user) {
        userEntity = user;
        SharedPreferences.Editor edit = getUserSp(context).edit();
        edit.putString("id", user.id);
        edit.putInt("sex", user.sex);
        edit.putString("phone", user.phone);
        edit.putString("nickname", user.nickname);
        edit.putString("headimg", user.headimg);
        edit.putString("email", user.email);
        edit.apply();
    }

    /**
     * 更新用户信息
     * @param context
     * @param user
     */
    public static void updateUserInfo(Context context, UserEntity user) {
        userEntity = user;
        // Unlike saveUserInfo, this path skips null fields in saveData, so the stored value for
        // such a key stays as it was. Each call applies its own edit.
        saveData(context,"id",user.id);
        saveData(context,"sex",user.sex);
        saveData(context,"phone",user.phone);
        saveData(context,"headimg",user.headimg);
        saveData(context,"nickname",user.nickname);
        saveData(context,"email",user.email);
    }

    /**
     * 跟新用户信息
     * @param key
     * @param value
     */
    public static void saveData(Context context, String key, Object value) {
        if (value == null) {
            return;
        }
        // The put method is chosen by simple class name; sex arrives boxed as an Integer and goes
        // to putInt. Any other type writes nothing, though the empty edit is still applied.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor edit = getUserSp(context).edit();
        if ("Integer".equals(type))
            edit.putInt(key, (Integer) value);
        else if ("Boolean".equals(type))
            edit.putBoolean(key, (Boolean) value);
        else if ("String".equals(type))
            edit.putString(key, (String) value);
        else if ("Float".equals(type))
            edit.putFloat(key, (Float) value);
        else if ("Long".equals(type))
            edit.putLong(key, (Long) value);
        edit.apply();
    }

    /** 清空用户*/
    public static void clear(Context context){
        getUserSp(context).edit().clear().apply();
        // Resetting the cache makes the next getUserInfo reload from the now empty file, which
        // returns the defaults.
        userEntity=null;
    }
    /**
    * 判断邮箱是否合法
    * */
    public static boolean isEmail(String email){
        // Surrounding whitespace is allowed, and the domain must end in a dot and letters.
        // Each dot in the name is followed by word characters or hyphens, read one way only.
        Pattern p = Pattern.compile("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
