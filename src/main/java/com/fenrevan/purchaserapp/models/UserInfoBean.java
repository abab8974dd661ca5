package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    private String avatar;
    private String nickname;
    private String sex;
    private String birthday;
    private String memberId;
    private String wxStatus;
    private String wxMiniStatus;

    public UserInfoBean() { }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getMemberId() { return memberId; }
    public String getWxStatus() { return wxStatus; }
    public String getWxMiniStatus() { return wxMiniStatus; }

    protected UserInfoBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        sex = in.readString();
        birthday = in.readString();
        memberId = in.readString();
        wxStatus = in.readString();
        wxMiniStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(memberId);
        dest.writeString(wxStatus);
        dest.writeString(wxMiniStatus);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) { return new UserInfoBean(in); }

        @Override
        public UserInfoBean[] newArray(int size) { return new UserInfoBean[size]; }
    };
}
