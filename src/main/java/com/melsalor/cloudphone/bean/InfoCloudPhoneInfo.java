/*
 * Describes one cloud phone instance: its device code, command token, goods name and type, owner,
 * remaining time, image path and save time, a nickname, a position number and two UI flags. String
 * and Long getters fall back through the BaseBean helpers, while the int and boolean fields are
 * returned directly.
 */
package com.melsalor.cloudphone.bean;

public class InfoCloudPhoneInfo extends BaseBean {
    //安卓手机编码
    private String vmCode;
    //发送命令实体Token
    private String serverToken;
    //商品信息
    private String goodsName;
    private String userId;
    //剩余时间
    private String residueTime;
    private String goodsType;
    //时间图片的保存地址
    public String imagePath;
    /**
     * When unset, getSaveTime returns 0L through optLong rather than null.
     */
    private Long saveTime;
    private boolean isSelect;
    private String nickName;
    private int no;
    private boolean isShowSetting;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getNickName() {
        return optString(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter names drop the is prefix of the fields isSelect and isShowSetting.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getVmCode() {
        return optString(vmCode);
    }

    public void setVmCode(String vmCode) {
        this.vmCode = vmCode;
    }

    public boolean isShowSetting() {
        return isShowSetting;
    }

    public void setShowSetting(boolean showSetting) {
        isShowSetting = showSetting;
    }

    public String getImagePath() {
        return optString(imagePath);
    }

    public Long getSaveTime() {
        return optLong(saveTime);
    }

    public String getServerToken() {
        return optString(serverToken);
    }

    public String getGoodsName() {
        return optString(goodsName);
    }

    public String getUserId() {
        return optString(userId);
    }

    public String getResidueTime() {
        return optString(residueTime);
    }

    public String getGoodsType() {
        return optString(goodsType);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResidueTime(String residueTime) {
        this.residueTime = residueTime;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
