/*
 * Builds the server URL strings the app requests, each one the shared httpHost prefix plus a fixed
 * path and sometimes a query string or trailing path segment. The host comes from the
 * cloudphone.host system property, falling back to the default literal, and the static block joins
 * it with module once when the class loads. Every method only concatenates strings and neither
 * encodes nor checks its arguments, so a null argument appears as the text null. Paths fall under
 * /web, /manage or /system on the same prefix.
 */
package com.melsalor.cloudphone.api;

public class InsHttpApi {
    /**
     * Read once at class load, so a property set after InsHttpApi is first touched is not seen.
     */
    public static String host = System.getProperty("cloudphone.host", "https://api.example");
    /**
     * Joined after host as the first path segment of every URL built here.
     */
    public static String module = "gz";

    /**
     * Derived in the static block; reassigning host or module later leaves it unchanged, and the
     * methods read only httpHost.
     */
    public static String httpHost ;

    static {
        // If host is H, httpHost becomes H/gz, so userLogin() returns H/gz/web/userInfo/userLogin.
        httpHost = host + "/" + module;
    }

    public static String userLogin() {
        return httpHost + "/web/userInfo/userLogin";
    }

    /**
     * The mobile value is appended as a path segment, not a query parameter; mobile 123 gives
     * httpHost/web/userInfo/sendCode/123.
     */
    public static String sendCode(String mobile) {
        return httpHost + "/web/userInfo/sendCode/" + mobile;
    }

    public static String userRegister() {
        return httpHost + "/web/userInfo/userRegister";
    }
    public static String registerByCode() {
        return httpHost + "/web/userInfo/registerByCode";
    }
    public static String userUpdatePwd() {
        return httpHost + "/web/userInfo/userUpdatePwd";
    }
    public static String userCodeLogin() {
        return httpHost + "/web/userInfo/userCodeLogin";
    }
    public static String getGoodsGroupMsgList() {
        return httpHost + "/web/batongGoods/getGoodsGroupMsgList";
    }
    public static String getGoodsGroupList() {
        return httpHost + "/web/batongGoods/getGoodsGroupList";
    }
    /**
     * The boxed Integer is concatenated directly: goodsTypeId 5 yields ?goodsTypeId=5 and null
     * yields ?goodsTypeId=null.
     */
    public static String getGoodsSetMealList(Integer goodsTypeId) {
        return httpHost + "/web/batongGoods/getGoodsSetMealList?goodsTypeId="+goodsTypeId;
    }
    /**
     * The Long id becomes a trailing path segment, so 42 gives /web/userInfo/getUserGroud/42.
     */
    public static String getUserGroud(Long goodsTypeId) {
        return httpHost + "/web/userInfo/getUserGroud/"+goodsTypeId;
    }
    /**
     * Sits under /manage rather than /web, as do getQiniuToken, workingMobilesRed,
     * queryActivationList and activationWorkingList.
     */
    public static String activationWorking() {
        return httpHost + "/manage/activation/activationWorking";
    }
    public static String queryUserGroupById() {
        return httpHost + "/web/userInfo/queryUserGroupById";
    }
    public static String updatePodProperty() {
        return httpHost + "/web/mobile/updatePodProperty";
    }
    public static String updateListPodProperty() {
        return httpHost + "/web/mobile/updateListPodProperty";
    }
    /**
     * The path ends in getStsToken1, which differs from the method name.
     */
    public static String getStsToken() {
        return httpHost + "/web/userInfo/getStsToken1";
    }




    public static String rebootPod() {
        return httpHost + "/web/app/rebootPod";
    }
    public static  String batchResetPod(){
        return httpHost+"/web/mobile/batchResetPod";
    }
    public static  String getLocationsList(){
        return httpHost+"/web/locations/getLocationsList";
    }
    public static  String createMobileOrder(){
        return httpHost+"/web/orderInfo/createMobileOrder";
    }
    public static  String createOrderAgreement(){
        return httpHost+"/web/orderInfo/createOrderAgreement";
    }

    public static  String payOrderContinue(){
        return httpHost+"/web/orderInfo/payOrderContinue";
    }


    public static  String userAddGroup(){
        return httpHost+"/web/mobile/userAddGroup";
    }
    public static  String removeGroupById(){
        return httpHost+"/web/mobile/removeGroupById";
    }
    public static  String userUpdateGroup(){
        return httpHost+"/web/mobile/userUpdateGroup";
    }

    public static  String getMobileByMove(){
        return httpHost+"/web/mobile/getMobileByMove";
    }

    public static  String updateUser(){
        return httpHost+"/web/userInfo/updateUser";
    }
    public static  String getUserLogin(){
        return httpHost+"/web/userInfo/getUserLogin";
    }
    public static  String uploadUserIcon(){
        return httpHost+"/web/userInfo/uploadUserIcon";
    }
    /**
     * Sends the id under the query key mobile, the same key getNewMobile uses.
     */
    public static  String getGoodsListByMobile(String mobileId){
        return httpHost+"/web/batongGoods/getGoodsListByMobile?mobile="+mobileId;
    }
    public static  String updateMobileName(){
        return httpHost+"/web/mobile/updateMobileName";
    }

    public static  String batchProductScreenShot(){
        return httpHost+"/web/mobile/batchProductScreenShot";
    }
    public static  String getAllMobile(){
        return httpHost+"/web/mobile/getAllMobile";
    }
    public static  String getArticleCategoryList(){
        return httpHost+"/web/cmsArticleCategory/getArticleCategory";
    }
    /**
     * Overloaded with the String form below: this one filters by categoryId, that one by hotFlag.
     * A bare null argument would match both and fail to compile, so callers must pass a typed
     * value.
     */
    public static  String getArticleList(Integer categoryId){
        return httpHost+"/web/cmsArticle/getArticleList?categoryId="+categoryId;
    }
    public static  String getArticleList(String code){
        return httpHost+"/web/cmsArticle/getArticleList?hotFlag="+code;
    }
    /**
     * Builds the same URL as getArticleById(Integer) further down for an equal id.
     */
    public static  String getArticleDetail(Integer articleId){
        return httpHost+"/web/cmsArticle/getArticleById?id="+articleId;
    }
    public static String getQiniuToken(){
        return httpHost+"/manage/mobileApply/getQiniuToken";
    }
    public static String autoInstallApp(){
        return httpHost+"/web/app/autoInstallApp";
    }
    public static String getUserOrderList(){
        return httpHost+"/web/orderInfo/getUserOrderList";
    }

    /**
     * orderId is inserted as given; characters such as & or spaces in it are not escaped, so they
     * change the query that reaches the server.
     */
    public static String cancelOrder(String orderId){
        return httpHost+"/web/orderInfo/cancelOrder?orderId="+orderId;
    }
    public static String queryOrderDetail(String orderId){
        return httpHost+"/web/orderInfo/queryOrderDetail?orderId="+orderId;
    }

    public static String queryMobileByApp(){
        return httpHost+"/web/app/queryMobileByApp";
    }
    /**
     * type fills the placeGroud parameter and domain fills type; getBanner("a", "b") gives
     * ?placeGroud=a&type=b.
     */
    public static String getBanner(String type,String domain){
        return httpHost+"/web/banner/getBanner?placeGroud="+type+"&type="+domain;
    }
    public static String createInvitationCode(){
        return httpHost+"/web/userInfo/createInvitationCode";
    }
    public static String createQuataUser(){
        return httpHost+"/web/userInfo/createQuataUser";
    }
    /**
     * quataOrderList(2, 20) gives httpHost/web/quataOrder/list?pageNum=2&pageSize=20; the two
     * paged methods below build the same query on other paths.
     */
    public static String quataOrderList(int pageNum,int pageSize){
        return httpHost+"/web/quataOrder/list?pageNum="+pageNum+"&pageSize="+pageSize;
    }
    public static String quataOrderUserList(int pageNum,int pageSize){
        return httpHost+"/web/quataOrder/userList?pageNum="+pageNum+"&pageSize="+pageSize;
    }
    public static String quataPayList(int pageNum,int pageSize){
        return httpHost+"/web/quataOrder/quataPayList?pageNum="+pageNum+"&pageSize="+pageSize;
    }

    public static String applyAmount(){
        return httpHost+"/web/userInfo/applyAmount";
    }
    public static String getVersion(){
        return httpHost+"/web/userInfo/getVersion";
    }
    public static String logOffUser(){
        return httpHost+"/web/userInfo/logOffUser";
    }
    public static String workingMobilesRed(){
        return httpHost+"/manage/activation/workingMobilesRed";
    }
    public static String empowerMobile(){
        return httpHost+"/web/mobile/empowerMobile";
    }
    public static String cancelEmpowerMobile(){
        return httpHost+"/web/mobile/cancelEmpowerMobile";
    }
    public static String queryEmpowerList(){
        return httpHost+"/web/userInfo/queryEmpowerList";
    }
    public static String getProductSet(String productId){
        return httpHost+"/web/mobile/getProductSet?productId="+productId;
    }
    public static String getNewMobile(String mobileId){
        return httpHost+"/web/mobile/getNewMobile?mobile="+mobileId;
    }
    public static String addMobileModel(){
        return httpHost+"/web/mobile/addMobileModel";
    }
    public static String confirmOrder(){
        return httpHost+"/web/orderInfo/confirmOrder";
    }
    /**
     * Overloaded with the no-argument queryCouponList further down; both use the same path, and
     * this one adds a goodsId query.
     */
    public static String queryCouponList(String goodsId){
        return httpHost+"/web/userInfo/queryCouponList?goodsId="+goodsId;
    }
    public static String queryActivityMsg(){
        return httpHost+"/web/userInfo/queryActivityMsg";
    }
    public static String queryActivityList(){
        return httpHost+"/web/userInfo/queryActivityList";
    }
    public static String checkYdLogin(){
        return httpHost+"/web/userInfo/checkYdLogin";
    }
    public static String queryFreeMobile(){
        return httpHost+"/web/userInfo/queryFreeMobile";
    }
    public static String getFreeMobile(){
        return httpHost+"/web/userInfo/getFreeMobile";
    }
    public static String runCommand(){
        return httpHost+"/web/mobile/runCommand";
    }
    /**
     * Shares the /web/mobile/…PodProperty family with updatePodProperty and updateListPodProperty
     * above, which carry their data in the request rather than the URL.
     */
    public static String queryPodProperty(){
        return httpHost+"/web/mobile/queryPodProperty";
    }
    public static String oneKeyChangeMobile(){
        return httpHost+"/web/mobile/oneKeyChangeMobile";
    }
    public static String getGoodsInfoByChannel(){
        return httpHost+"/web/batongGoods/getGoodsInfoByChannel";
    }
    /**
     * Pod-addressed endpoints here and in powerOnPod, powerOffPod and getPodDetail send the id as
     * podId, while getNewMobile and getGoodsListByMobile send it as mobile.
     */
    public static String getStableImage(String mobileId){
        return httpHost+"/web/mobile/getStableImage?podId="+mobileId;
    }
    public static String  updateMobileImage(){
        return httpHost+"/web/mobile/updateMobileImage";
    }
    public static String queryChangeNum(){
        return httpHost+"/web/mobile/queryChangeNum";
    }
    /**
     * dictType is the last path segment under /system/dict/data/type, the only path here outside
     * /web and /manage.
     */
    public static String systemDict(String dictType){
        return httpHost+"/system/dict/data/type/"+dictType;
    }
    public static String powerOnPod(String mobileId){
        return httpHost+"/web/mobile/powerOnPod?podId="+mobileId;
    }
    public static String powerOffPod(String mobileId){
        return httpHost+"/web/mobile/powerOffPod?podId="+mobileId;
    }
    public static String updatePodBandwidth(){
        return httpHost+"/web/mobile/updatePodBandwidth";
    }
    public static String oneKeyNewMobile(){
        return httpHost+"/web/mobile/oneKeyNewMobile";
    }
    public static String oneKeyNewMobileHistory(){
        return httpHost+"/web/mobile/oneKeyNewMobileHistory";
    }
    public static String queryHwModelHistory(){
        return httpHost+"/web/mobile/queryHwModelHistory";
    }
    public static String getPodDetail(String mobileId){
        return httpHost+"/web/mobile/getPodDetail?podId="+mobileId;
    }
    public static String isSignByGoods(String goodsId){
        return httpHost+"/web/orderInfo/isSignByGoods?goodsId="+goodsId;
    }
    public static String deleteOldPodId(){
        return httpHost+"/web/mobile/deleteOldPodId";
    }
    /**
     * Returns the same path as bindNewCode() below; the two differ only in name.
     */
    public static String getBaiduToken(){
        return httpHost+"/web/userInfo/bindNewCode";
    }
    public static String executeScript(){
        return httpHost+"/web/mobile/executeScript";
    }
    /**
     * The path is /web/mobile/resolution, which differs from the method name.
     */
    public static String alertBaiDuFbl(){
        return httpHost+"/web/mobile/resolution";
    }

    public static String queryUsedList(){
        return httpHost+"/web/userInfo/queryUsedList";
    }
    public static String saveTitleImg(){
        return httpHost+"/web/userInfo/saveTitleImg";
    }
    public static String getPolicy(){
        return httpHost+"/web/userInfo/getPolicy";
    }
    public static String getUserNoticeList(){
        return httpHost+"/web/userInfo/getUserNoticeList";
    }
    public static String queryUserNew(){
        return httpHost+"/web/userInfo/queryUserNew";
    }
    public static String queryActivityUserNew(){
        return httpHost+"/web/userInfo/queryActivityUserNew";
    }
    public static String queryNewUserGoods(){
        return httpHost+"/web/userInfo/queryNewUserGoods";
    }
    public static String getUserRewards(){
        return httpHost+"/web/userInfo/getUserRewards";
    }
    public static String getUserReceiveRecord(){
        return httpHost+"/web/userInfo/getUserReceiveRecord";
    }
    public static String receiveReward(){
        return httpHost+"/web/userInfo/receiveReward";
    }
    /**
     * No-argument form of queryCouponList; the goodsId variant above appends a query to this same
     * path.
     */
    public static String queryCouponList(){
        return httpHost+"/web/userInfo/queryCouponList";
    }
    public static String queryCoupon(){
        return httpHost+"/web/userInfo/queryCoupon";
    }
    public static String refuseCoupon(){
        return httpHost+"/web/userInfo/refuseCoupon";
    }
    /**
     * Shares its path with getBaiduToken above, so either method reaches the same endpoint.
     */
    public static String bindNewCode(){
        return httpHost+"/web/userInfo/bindNewCode";
    }
    public static String getFree(){
        return httpHost+"/web/userInfo/getFree";
    }
    public static String getGoodsAspectList(){
        return httpHost+"/web/batongGoods/getGoodsAspectList";
    }
    public static String getGoodsList(){
        return httpHost+"/web/batongGoods/getGoodsList";
    }
    public static String getBuyGoodsList(){
        return httpHost+"/web/batongGoods/getBuyGoodsList";
    }
    public static String getBuyGoodsGroupList(){
        return httpHost+"/web/batongGoods/getBuyGoodsGroupList";
    }
    public static String getCloudPhoneReboot(){
        return httpHost+"/web/mobile/getCloudPhoneReboot";
    }
    public static String getCloudPhoneReset(){
        return httpHost+"/web/mobile/getCloudPhoneReset";
    }
    public static String getImageList(){
        return httpHost+"/web/mobile/getImageList";
    }
    public static String getMachine(){
        return httpHost+"/web/mobile/getMachine";
    }
    public static String newPad(){
        return httpHost+"/web/mobile/newPad";
    }
    public static String updateInstance(){
        return httpHost+"/web/mobile/updateInstance";
    }
    public static String uploadForUrl(){
        return httpHost+"/web/mobile/uploadForUrl";
    }
    public static String changeMobileByPhone(){
        return httpHost+"/web/mobile/changeMobileByPhone";
    }
    public static String querychangeMobileList(){
        return httpHost+"/web/mobile/querychangeMobileList";
    }
    public static String createMobileGroup(){
        return httpHost+"/web/mobile/createMobileGroup";
    }
    public static String updateMobileGroup(){
        return httpHost+"/web/mobile/updateMobileGroup";
    }
    public static String deleteMobileGroup(){
        return httpHost+"/web/mobile/deleteMobileGroup";
    }
    public static String createOrderAndroid(){
        return httpHost+"/web/orderInfo/createOrderAndroid";
    }
    public static String unifiedOrder(){
        return httpHost+"/web/orderInfo/unifiedOrder";
    }
    public static String getPayList(){
        return httpHost+"/web/orderInfo/getPayList";
    }
    public static String queryActivationList(){
        return httpHost+"/manage/activation/queryActivationList";
    }
    public static String activationWorkingList(){
        return httpHost+"/manage/activation/activationWorkingList";
    }
    public static String getFondTabList(){
        return httpHost+"/web/cmsArticleCategory/getFondTabList";
    }
    /**
     * Builds the same URL as getArticleList(Integer) for an equal id; the channel id is sent under
     * the key categoryId.
     */
    public static String getArticleListByChannelId(Integer channelId){
        return httpHost+"/web/cmsArticle/getArticleList?categoryId="+channelId;
    }
    /**
     * Identical to getArticleDetail for an equal id; both send it as the id query parameter.
     */
    public static String getArticleById(Integer id){
        return httpHost+"/web/cmsArticle/getArticleById?id="+id;
    }

}
