/*
 * Loads a theme package file into a separate Resources object through reflection and serves
 * drawables and colors from it by resource name, falling back to the application's own resources.
 * The constructor calls loadSkin once. loadSkin reads the chosen skin from Prefs and sets
 * skinResources, which every getter checks, with null meaning the default theme. Names are looked
 * up in the skin under the fixed package "com.belderix.iydskin". A skin id is only valid against
 * skinResources and an app id only against the app's resources.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.StoragePaths;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SkinManager {

    /**
     * Stays null for the default skin or after a failed load. Every getter then answers from
     * app.getResources().
     */
    private Resources skinResources;// 皮肤包资源
    private IydBaseApplication app;
    private String currentSkinName;
    public final String drawableType;
    public final String colorType;

    public SkinManager(IydBaseApplication app) {
        drawableType = "drawable";
        colorType = "color";
        this.app = app;
        loadSkin(app);
    }

    public void loadSkin(Context context) {
        // A saved VIP skin without the subscription flag resets the three skin prefs to the
        // default and returns before skinResources is touched. On the constructor's call the field
        // is therefore still null, so default resources serve. A later call keeps whatever was
        // loaded before.
        boolean vip = Prefs.getBoolean(SPKey.CURRENT_SKIN_VIP, false);
        if (vip) {//vip主题，是否会员
            boolean proStatus = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
            if (!proStatus) {//不是vip则切换为默认主题
                Prefs.putString(SPKey.CURRENT_SKIN, "default.iydthm");
                Prefs.putString(SPKey.CURRENT_SKIN_NAME, "简约白");
                Prefs.putBoolean(SPKey.CURRENT_SKIN_VIP, false);
                return;
            }
        }
        currentSkinName = Prefs.getString(SPKey.CURRENT_SKIN, "default.iydthm");
        if ("default.iydthm".equals(currentSkinName)) {
            skinResources = null;
            return;
        }

        // 需要反射的类
        String assetManagerClass = "android.content.res.AssetManager";
        // 开始反射
        try {
            // AssetManager's no-argument constructor and addAssetPath are reached by reflection.
            // Any failure in these steps lands in the catch block and leaves skinResources null.
            Class<?> assetMagCls = Class.forName(assetManagerClass);

            // 构建AssertManager实例
            Object assetMag = assetMagCls.newInstance();

            // 反射得到addAssetPath方法
            Method addAssetPath = assetMagCls.getDeclaredMethod("addAssetPath", new Class[]{String.class});
            String path = StoragePaths.getSkinDir();
            // 添加皮肤包路径
            addAssetPath.invoke(assetMag, new Object[]{path + currentSkinName});

            // 实例化Resource
            Class<Resources> clazz = Resources.class;
            Resources superRes = context.getResources();
            // The constructor is looked up with the runtime classes of the context's metrics and
            // configuration. The skin Resources is built with those same objects, so its density
            // and configuration match the context's.
            Constructor<Resources> c = clazz.getConstructor(new Class[]{
                    assetMagCls, superRes.getDisplayMetrics().getClass(),
                    superRes.getConfiguration().getClass()});
            skinResources = c.newInstance(new Object[]{assetMag, superRes.getDisplayMetrics(), superRes.getConfiguration()});
            Log.e("--path", skinResources + "--" + path);
        } catch (Exception e) {
            e.printStackTrace();
            skinResources = null;
            Log.e("--skinResources", "--" + skinResources);
        }
    }

    /**
     * Use this to resolve an id returned by getSkinDrawableId, because that id may come from the
     * skin package.
     */
    public Resources getResources() {
        if (skinResources == null) {
            return app.getResources();
        }
        return skinResources;
    }

    /**
     * The returned id belongs to the skin package when one is loaded and has the name; resolve it
     * through getResources() then. Otherwise defaultId comes back as given.
     */
    public int getSkinDrawableId(String id, int defaultId) {
        if (skinResources != null) {
            // Skin resources are looked up under the package name "com.belderix.iydskin", so the
            // skin package must declare it. getIdentifier returns 0 when the name is not found.
            int identifier = skinResources.getIdentifier(id, "drawable", "com.belderix.iydskin");
            if (identifier > 0) {
                return identifier;
            }
        }
        return defaultId;
    }

    /**
     * Gives one of three results. With no skin, it returns the app drawable for defaultId. If the
     * skin has the name (identifier > 0), it returns the skin drawable. Otherwise it falls back to
     * the app drawable.
     */
    public Drawable getSkinDrawable(String id, int defaultId) {
        if (skinResources == null) {
            return app.getResources().getDrawable(defaultId);
        }
        int identifier = skinResources.getIdentifier(id, "drawable", "com.belderix.iydskin");
        Log.e("--identifier1", identifier + "--" + id + "----skinResources=" + skinResources);
        return identifier > 0 ? skinResources.getDrawable(identifier) : app.getResources().getDrawable(defaultId);
    }

    /**
     * Same three-way pattern as getSkinDrawable, but with resource type "color". defaultId must be
     * a color id of the application.
     */
    public int getSkinColor(String id, int defaultId) {
        if (skinResources == null) {
            return app.getResources().getColor(defaultId);
        }
        int identifier = skinResources.getIdentifier(id, "color", "com.belderix.iydskin");
        Log.e("--identifier2", identifier + "--" + id );
        return identifier > 0 ? skinResources.getColor(identifier) : app.getResources().getColor(defaultId);
    }

    /**
     * The skin lookup also uses type "color", because color state lists are stored as color
     * resources.
     */
    public ColorStateList getSkinColorStateList(String id, int defaultId) {
        if (skinResources == null) {
            return app.getResources().getColorStateList(defaultId);
        }
        int identifier = skinResources.getIdentifier(id, "color", "com.belderix.iydskin");
        Log.e("--identifier3", identifier + "--" + id );
        return identifier > 0 ? skinResources.getColorStateList(identifier) : app.getResources().getColorStateList(defaultId);
    }
}
