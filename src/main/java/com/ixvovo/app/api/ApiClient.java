/*
 * Gives the app one shared entry point for calling every backend endpoint. getInstance lazily
 * creates a single ApiClient, and its constructor builds a Retrofit client from the inherited
 * retrofitBuilder() and creates a BackendApi proxy from it. Each request method takes a request
 * body and a CallbackSubscriber, asks the proxy for the matching endpoint call, and hands that
 * call and the callback to the inherited toSubscribe. Every request method returns void, so a
 * caller gets a response only through the callback it supplies. The proxy in service is the only
 * state the request methods share, and it is set before getInstance hands the instance out.
 */
package com.ixvovo.app.api;

import com.ixvovo.app.model.backend.EmptyJson;
import com.ixvovo.app.model.backend.MemberBaseBody;
import com.ixvovo.app.model.backend.attraction.AttractionBody;
import com.ixvovo.app.model.backend.bonus.BonusHistoryBody;
import com.ixvovo.app.model.backend.brand.BrandInfoBody;
import com.ixvovo.app.model.backend.brand.BrandStoreNameBody;
import com.ixvovo.app.model.backend.category.CategorySearchBody;
import com.ixvovo.app.model.backend.consumption.ApplyInvoiceBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeBindBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeDetailBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeSearchBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeUnbindBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeVerifyBody;
import com.ixvovo.app.model.backend.counter.CounterCategoryBody;
import com.ixvovo.app.model.backend.counter.CounterDetailBody;
import com.ixvovo.app.model.backend.counter.CounterListBody;
import com.ixvovo.app.model.backend.coupon.CouponDetailBody;
import com.ixvovo.app.model.backend.coupon.CouponExchangeBody;
import com.ixvovo.app.model.backend.coupon.CouponListBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.CouponMultipleExchangeBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponCodeBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponGiveBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistoryDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistorySearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponLimitBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.SelfRedeemBody;
import com.ixvovo.app.model.backend.dm.DmBody;
import com.ixvovo.app.model.backend.game.GameCheckBody;
import com.ixvovo.app.model.backend.game.GameDetailBody;
import com.ixvovo.app.model.backend.game.GameGiftDetailBody;
import com.ixvovo.app.model.backend.game.GameGiftHistoryBody;
import com.ixvovo.app.model.backend.game.GameGiftListBody;
import com.ixvovo.app.model.backend.game.GameListBody;
import com.ixvovo.app.model.backend.game.GamePointHistoryBody;
import com.ixvovo.app.model.backend.home.CoverStoryBody;
import com.ixvovo.app.model.backend.home.CoverStoryDetailBody;
import com.ixvovo.app.model.backend.invoice.AddInvoiceBody;
import com.ixvovo.app.model.backend.member.ActivateBody;
import com.ixvovo.app.model.backend.member.ActivateLegacyAccountBody;
import com.ixvovo.app.model.backend.member.ActivationAuthenticateBody;
import com.ixvovo.app.model.backend.member.ActivationQualificationBody;
import com.ixvovo.app.model.backend.member.ChangeMobileBody;
import com.ixvovo.app.model.backend.member.ChangePwdBody;
import com.ixvovo.app.model.backend.member.CostHistoryBody;
import com.ixvovo.app.model.backend.member.FbBindingBody;
import com.ixvovo.app.model.backend.member.FbLoginBody;
import com.ixvovo.app.model.backend.member.FbRegisterBody;
import com.ixvovo.app.model.backend.member.FbUnbindBody;
import com.ixvovo.app.model.backend.member.ForgetPwdBody;
import com.ixvovo.app.model.backend.member.GetCardInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInsensitiveInfoBody;
import com.ixvovo.app.model.backend.member.LoginBody;
import com.ixvovo.app.model.backend.member.MemberBindBody;
import com.ixvovo.app.model.backend.member.MemberBindTaishinBody;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberCheckBody;
import com.ixvovo.app.model.backend.member.MemberInviteCodeBody;
import com.ixvovo.app.model.backend.member.MemberRightsDetailBody;
import com.ixvovo.app.model.backend.member.MemberVerifyTaishinBody;
import com.ixvovo.app.model.backend.member.MemberVoidBody;
import com.ixvovo.app.model.backend.member.MyInviteCodeBody;
import com.ixvovo.app.model.backend.member.RecommendStoreBody;
import com.ixvovo.app.model.backend.member.RegisterBody;
import com.ixvovo.app.model.backend.member.SendVerifyBody;
import com.ixvovo.app.model.backend.member.UpdateMemberInfoBody;
import com.ixvovo.app.model.backend.member.UpdatePhotoBody;
import com.ixvovo.app.model.backend.member.VerifyActivatedInfoBody;
import com.ixvovo.app.model.backend.member.VerifyBody;
import com.ixvovo.app.model.backend.member.VerifyLegacyInfoBody;
import com.ixvovo.app.model.backend.menu.MenuBody;
import com.ixvovo.app.model.backend.news.NewsDetailBody;
import com.ixvovo.app.model.backend.news.NewsListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardCheckBody;
import com.ixvovo.app.model.backend.pointcard.PointCardDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardExchangeBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardHistoryBody;
import com.ixvovo.app.model.backend.pointcard.PointCardListBody;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.PushHistoryBody;
import com.ixvovo.app.model.backend.push.PushLogoutBody;
import com.ixvovo.app.model.backend.push.PushPublicHistoryBody;
import com.ixvovo.app.model.backend.store.StoreDetailBody;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.system.ConfigInfoBody;

import app.net.CallbackSubscriber;

/**
 * 呼叫 api method 的用戶端，實作所有要呼叫的 api
 * 只要實作每個 method 裡的 toSubscribe() 方法即可
 */
public class ApiClient extends BaseApiClient {

    /**
     * Volatile 確保可見性與禁止指令重排
     */
    @SuppressWarnings("all")
    private volatile static ApiClient instance;
    /**
     * Proxy for the BackendApi interface, assigned once in the constructor and read by every
     * request method. The constructor runs at most once, so every caller of getInstance shares
     * this one proxy.
     */
    private BackendApi service;

    /**
     * Private, so getInstance is the only place a client can be created. This keeps the Retrofit
     * build below to a single run per process.
     */
    private ApiClient() {
        super();
        // Builds the client from the inherited retrofitBuilder() and lets Retrofit generate an
        // implementation of BackendApi. Each call on that implementation returns the value that
        // toSubscribe then takes together with the callback.
        service = retrofitBuilder().build().create(BackendApi.class);
    }

    /**
     * DCL 懶漢式單例，雙重檢驗加鎖，支援多線程
     */
    public static ApiClient getInstance() {
        // 前判斷，避免每次都取得鎖
        if (instance == null) {
            // 鎖加在類上
            synchronized (ApiClient.class) {
                // 再判斷一次
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        // After the first call, the outer null check fails and this returns the published instance
        // without taking the lock. When several threads make the first call at once, only the
        // thread that wins the lock constructs the client; the others see the non-null value on
        // the inner check.
        return instance;
    }

    /* Attraction API Method */

    public void requestAttraction(AttractionBody body, CallbackSubscriber callback) {
        // Every request method below follows this pattern: the body goes unchanged to one endpoint
        // method, here getAttractionMap, and the result goes with the callback to toSubscribe. No
        // method here checks its arguments, so a null body or callback is passed straight through.
        toSubscribe(service.getAttractionMap(body), callback);
    }

    /* Bonus API Method */

    public void requestBonusHistory(BonusHistoryBody body, CallbackSubscriber callback) {
        // Here the endpoint name matches the request name. This method does not copy or validate
        // the body before handing it to getBonusHistory.
        toSubscribe(service.getBonusHistory(body), callback);
    }

    /* Brand API Method */

    public void requestBrandInfo(BrandInfoBody body, CallbackSubscriber callback) {
        // The request name and the endpoint name differ: brand info is fetched through
        // searchBrand. When tracing a request into BackendApi, read the endpoint from the body
        // line rather than from the request name.
        toSubscribe(service.searchBrand(body), callback);
    }

    /**
     * Sends a BrandStoreNameBody to getAllStoreNames; the body type is what ties this call to
     * brands.
     */
    public void requestBrandStoreName(BrandStoreNameBody body, CallbackSubscriber callback) {
        toSubscribe(service.getAllStoreNames(body), callback);
    }

    /* Category API Method */

    public void requestCategorySearch(CategorySearchBody body, CallbackSubscriber callback) {
        // Routes to searchCategory. The method ends when toSubscribe returns, and the response
        // reaches the caller only through callback.
        toSubscribe(service.searchCategory(body), callback);
    }

    /* Consumption API Method */

    public void requestApplyInvoice(ApplyInvoiceBody body, CallbackSubscriber callback) {
        // Invoice applications go through applyInvoice. requestMemberBase at the end of the class
        // also reaches an invoice endpoint, getApplyInvoiceHistory, with a body it builds itself.
        toSubscribe(service.applyInvoice(body), callback);
    }

    /* Cooperative API Method */

    public void requestCooperativeBind(CooperativeBindBody body, CallbackSubscriber callback) {
        // Five cooperative requests follow, one each for bind, detail, search, unbind and verify.
        // Each has its own body type, so the compiler stops a caller from passing, say, a search
        // body to the bind request.
        toSubscribe(service.bindCooperative(body), callback);
    }

    public void requestCooperativeDetail(CooperativeDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getCooperativeDetail(body), callback);
    }

    public void requestCooperativeSearch(CooperativeSearchBody body, CallbackSubscriber callback) {
        // Searching uses searchCooperative, while a single record comes from getCooperativeDetail
        // above; the two take different body types.
        toSubscribe(service.searchCooperative(body), callback);
    }

    public void requestCooperativeUnbind(CooperativeUnbindBody body, CallbackSubscriber callback) {
        // Unbinding is a separate endpoint from binding, reached with its own body type.
        toSubscribe(service.unbindCooperative(body), callback);
    }

    public void requestCooperativeVerify(CooperativeVerifyBody body, CallbackSubscriber callback) {
        toSubscribe(service.verifyCooperative(body), callback);
    }

    /* Counter API Method */

    public void requestCounterCategory(CounterCategoryBody body, CallbackSubscriber callback) {
        // Counter category, detail and list requests each map to one endpoint.
        toSubscribe(service.getCounterCategory(body), callback);
    }

    public void requestCounterDetail(CounterDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getCounterDetail(body), callback);
    }

    public void requestCounterList(CounterListBody body, CallbackSubscriber callback) {
        // The list request calls searchCounter, so listing and searching counters are the same
        // call.
        toSubscribe(service.searchCounter(body), callback);
    }

    /* Coupon API Method */

    public void requestCouponDetail(CouponDetailBody body, CallbackSubscriber callback) {
        // Coupon detail, exchange and list map to getCouponDetail, exchangeCoupon and searchCoupon
        // with the coupon bodies. The requests in the next group take bodies from the mycoupon
        // package instead.
        toSubscribe(service.getCouponDetail(body), callback);
    }

    public void requestCouponExchange(CouponExchangeBody body, CallbackSubscriber callback) {
        toSubscribe(service.exchangeCoupon(body), callback);
    }

    public void requestCouponList(CouponListBody body, CallbackSubscriber callback) {
        toSubscribe(service.searchCoupon(body), callback);
    }

    /* MyCoupon API Method */

    public void requestCouponMultipleExchange(CouponMultipleExchangeBody body, CallbackSubscriber callback) {
        // Grouped with the MyCoupon requests and using a mycoupon body, this calls
        // exchangeCouponMultiple. That endpoint is separate from the single exchangeCoupon call
        // above.
        toSubscribe(service.exchangeCouponMultiple(body), callback);
    }

    public void requestMyCouponCode(MyCouponCodeBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMyCouponCode(body), callback);
    }

    public void requestMyCouponDetail(MyCouponDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMyCouponDetail(body), callback);
    }

    public void requestMyCouponGive(MyCouponGiveBody body, CallbackSubscriber callback) {
        // Giving a coupon calls giveMyCoupon. This class keeps no coupon state, so the caller must
        // refresh any list it shows after the callback reports the result.
        toSubscribe(service.giveMyCoupon(body), callback);
    }

    public void requestMyCouponHistoryDetail(MyCouponHistoryDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMyCouponHistoryDetail(body), callback);
    }

    public void requestMyCouponHistorySearch(MyCouponHistorySearchBody body, CallbackSubscriber callback) {
        // History search and history detail are separate endpoints, each with its own body. The
        // search goes to searchMyCouponHistory and the detail to getMyCouponHistoryDetail above.
        toSubscribe(service.searchMyCouponHistory(body), callback);
    }

    public void requestMyCouponLimit(MyCouponLimitBody body, CallbackSubscriber callback) {
        // Limit lookups call getMyCouponLimit. Nothing here checks the limit before
        // requestMyCouponGive or the exchange requests are sent.
        toSubscribe(service.getMyCouponLimit(body), callback);
    }

    public void requestMyCouponSearch(MyCouponSearchBody body, CallbackSubscriber callback) {
        toSubscribe(service.searchMyCoupon(body), callback);
    }

    public void requestSelfRedeem(SelfRedeemBody body, CallbackSubscriber callback) {
        // Self redemption calls selfRedeemCoupon, the last of the mycoupon endpoints.
        toSubscribe(service.selfRedeemCoupon(body), callback);
    }

    /* Dm API Method */

    public void requestDm(DmBody body, CallbackSubscriber callback) {
        // The single DM request uses searchDm.
        toSubscribe(service.searchDm(body), callback);
    }

    /* Game API Method */

    public void requestGameCheck(GameCheckBody body, CallbackSubscriber callback) {
        // Seven game requests follow: check, detail, gift detail, gift history, gift list, list
        // and point history. Each reaches its own endpoint with its own body type.
        toSubscribe(service.checkGame(body), callback);
    }

    public void requestGameDetail(GameDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getGameDetail(body), callback);
    }

    public void requestGameGiftDetail(GameGiftDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getGameGiftDetail(body), callback);
    }

    public void requestGameGiftHistory(GameGiftHistoryBody body, CallbackSubscriber callback) {
        toSubscribe(service.getGameGiftHistory(body), callback);
    }

    public void requestGameGiftList(GameGiftListBody body, CallbackSubscriber callback) {
        toSubscribe(service.getGameGiftList(body), callback);
    }

    public void requestGameList(GameListBody body, CallbackSubscriber callback) {
        // The game list request calls searchGame, so listing and searching games share one
        // endpoint.
        toSubscribe(service.searchGame(body), callback);
    }

    public void requestGamePointHistory(GamePointHistoryBody body, CallbackSubscriber callback) {
        toSubscribe(service.getGamePointHistory(body), callback);
    }

    /* Home API Method */

    public void requestCoverStory(CoverStoryBody body, CallbackSubscriber callback) {
        // The cover story list comes from searchCoverStory and a single story from
        // getCoverStoryDetail below.
        toSubscribe(service.searchCoverStory(body), callback);
    }

    public void requestCoverStoryDetail(CoverStoryDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getCoverStoryDetail(body), callback);
    }

    /* Invoice API Method */

    public void requestAddInvoice(AddInvoiceBody body, CallbackSubscriber callback) {
        // Adding an invoice calls addInvoice with AddInvoiceBody. This is a different endpoint and
        // body from applyInvoice in the consumption group.
        toSubscribe(service.addInvoice(body), callback);
    }

    /* Member API Method */

    public void requestActivate(ActivateBody body, CallbackSubscriber callback) {
        // In the member group, request names and endpoint names often differ; for example,
        // requestActivate calls activateMember and requestVerify calls verifyMember. Look up the
        // endpoint in the body line.
        toSubscribe(service.activateMember(body), callback);
    }

    public void requestActivateLegacyAccount(ActivateLegacyAccountBody body, CallbackSubscriber callback) {
        toSubscribe(service.activateLegacyAccount(body), callback);
    }

    public void requestActivationAuthenticate(ActivationAuthenticateBody body, CallbackSubscriber callback) {
        // Calls authenticateBeforeActivation. The class keeps no state between requests, so the
        // caller decides the order of the qualification, authentication and activation calls.
        toSubscribe(service.authenticateBeforeActivation(body), callback);
    }

    public void requestActivationQualification(ActivationQualificationBody body, CallbackSubscriber callback) {
        toSubscribe(service.checkActivationQualification(body), callback);
    }

    public void requestChangeMobile(ChangeMobileBody body, CallbackSubscriber callback) {
        toSubscribe(service.changeMobile(body), callback);
    }

    public void requestChangePwd(ChangePwdBody body, CallbackSubscriber callback) {
        // Password change calls changePassword. The forgotten-password case goes to a different
        // endpoint, forgetPassword, with ForgetPwdBody.
        toSubscribe(service.changePassword(body), callback);
    }

    public void requestCostHistory(CostHistoryBody body, CallbackSubscriber callback) {
        toSubscribe(service.getCostHistory(body), callback);
    }

    public void requestFbBinding(FbBindingBody body, CallbackSubscriber callback) {
        // The four Fb requests call bind, login, register and unbind endpoints, each with its own
        // body type.
        toSubscribe(service.bindFacebook(body), callback);
    }

    public void requestFbLogin(FbLoginBody body, CallbackSubscriber callback) {
        toSubscribe(service.loginFacebook(body), callback);
    }

    public void requestFbRegister(FbRegisterBody body, CallbackSubscriber callback) {
        toSubscribe(service.registerFacebook(body), callback);
    }

    public void requestFbUnbind(FbUnbindBody body, CallbackSubscriber callback) {
        toSubscribe(service.unbindFacebook(body), callback);
    }

    public void requestForgetPwd(ForgetPwdBody body, CallbackSubscriber callback) {
        toSubscribe(service.forgetPassword(body), callback);
    }

    public void requestGetCardInfo(GetCardInfoBody body, CallbackSubscriber callback) {
        toSubscribe(service.getCardInfo(body), callback);
    }

    public void requestGetMemberInfo(GetMemberInfoBody body, CallbackSubscriber callback) {
        // Full member info comes from getMemberInfo. getMemberInsensitiveInfo below is a separate
        // endpoint with a separate body type.
        toSubscribe(service.getMemberInfo(body), callback);
    }

    public void requestGetMemberInsensitiveInfo(GetMemberInsensitiveInfoBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMemberInsensitiveInfo(body), callback);
    }

    public void requestLogin(LoginBody body, CallbackSubscriber callback) {
        // Sends LoginBody to login. Nothing in this class stores anything from the response, so
        // whatever later requests need from a login must come back through the callback.
        toSubscribe(service.login(body), callback);
    }

    public void requestMemberBind(MemberBindBody body, CallbackSubscriber callback) {
        toSubscribe(service.bindMember(body), callback);
    }

    public void requestMemberBindTaishin(MemberBindTaishinBody body, CallbackSubscriber callback) {
        toSubscribe(service.bindTaishinIdentity(body), callback);
    }

    public void requestMemberBonus(MemberBonusBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMemberBonus(body), callback);
    }

    public void requestMemberCheck(MemberCheckBody body, CallbackSubscriber callback) {
        // Calls checkMemberRegister; no endpoint is named after MemberCheck.
        toSubscribe(service.checkMemberRegister(body), callback);
    }

    public void requestMemberInviteCode(MemberInviteCodeBody body, CallbackSubscriber callback) {
        // Calls getInviteCode. requestMyInviteCode below calls a different endpoint,
        // getMyInviteCode, with a different body.
        toSubscribe(service.getInviteCode(body), callback);
    }

    public void requestMemberRightsDetail(MemberRightsDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMemberRightsDetail(body), callback);
    }

    public void requestMemberVerifyTaishin(MemberVerifyTaishinBody body, CallbackSubscriber callback) {
        toSubscribe(service.verifyTaishinIdentity(body), callback);
    }

    public void requestMemberVoid(MemberVoidBody body, CallbackSubscriber callback) {
        // Calls voidMember. It is sent the same way as every other request, with no confirmation
        // step in this class.
        toSubscribe(service.voidMember(body), callback);
    }

    public void requestMyInviteCode(MyInviteCodeBody body, CallbackSubscriber callback) {
        toSubscribe(service.getMyInviteCode(body), callback);
    }

    public void requestRecommendStore(RecommendStoreBody body, CallbackSubscriber callback) {
        toSubscribe(service.recommendStore(body), callback);
    }

    public void requestRegister(RegisterBody body, CallbackSubscriber callback) {
        // Registration goes to registerMember. Fb registration above is a separate endpoint with
        // its own body.
        toSubscribe(service.registerMember(body), callback);
    }

    public void requestSendVerify(SendVerifyBody body, CallbackSubscriber callback) {
        // sendVerify and verifyMember (reached through requestVerify) are separate calls. This
        // class does not link them, so the caller must put into VerifyBody whatever the second
        // call needs.
        toSubscribe(service.sendVerify(body), callback);
    }

    public void requestUpdateMemberInfo(UpdateMemberInfoBody body, CallbackSubscriber callback) {
        toSubscribe(service.updateMemberInfo(body), callback);
    }

    public void requestUpdatePhoto(UpdatePhotoBody body, CallbackSubscriber callback) {
        toSubscribe(service.updatePhoto(body), callback);
    }

    public void requestVerifyActivatedInfo(VerifyActivatedInfoBody body, CallbackSubscriber callback) {
        // Calls verifyActivatedInfo. Its counterpart for older accounts, verifyLegacyInfo, is at
        // the end of the group.
        toSubscribe(service.verifyActivatedInfo(body), callback);
    }

    public void requestVerify(VerifyBody body, CallbackSubscriber callback) {
        toSubscribe(service.verifyMember(body), callback);
    }

    public void requestVerifyLegacyInfo(VerifyLegacyInfoBody body, CallbackSubscriber callback) {
        toSubscribe(service.verifyLegacyInfo(body), callback);
    }

    /* Menu API Method */

    public void requestMenu(MenuBody body, CallbackSubscriber callback) {
        // Two requests take MenuBody: this one calls getMenu, and requestMenuSecondary at the end
        // sends the same body type to searchMultipleMenus.
        toSubscribe(service.getMenu(body), callback);
    }

    /* News API Method */

    public void requestNewsDetail(NewsDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getNewsDetail(body), callback);
    }

    public void requestNewsList(NewsListBody body, CallbackSubscriber callback) {
        // The news list comes from searchNews and a single item from getNewsDetail above.
        toSubscribe(service.searchNews(body), callback);
    }

    /* PointCard API Method */

    public void requestPointCardCheck(PointCardCheckBody body, CallbackSubscriber callback) {
        // Seven point card requests follow. The list and gift list use search endpoints
        // (searchPointCard, searchPointCardGifts); the rest get, check or exchange.
        toSubscribe(service.checkPointCard(body), callback);
    }

    public void requestPointCardDetail(PointCardDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getPointCardDetail(body), callback);
    }

    public void requestPointCardExchange(PointCardExchangeBody body, CallbackSubscriber callback) {
        // Exchange calls exchangePointCard. Nothing here runs requestPointCardCheck first, so any
        // check before an exchange is the caller's job.
        toSubscribe(service.exchangePointCard(body), callback);
    }

    public void requestPointCardGiftDetail(PointCardGiftDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getPointCardGiftDetail(body), callback);
    }

    public void requestPointCardGiftList(PointCardGiftListBody body, CallbackSubscriber callback) {
        toSubscribe(service.searchPointCardGifts(body), callback);
    }

    public void requestPointCardHistory(PointCardHistoryBody body, CallbackSubscriber callback) {
        toSubscribe(service.getPointCardHistory(body), callback);
    }

    public void requestPointCardList(PointCardListBody body, CallbackSubscriber callback) {
        toSubscribe(service.searchPointCard(body), callback);
    }

    /* Push API Method */

    public void requestAddPushToken(AddPushTokenBody body, CallbackSubscriber callback) {
        // Registers a push token with addPushToken; the token travels inside AddPushTokenBody.
        toSubscribe(service.addPushToken(body), callback);
    }

    public void requestPushHistory(PushHistoryBody body, CallbackSubscriber callback) {
        toSubscribe(service.getPushHistory(body), callback);
    }

    public void requestPushPublicHistory(PushPublicHistoryBody body, CallbackSubscriber callback) {
        // Public push history has its own endpoint, getPushPublicHistory, separate from the
        // per-member getPushHistory above.
        toSubscribe(service.getPushPublicHistory(body), callback);
    }

    public void requestPushLogout(PushLogoutBody body, CallbackSubscriber callback) {
        // Push logout calls unbindPushToken, the counterpart of addPushToken above. Nothing here
        // changes anything held on the device.
        toSubscribe(service.unbindPushToken(body), callback);
    }

    /* Store API Method */

    public void requestStoreDetail(StoreDetailBody body, CallbackSubscriber callback) {
        toSubscribe(service.getStoreDetail(body), callback);
    }

    public void requestStoreList(StoreListBody body, CallbackSubscriber callback) {
        // The store list comes from searchStore and a single store from getStoreDetail above.
        toSubscribe(service.searchStore(body), callback);
    }

    /* System API Method */

    public void requestConfigInfo(ConfigInfoBody body, CallbackSubscriber callback) {
        // Config info is fetched through getConfigInfo with a caller-supplied ConfigInfoBody.
        toSubscribe(service.getConfigInfo(body), callback);
    }

    /* -------------------- Other -------------------- */

    public void requestMemberBase(CallbackSubscriber callback) {
        // Unlike the methods above, this takes no body from the caller. It builds a new
        // MemberBaseBody on each call and sends it to getApplyInvoiceHistory, so the request
        // carries only what that body sets up itself.
        toSubscribe(service.getApplyInvoiceHistory(new MemberBaseBody()), callback);
    }

    public void requestMenuSecondary(MenuBody body, CallbackSubscriber callback) {
        // Reuses MenuBody from requestMenu but calls searchMultipleMenus, so the same body type
        // serves two endpoints.
        toSubscribe(service.searchMultipleMenus(body), callback);
    }

    public void requestEmpty(CallbackSubscriber callback) {
        // Also builds its own body: each call sends a new EmptyJson to getFunctionInfo, so the
        // caller supplies only the callback.
        toSubscribe(service.getFunctionInfo(new EmptyJson()), callback);
    }

}
