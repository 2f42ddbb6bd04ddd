package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An application (menu) of the app platform. */
public class Application implements Parcelable {

    private String menuId;
    private String menuType;
    private String menuName;
    private String menuResource;
    private String menuLocalPath;
    private String menuVersion;
    private String forceUpdateFlag;
    private String argsExtra;
    private String bannerSplashExtra;
    private String pushExtra;
    private String coverNavBarFlag;
    private String displayDirection;
    private String skeletonScreen;
    private String androidComponentName;
    private String versionDesc;
    private int newestMenuFlag;
    private int messageShowFlag;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuResource() {
        return menuResource;
    }

    public void setMenuResource(String menuResource) {
        this.menuResource = menuResource;
    }

    public String getMenuLocalPath() {
        return menuLocalPath;
    }

    public void setMenuLocalPath(String menuLocalPath) {
        this.menuLocalPath = menuLocalPath;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }

    public String getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public void setForceUpdateFlag(String forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public String getArgsExtra() {
        return argsExtra;
    }

    public void setArgsExtra(String argsExtra) {
        this.argsExtra = argsExtra;
    }

    public String getBannerSplashExtra() {
        return bannerSplashExtra;
    }

    public void setBannerSplashExtra(String bannerSplashExtra) {
        this.bannerSplashExtra = bannerSplashExtra;
    }

    public String getPushExtra() {
        return pushExtra;
    }

    public void setPushExtra(String pushExtra) {
        this.pushExtra = pushExtra;
    }

    public String getCoverNavBarFlag() {
        return coverNavBarFlag;
    }

    public void setCoverNavBarFlag(String coverNavBarFlag) {
        this.coverNavBarFlag = coverNavBarFlag;
    }

    public String getDisplayDirection() {
        return displayDirection;
    }

    public void setDisplayDirection(String displayDirection) {
        this.displayDirection = displayDirection;
    }

    public String getSkeletonScreen() {
        return skeletonScreen;
    }

    public void setSkeletonScreen(String skeletonScreen) {
        this.skeletonScreen = skeletonScreen;
    }

    public String getAndroidComponentName() {
        return androidComponentName;
    }

    public void setAndroidComponentName(String androidComponentName) {
        this.androidComponentName = androidComponentName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public int getNewestMenuFlag() {
        return newestMenuFlag;
    }

    public void setNewestMenuFlag(int newestMenuFlag) {
        this.newestMenuFlag = newestMenuFlag;
    }

    public int getMessageShowFlag() {
        return messageShowFlag;
    }

    public void setMessageShowFlag(int messageShowFlag) {
        this.messageShowFlag = messageShowFlag;
    }

    public Application() {
    }

    protected Application(Parcel in) {
        menuId = in.readString();
        menuType = in.readString();
        menuName = in.readString();
        menuResource = in.readString();
        menuLocalPath = in.readString();
        menuVersion = in.readString();
        forceUpdateFlag = in.readString();
        argsExtra = in.readString();
        bannerSplashExtra = in.readString();
        pushExtra = in.readString();
        coverNavBarFlag = in.readString();
        displayDirection = in.readString();
        skeletonScreen = in.readString();
        androidComponentName = in.readString();
        versionDesc = in.readString();
        newestMenuFlag = in.readInt();
        messageShowFlag = in.readInt();
    }

    public static final Creator<Application> CREATOR = new Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel in) {
            return new Application(in);
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeString(menuType);
        dest.writeString(menuName);
        dest.writeString(menuResource);
        dest.writeString(menuLocalPath);
        dest.writeString(menuVersion);
        dest.writeString(forceUpdateFlag);
        dest.writeString(argsExtra);
        dest.writeString(bannerSplashExtra);
        dest.writeString(pushExtra);
        dest.writeString(coverNavBarFlag);
        dest.writeString(displayDirection);
        dest.writeString(skeletonScreen);
        dest.writeString(androidComponentName);
        dest.writeString(versionDesc);
        dest.writeInt(newestMenuFlag);
        dest.writeInt(messageShowFlag);
    }

}
