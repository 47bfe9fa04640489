/*
 * Declares the app's backend HTTP calls as a Retrofit service interface. Each method sends its
 * single argument as the body of a POST to a relative path, and the reply is parsed into the
 * declared response model. Retrofit generates the implementation at runtime, so the converter and
 * call adapter registered on the building Retrofit instance decide how bodies are encoded and how
 * the returned RxJava 2 Observable runs. Every call, including plain lookups such as detail and
 * search, uses POST, so all parameters travel in the request object and none in the URL. The
 * interface keeps no state, and nothing here enforces an order between calls.
 */
package com.ixvovo.app.api;

import com.ixvovo.app.model.backend.EmptyJson;
import com.ixvovo.app.model.backend.EmptyResultResponse;
import com.ixvovo.app.model.backend.MemberBaseBody;
import com.ixvovo.app.model.backend.attraction.AttractionBody;
import com.ixvovo.app.model.backend.attraction.AttractionResponse;
import com.ixvovo.app.model.backend.bonus.BonusHistoryBody;
import com.ixvovo.app.model.backend.bonus.BonusHistoryResponse;
import com.ixvovo.app.model.backend.brand.BrandInfoBody;
import com.ixvovo.app.model.backend.brand.BrandInfoResponse;
import com.ixvovo.app.model.backend.brand.BrandStoreNameBody;
import com.ixvovo.app.model.backend.brand.BrandStoreNameResponse;
import com.ixvovo.app.model.backend.category.CategorySearchBody;
import com.ixvovo.app.model.backend.category.CategorySearchResponse;
import com.ixvovo.app.model.backend.consumption.ApplyInvoiceBody;
import com.ixvovo.app.model.backend.consumption.ApplyInvoiceHistoryResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeBindBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeBindResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeDetailBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeDetailResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeSearchBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeSearchResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeUnbindBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeVerifyBody;
import com.ixvovo.app.model.backend.counter.CounterCategoryBody;
import com.ixvovo.app.model.backend.counter.CounterCategoryResponse;
import com.ixvovo.app.model.backend.counter.CounterDetailBody;
import com.ixvovo.app.model.backend.counter.CounterDetailResponse;
import com.ixvovo.app.model.backend.counter.CounterListBody;
import com.ixvovo.app.model.backend.counter.CounterListResponse;
import com.ixvovo.app.model.backend.coupon.CouponDetailBody;
import com.ixvovo.app.model.backend.coupon.CouponDetailResponse;
import com.ixvovo.app.model.backend.coupon.CouponExchangeBody;
import com.ixvovo.app.model.backend.coupon.CouponExchangeResponse;
import com.ixvovo.app.model.backend.coupon.CouponListBody;
import com.ixvovo.app.model.backend.coupon.CouponListResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.CouponMultipleExchangeBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponCodeBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponCodeResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponDetailResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponGiveBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponGiveResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistoryDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistoryDetailResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistorySearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistorySearchResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponLimitBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponLimitResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponSearchResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.SelfRedeemBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.SelfRedeemResponse;
import com.ixvovo.app.model.backend.dm.DmBody;
import com.ixvovo.app.model.backend.dm.DmResponse;
import com.ixvovo.app.model.backend.game.GameCheckBody;
import com.ixvovo.app.model.backend.game.GameCheckResponse;
import com.ixvovo.app.model.backend.game.GameDetailBody;
import com.ixvovo.app.model.backend.game.GameDetailResponse;
import com.ixvovo.app.model.backend.game.GameGiftDetailBody;
import com.ixvovo.app.model.backend.game.GameGiftDetailResponse;
import com.ixvovo.app.model.backend.game.GameGiftHistoryBody;
import com.ixvovo.app.model.backend.game.GameGiftHistoryResponse;
import com.ixvovo.app.model.backend.game.GameGiftListBody;
import com.ixvovo.app.model.backend.game.GameGiftListResponse;
import com.ixvovo.app.model.backend.game.GameListBody;
import com.ixvovo.app.model.backend.game.GameListResponse;
import com.ixvovo.app.model.backend.game.GamePointHistoryBody;
import com.ixvovo.app.model.backend.game.GamePointHistoryResponse;
import com.ixvovo.app.model.backend.home.CoverStoryBody;
import com.ixvovo.app.model.backend.home.CoverStoryDetailBody;
import com.ixvovo.app.model.backend.home.CoverStoryDetailResponse;
import com.ixvovo.app.model.backend.home.CoverStoryResponse;
import com.ixvovo.app.model.backend.invoice.AddInvoiceBody;
import com.ixvovo.app.model.backend.invoice.AddInvoiceResponse;
import com.ixvovo.app.model.backend.member.ActivateBody;
import com.ixvovo.app.model.backend.member.ActivateLegacyAccountBody;
import com.ixvovo.app.model.backend.member.ActivateLegacyAccountResponse;
import com.ixvovo.app.model.backend.member.ActivateResponse;
import com.ixvovo.app.model.backend.member.ActivationAuthenticateBody;
import com.ixvovo.app.model.backend.member.ActivationAuthenticateResponse;
import com.ixvovo.app.model.backend.member.ActivationQualificationBody;
import com.ixvovo.app.model.backend.member.ActivationQualificationResponse;
import com.ixvovo.app.model.backend.member.ChangeMobileBody;
import com.ixvovo.app.model.backend.member.ChangeMobileResponse;
import com.ixvovo.app.model.backend.member.ChangePwdBody;
import com.ixvovo.app.model.backend.member.ChangePwdResponse;
import com.ixvovo.app.model.backend.member.CostHistoryBody;
import com.ixvovo.app.model.backend.member.CostHistoryResponse;
import com.ixvovo.app.model.backend.member.FbBindingBody;
import com.ixvovo.app.model.backend.member.FbBindingResponse;
import com.ixvovo.app.model.backend.member.FbLoginBody;
import com.ixvovo.app.model.backend.member.FbLoginResponse;
import com.ixvovo.app.model.backend.member.FbRegisterBody;
import com.ixvovo.app.model.backend.member.FbRegisterResponse;
import com.ixvovo.app.model.backend.member.FbUnbindBody;
import com.ixvovo.app.model.backend.member.FbUnbindResponse;
import com.ixvovo.app.model.backend.member.ForgetPwdBody;
import com.ixvovo.app.model.backend.member.ForgetPwdResponse;
import com.ixvovo.app.model.backend.member.GetCardInfoBody;
import com.ixvovo.app.model.backend.member.GetCardInfoResponse;
import com.ixvovo.app.model.backend.member.GetMemberInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInfoResponse;
import com.ixvovo.app.model.backend.member.GetMemberInsensitiveInfoBody;
import com.ixvovo.app.model.backend.member.GetMemberInsensitiveInfoResponse;
import com.ixvovo.app.model.backend.member.LoginBody;
import com.ixvovo.app.model.backend.member.LoginResponse;
import com.ixvovo.app.model.backend.member.MemberBindBody;
import com.ixvovo.app.model.backend.member.MemberBindResponse;
import com.ixvovo.app.model.backend.member.MemberBindTaishinBody;
import com.ixvovo.app.model.backend.member.MemberBonusBody;
import com.ixvovo.app.model.backend.member.MemberBonusResponse;
import com.ixvovo.app.model.backend.member.MemberCheckBody;
import com.ixvovo.app.model.backend.member.MemberCheckResponse;
import com.ixvovo.app.model.backend.member.MemberInviteCodeBody;
import com.ixvovo.app.model.backend.member.MemberInviteCodeResponse;
import com.ixvovo.app.model.backend.member.MemberRightsDetailBody;
import com.ixvovo.app.model.backend.member.MemberRightsDetailResponse;
import com.ixvovo.app.model.backend.member.MemberVerifyTaishinBody;
import com.ixvovo.app.model.backend.member.MemberVoidBody;
import com.ixvovo.app.model.backend.member.MyInviteCodeBody;
import com.ixvovo.app.model.backend.member.MyInviteCodeResponse;
import com.ixvovo.app.model.backend.member.RecommendStoreBody;
import com.ixvovo.app.model.backend.member.RecommendStoreResponse;
import com.ixvovo.app.model.backend.member.RegisterBody;
import com.ixvovo.app.model.backend.member.RegisterResponse;
import com.ixvovo.app.model.backend.member.SendVerifyBody;
import com.ixvovo.app.model.backend.member.SendVerifyResponse;
import com.ixvovo.app.model.backend.member.UpdateMemberInfoBody;
import com.ixvovo.app.model.backend.member.UpdateMemberInfoResponse;
import com.ixvovo.app.model.backend.member.UpdatePhotoBody;
import com.ixvovo.app.model.backend.member.UpdatePhotoResponse;
import com.ixvovo.app.model.backend.member.VerifyActivatedInfoBody;
import com.ixvovo.app.model.backend.member.VerifyActivatedInfoResponse;
import com.ixvovo.app.model.backend.member.VerifyBody;
import com.ixvovo.app.model.backend.member.VerifyLegacyInfoBody;
import com.ixvovo.app.model.backend.member.VerifyLegacyInfoResponse;
import com.ixvovo.app.model.backend.member.VerifyResponse;
import com.ixvovo.app.model.backend.menu.MenuBody;
import com.ixvovo.app.model.backend.menu.MenuResponse;
import com.ixvovo.app.model.backend.news.NewsDetailBody;
import com.ixvovo.app.model.backend.news.NewsDetailResponse;
import com.ixvovo.app.model.backend.news.NewsListBody;
import com.ixvovo.app.model.backend.news.NewsListResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardCheckBody;
import com.ixvovo.app.model.backend.pointcard.PointCardCheckResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardDetailResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardExchangeBody;
import com.ixvovo.app.model.backend.pointcard.PointCardExchangeResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftDetailResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftListResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardHistoryBody;
import com.ixvovo.app.model.backend.pointcard.PointCardHistoryResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardListBody;
import com.ixvovo.app.model.backend.pointcard.PointCardListResponse;
import com.ixvovo.app.model.backend.push.AddPushTokenBody;
import com.ixvovo.app.model.backend.push.AddPushTokenResponse;
import com.ixvovo.app.model.backend.push.PushHistoryBody;
import com.ixvovo.app.model.backend.push.PushHistoryResponse;
import com.ixvovo.app.model.backend.push.PushLogoutBody;
import com.ixvovo.app.model.backend.push.PushLogoutResponse;
import com.ixvovo.app.model.backend.push.PushPublicHistoryBody;
import com.ixvovo.app.model.backend.push.PushPublicHistoryResponse;
import com.ixvovo.app.model.backend.store.StoreDetailBody;
import com.ixvovo.app.model.backend.store.StoreDetailResponse;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.model.backend.system.ConfigInfoBody;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.model.backend.system.FunctionInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit turns each method into a request from its annotations. A method returning
 * io.reactivex.Observable needs an RxJava 2 call adapter factory on the Retrofit instance; without
 * one, Retrofit cannot adapt the return type and throws IllegalArgumentException when it parses
 * the method. With the adapter, a request is made on each subscription, not when the method is
 * called, so subscribing twice to one returned Observable sends the POST twice.
 */
public interface BackendApi {

    @POST("Config/Function")
    Observable<FunctionInfoResponse> getFunctionInfo(@Body EmptyJson body);

    /**
     * Unlike most calls, this one takes the shared MemberBaseBody type, not a request class of its
     * own. Any change to MemberBaseBody's serialized fields changes what this request sends.
     */
    @POST("member/applyInvoiceHistory")
    Observable<ApplyInvoiceHistoryResponse> getApplyInvoiceHistory(@Body MemberBaseBody body);

    /**
     * Path segments are sent exactly as written, and their casing differs across the file, for
     * example attractions/map next to Brand/Search. Editing a path means matching the server's
     * spelling, not the method name.
     */
    @POST("attractions/map")
    Observable<AttractionResponse> getAttractionMap(@Body AttractionBody body);

    @POST("bonus/history")
    Observable<BonusHistoryResponse> getBonusHistory(@Body BonusHistoryBody body);

    @POST("Brand/Search")
    Observable<BrandInfoResponse> searchBrand(@Body BrandInfoBody body);

    /**
     * Posts to Store/GetAllStoreName, but its body and response types come from the brand model
     * package, not the store package that Store/Detail and Store/Search use.
     */
    @POST("Store/GetAllStoreName")
    Observable<BrandStoreNameResponse> getAllStoreNames(@Body BrandStoreNameBody body);

    @POST("Category/Search")
    Observable<CategorySearchResponse> searchCategory(@Body CategorySearchBody body);

    /**
     * Returns EmptyResultResponse, the shared reply type used by several calls that have no
     * endpoint-specific payload. Success is read from that shared model or from whether the
     * Observable errors.
     */
    @POST("member/applyInvoice")
    Observable<EmptyResultResponse> applyInvoice(@Body ApplyInvoiceBody body);

    /**
     * Of the cooperative calls, bind and detail and search have response types of their own.
     * Unbind and verify return EmptyResultResponse, so callers get no cooperative data back from
     * those two.
     */
    @POST("cooperative/bind")
    Observable<CooperativeBindResponse> bindCooperative(@Body CooperativeBindBody body);

    @POST("cooperative/detail")
    Observable<CooperativeDetailResponse> getCooperativeDetail(@Body CooperativeDetailBody body);

    @POST("cooperative/search")
    Observable<CooperativeSearchResponse> searchCooperative(@Body CooperativeSearchBody body);

    @POST("cooperative/unbind")
    Observable<EmptyResultResponse> unbindCooperative(@Body CooperativeUnbindBody body);

    @POST("cooperative/verify")
    Observable<EmptyResultResponse> verifyCooperative(@Body CooperativeVerifyBody body);

    @POST("counter/category")
    Observable<CounterCategoryResponse> getCounterCategory(@Body CounterCategoryBody body);

    @POST("counter/detail")
    Observable<CounterDetailResponse> getCounterDetail(@Body CounterDetailBody body);

    @POST("counter/search")
    Observable<CounterListResponse> searchCounter(@Body CounterListBody body);

    /**
     * The coupon/ paths use the coupon model package. The member/coupon_* paths further down use
     * the mycoupon subpackage.
     */
    @POST("coupon/detail")
    Observable<CouponDetailResponse> getCouponDetail(@Body CouponDetailBody body);

    /**
     * This call and exchangeCouponMultiple post different bodies to different paths but parse into
     * the same CouponExchangeResponse. Code that handles the result can serve both.
     */
    @POST("coupon/exchange")
    Observable<CouponExchangeResponse> exchangeCoupon(@Body CouponExchangeBody body);

    @POST("coupon/search")
    Observable<CouponListResponse> searchCoupon(@Body CouponListBody body);

    /**
     * MultipleExchange uses capitalised words, unlike coupon/exchange, and must keep that
     * spelling. Its body type lives in the mycoupon package even though the path is under coupon/.
     */
    @POST("coupon/MultipleExchange")
    Observable<CouponExchangeResponse> exchangeCouponMultiple(@Body CouponMultipleExchangeBody body);

    /**
     * The member/coupon_* paths use underscores, and each has its own body and response pair in
     * the mycoupon package. Renaming a method keeps the path, while editing a path moves the
     * request to another server route.
     */
    @POST("member/coupon_code")
    Observable<MyCouponCodeResponse> getMyCouponCode(@Body MyCouponCodeBody body);

    @POST("member/coupon_detail")
    Observable<MyCouponDetailResponse> getMyCouponDetail(@Body MyCouponDetailBody body);

    @POST("member/coupon_give")
    Observable<MyCouponGiveResponse> giveMyCoupon(@Body MyCouponGiveBody body);

    @POST("member/coupon_history_detail")
    Observable<MyCouponHistoryDetailResponse> getMyCouponHistoryDetail(@Body MyCouponHistoryDetailBody body);

    @POST("member/coupon_history")
    Observable<MyCouponHistorySearchResponse> searchMyCouponHistory(@Body MyCouponHistorySearchBody body);

    @POST("member/coupon_limit")
    Observable<MyCouponLimitResponse> getMyCouponLimit(@Body MyCouponLimitBody body);

    @POST("member/coupon_search")
    Observable<MyCouponSearchResponse> searchMyCoupon(@Body MyCouponSearchBody body);

    /**
     * Posts to member/self_redeem, a path with no coupon segment, even though the types sit in the
     * mycoupon package with the other member coupon calls.
     */
    @POST("member/self_redeem")
    Observable<SelfRedeemResponse> selfRedeemCoupon(@Body SelfRedeemBody body);

    /**
     * Posts to edm/search while the method and model types use Dm. The path string decides what
     * the server receives.
     */
    @POST("edm/search")
    Observable<DmResponse> searchDm(@Body DmBody body);

    /**
     * The game/ paths mix single words (check, detail, search) with underscore forms (gift_detail,
     * gift_history, gift_list, point_history). Each maps to its own body and response pair in the
     * game model package.
     */
    @POST("game/check")
    Observable<GameCheckResponse> checkGame(@Body GameCheckBody body);

    @POST("game/detail")
    Observable<GameDetailResponse> getGameDetail(@Body GameDetailBody body);

    @POST("game/gift_detail")
    Observable<GameGiftDetailResponse> getGameGiftDetail(@Body GameGiftDetailBody body);

    @POST("game/gift_history")
    Observable<GameGiftHistoryResponse> getGameGiftHistory(@Body GameGiftHistoryBody body);

    @POST("game/gift_list")
    Observable<GameGiftListResponse> getGameGiftList(@Body GameGiftListBody body);

    @POST("game/search")
    Observable<GameListResponse> searchGame(@Body GameListBody body);

    @POST("game/point_history")
    Observable<GamePointHistoryResponse> getGamePointHistory(@Body GamePointHistoryBody body);

    /**
     * Cover_story is capitalised with an underscore and is followed by capitalised Search and
     * Detail. The server path must match that exact form.
     */
    @POST("Cover_story/Search")
    Observable<CoverStoryResponse> searchCoverStory(@Body CoverStoryBody body);

    @POST("Cover_story/Detail")
    Observable<CoverStoryDetailResponse> getCoverStoryDetail(@Body CoverStoryDetailBody body);

    /**
     * Posts to member/addinvoice, a different path and response type from member/applyInvoice
     * above. The two calls are not interchangeable.
     */
    @POST("member/addinvoice")
    Observable<AddInvoiceResponse> addInvoice(@Body AddInvoiceBody body);

    /**
     * The four activation-related calls that follow each hit their own path with their own body
     * and response pair. Any sequence between them is left to the callers.
     */
    @POST("member/activate")
    Observable<ActivateResponse> activateMember(@Body ActivateBody body);

    /**
     * activate_legacy_account and the later verify_legacy_info both work on legacy accounts, but
     * they are separate requests with separate response models.
     */
    @POST("member/activate_legacy_account")
    Observable<ActivateLegacyAccountResponse> activateLegacyAccount(@Body ActivateLegacyAccountBody body);

    @POST("member/authenticate_before_activation")
    Observable<ActivationAuthenticateResponse> authenticateBeforeActivation(@Body ActivationAuthenticateBody body);

    @POST("member/check_activation_qualification")
    Observable<ActivationQualificationResponse> checkActivationQualification(@Body ActivationQualificationBody body);

    /**
     * Posts to member/update_cellphone, while the method and types say Mobile. The path string is
     * what the server routes on.
     */
    @POST("member/update_cellphone")
    Observable<ChangeMobileResponse> changeMobile(@Body ChangeMobileBody body);

    @POST("member/update_password")
    Observable<ChangePwdResponse> changePassword(@Body ChangePwdBody body);

    /**
     * Posts to member/cost, yet the method and types are named for a cost history.
     */
    @POST("member/cost")
    Observable<CostHistoryResponse> getCostHistory(@Body CostHistoryBody body);

    /**
     * The Facebook group posts to fb_binding, fb_login, fb_register and fb_unbinding. Note that
     * the unbind path ends in unbinding, not unbind.
     */
    @POST("member/fb_binding")
    Observable<FbBindingResponse> bindFacebook(@Body FbBindingBody body);

    @POST("member/fb_login")
    Observable<FbLoginResponse> loginFacebook(@Body FbLoginBody body);

    @POST("member/fb_register")
    Observable<FbRegisterResponse> registerFacebook(@Body FbRegisterBody body);

    @POST("member/fb_unbinding")
    Observable<FbUnbindResponse> unbindFacebook(@Body FbUnbindBody body);

    @POST("member/forget_password")
    Observable<ForgetPwdResponse> forgetPassword(@Body ForgetPwdBody body);

    /**
     * member/card and member/info are separate endpoints with separate response models, so card
     * data and profile data arrive from different calls.
     */
    @POST("member/card")
    Observable<GetCardInfoResponse> getCardInfo(@Body GetCardInfoBody body);

    @POST("member/info")
    Observable<GetMemberInfoResponse> getMemberInfo(@Body GetMemberInfoBody body);

    /**
     * insensitive_info is its own path and response type, separate from member/info above.
     */
    @POST("member/insensitive_info")
    Observable<GetMemberInsensitiveInfoResponse> getMemberInsensitiveInfo(@Body GetMemberInsensitiveInfoBody body);

    /**
     * Login returns its own LoginResponse model, and nothing in this interface stores what it
     * returns.
     */
    @POST("member/login")
    Observable<LoginResponse> login(@Body LoginBody body);

    @POST("member/bind")
    Observable<MemberBindResponse> bindMember(@Body MemberBindBody body);

    /**
     * This call and verifyTaishinIdentity both return EmptyResultResponse, so neither yields
     * identity data; success comes from the shared result type or the absence of an error.
     */
    @POST("member/bind_taishin_identity")
    Observable<EmptyResultResponse> bindTaishinIdentity(@Body MemberBindTaishinBody body);

    @POST("member/bonus")
    Observable<MemberBonusResponse> getMemberBonus(@Body MemberBonusBody body);

    /**
     * Posts to member/register_check with MemberCheckBody, a separate endpoint from
     * member/register further down.
     */
    @POST("member/register_check")
    Observable<MemberCheckResponse> checkMemberRegister(@Body MemberCheckBody body);

    /**
     * This call and getMyInviteCode post to the same member/invitecode path. They differ only in
     * the Java types used to write the body and read the reply, so the same server reply is parsed
     * through whichever response model the caller chose.
     */
    @POST("member/invitecode")
    Observable<MemberInviteCodeResponse> getInviteCode(@Body MemberInviteCodeBody body);

    /**
     * Posts to member_service/history, a path outside member/, even though the method and types
     * are named for member rights detail.
     */
    @POST("member_service/history")
    Observable<MemberRightsDetailResponse> getMemberRightsDetail(@Body MemberRightsDetailBody body);

    @POST("member/verify_taishin_identity")
    Observable<EmptyResultResponse> verifyTaishinIdentity(@Body MemberVerifyTaishinBody body);

    /**
     * Posts to member/membervoid and returns only EmptyResultResponse.
     */
    @POST("member/membervoid")
    Observable<EmptyResultResponse> voidMember(@Body MemberVoidBody body);

    /**
     * Shares the member/invitecode path with getInviteCode above. Changing the path here alone
     * would split the two calls onto different routes.
     */
    @POST("member/invitecode")
    Observable<MyInviteCodeResponse> getMyInviteCode(@Body MyInviteCodeBody body);

    /**
     * Posts to member/recommendstore, written as one lowercase word, unlike the underscore style
     * of nearby member paths.
     */
    @POST("member/recommendstore")
    Observable<RecommendStoreResponse> recommendStore(@Body RecommendStoreBody body);

    @POST("member/register")
    Observable<RegisterResponse> registerMember(@Body RegisterBody body);

    /**
     * send_verify and verify are separate paths with their own types. Nothing here ties a send to
     * a later verify.
     */
    @POST("member/send_verify")
    Observable<SendVerifyResponse> sendVerify(@Body SendVerifyBody body);

    @POST("member/update")
    Observable<UpdateMemberInfoResponse> updateMemberInfo(@Body UpdateMemberInfoBody body);

    /**
     * Photo updates go to their own member/update_photo path with UpdatePhotoBody, apart from the
     * general member/update call above.
     */
    @POST("member/update_photo")
    Observable<UpdatePhotoResponse> updatePhoto(@Body UpdatePhotoBody body);

    /**
     * verify_activated_info, verify and verify_legacy_info are three distinct member endpoints,
     * each with its own response model.
     */
    @POST("member/verify_activated_info")
    Observable<VerifyActivatedInfoResponse> verifyActivatedInfo(@Body VerifyActivatedInfoBody body);

    @POST("member/verify")
    Observable<VerifyResponse> verifyMember(@Body VerifyBody body);

    @POST("member/verify_legacy_info")
    Observable<VerifyLegacyInfoResponse> verifyLegacyInfo(@Body VerifyLegacyInfoBody body);

    /**
     * Menu/Search shares MenuBody and MenuResponse with Menu/SearchMultiple at the end of the
     * interface. The same request and reply models serve both paths.
     */
    @POST("Menu/Search")
    Observable<MenuResponse> getMenu(@Body MenuBody body);

    /**
     * News/Detail and News/Search use capitalised segments, like Brand, Category, Menu and Store.
     */
    @POST("News/Detail")
    Observable<NewsDetailResponse> getNewsDetail(@Body NewsDetailBody body);

    @POST("News/Search")
    Observable<NewsListResponse> searchNews(@Body NewsListBody body);

    /**
     * The point_card calls each have their own types. The gift list posts to
     * point_card/search_gift, not a gift_list path like the game group's.
     */
    @POST("point_card/check")
    Observable<PointCardCheckResponse> checkPointCard(@Body PointCardCheckBody body);

    @POST("point_card/detail")
    Observable<PointCardDetailResponse> getPointCardDetail(@Body PointCardDetailBody body);

    /**
     * Exchange posts to point_card/exchange and parses into PointCardExchangeResponse, a type
     * separate from the coupon exchange response.
     */
    @POST("point_card/exchange")
    Observable<PointCardExchangeResponse> exchangePointCard(@Body PointCardExchangeBody body);

    @POST("point_card/gift_detail")
    Observable<PointCardGiftDetailResponse> getPointCardGiftDetail(@Body PointCardGiftDetailBody body);

    @POST("point_card/search_gift")
    Observable<PointCardGiftListResponse> searchPointCardGifts(@Body PointCardGiftListBody body);

    @POST("point_card/history")
    Observable<PointCardHistoryResponse> getPointCardHistory(@Body PointCardHistoryBody body);

    @POST("point_card/search")
    Observable<PointCardListResponse> searchPointCard(@Body PointCardListBody body);

    /**
     * The push token calls form a pair. This one posts to push/add_member_token, and
     * unbindPushToken posts to push/unbind_member_token with PushLogoutBody.
     */
    @POST("push/add_member_token")
    Observable<AddPushTokenResponse> addPushToken(@Body AddPushTokenBody body);

    /**
     * push_history and public_push_history are separate endpoints with separate body and response
     * types.
     */
    @POST("push/push_history")
    Observable<PushHistoryResponse> getPushHistory(@Body PushHistoryBody body);

    @POST("push/public_push_history")
    Observable<PushPublicHistoryResponse> getPushPublicHistory(@Body PushPublicHistoryBody body);

    /**
     * Posts to push/unbind_member_token, while the types are named PushLogout.
     */
    @POST("push/unbind_member_token")
    Observable<PushLogoutResponse> unbindPushToken(@Body PushLogoutBody body);

    /**
     * Store/Detail and Store/Search use the store model package, unlike Store/GetAllStoreName near
     * the top.
     */
    @POST("Store/Detail")
    Observable<StoreDetailResponse> getStoreDetail(@Body StoreDetailBody body);

    @POST("Store/Search")
    Observable<StoreListResponse> searchStore(@Body StoreListBody body);

    /**
     * Config/List returns ConfigInfoResponse, while Config/Function at the top returns
     * FunctionInfoResponse and takes EmptyJson. The two config reads use different request types.
     */
    @POST("Config/List")
    Observable<ConfigInfoResponse> getConfigInfo(@Body ConfigInfoBody body);

    /**
     * Reuses MenuBody and MenuResponse from getMenu but posts to Menu/SearchMultiple. Only the
     * path separates the two calls.
     */
    @POST("Menu/SearchMultiple")
    Observable<MenuResponse> searchMultipleMenus(@Body MenuBody body);
}
