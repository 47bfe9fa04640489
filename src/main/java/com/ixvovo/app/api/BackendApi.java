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
import com.ixvovo.app.model.backend.store.StoreDetailBody;
import com.ixvovo.app.model.backend.store.StoreDetailResponse;
import com.ixvovo.app.model.backend.store.StoreListBody;
import com.ixvovo.app.model.backend.store.StoreListResponse;
import com.ixvovo.app.model.backend.system.ConfigInfoBody;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.model.backend.system.FunctionInfoResponse;

import io.reactivex.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BackendApi {

    @POST("Config/Function")
    l_2<FunctionInfoResponse> getFunctionInfo(@Body EmptyJson body);

    @POST("member/applyInvoiceHistory")
    l_2<ApplyInvoiceHistoryResponse> getApplyInvoiceHistory(@Body MemberBaseBody body);

    @POST("attractions/map")
    l_2<AttractionResponse> getAttractionMap(@Body AttractionBody body);

    @POST("bonus/history")
    l_2<BonusHistoryResponse> getBonusHistory(@Body BonusHistoryBody body);

    @POST("Brand/Search")
    l_2<BrandInfoResponse> searchBrand(@Body BrandInfoBody body);

    @POST("Store/GetAllStoreName")
    l_2<BrandStoreNameResponse> getAllStoreNames(@Body BrandStoreNameBody body);

    @POST("Category/Search")
    l_2<CategorySearchResponse> searchCategory(@Body CategorySearchBody body);

    @POST("member/applyInvoice")
    l_2<EmptyResultResponse> applyInvoice(@Body ApplyInvoiceBody body);

    @POST("cooperative/bind")
    l_2<CooperativeBindResponse> bindCooperative(@Body CooperativeBindBody body);

    @POST("cooperative/detail")
    l_2<CooperativeDetailResponse> getCooperativeDetail(@Body CooperativeDetailBody body);

    @POST("cooperative/search")
    l_2<CooperativeSearchResponse> searchCooperative(@Body CooperativeSearchBody body);

    @POST("cooperative/unbind")
    l_2<EmptyResultResponse> unbindCooperative(@Body CooperativeUnbindBody body);

    @POST("cooperative/verify")
    l_2<EmptyResultResponse> verifyCooperative(@Body CooperativeVerifyBody body);

    @POST("counter/category")
    l_2<CounterCategoryResponse> getCounterCategory(@Body CounterCategoryBody body);

    @POST("counter/detail")
    l_2<CounterDetailResponse> getCounterDetail(@Body CounterDetailBody body);

    @POST("counter/search")
    l_2<CounterListResponse> searchCounter(@Body CounterListBody body);

    @POST("coupon/detail")
    l_2<CouponDetailResponse> getCouponDetail(@Body CouponDetailBody body);

    @POST("coupon/exchange")
    l_2<CouponExchangeResponse> exchangeCoupon(@Body CouponExchangeBody body);

    @POST("coupon/search")
    l_2<CouponListResponse> searchCoupon(@Body CouponListBody body);

    @POST("coupon/MultipleExchange")
    l_2<CouponExchangeResponse> exchangeCouponMultiple(@Body CouponMultipleExchangeBody body);

    @POST("member/coupon_code")
    l_2<MyCouponCodeResponse> getMyCouponCode(@Body MyCouponCodeBody body);

    @POST("member/coupon_detail")
    l_2<MyCouponDetailResponse> getMyCouponDetail(@Body MyCouponDetailBody body);

    @POST("member/coupon_give")
    l_2<MyCouponGiveResponse> giveMyCoupon(@Body MyCouponGiveBody body);

    @POST("member/coupon_history_detail")
    l_2<MyCouponHistoryDetailResponse> getMyCouponHistoryDetail(@Body MyCouponHistoryDetailBody body);

    @POST("member/coupon_history")
    l_2<MyCouponHistorySearchResponse> searchMyCouponHistory(@Body MyCouponHistorySearchBody body);

    @POST("member/coupon_limit")
    l_2<MyCouponLimitResponse> getMyCouponLimit(@Body MyCouponLimitBody body);

    @POST("member/coupon_search")
    l_2<MyCouponSearchResponse> searchMyCoupon(@Body MyCouponSearchBody body);

    @POST("member/self_redeem")
    l_2<SelfRedeemResponse> selfRedeemCoupon(@Body SelfRedeemBody body);

    @POST("edm/search")
    l_2<DmResponse> searchDm(@Body DmBody body);

    @POST("game/check")
    l_2<GameCheckResponse> checkGame(@Body GameCheckBody body);

    @POST("game/detail")
    l_2<GameDetailResponse> getGameDetail(@Body GameDetailBody body);

    @POST("game/gift_detail")
    l_2<GameGiftDetailResponse> getGameGiftDetail(@Body GameGiftDetailBody body);

    @POST("game/gift_history")
    l_2<GameGiftHistoryResponse> getGameGiftHistory(@Body GameGiftHistoryBody body);

    @POST("game/gift_list")
    l_2<GameGiftListResponse> getGameGiftList(@Body GameGiftListBody body);

    @POST("game/search")
    l_2<GameListResponse> searchGame(@Body GameListBody body);

    @POST("game/point_history")
    l_2<GamePointHistoryResponse> getGamePointHistory(@Body GamePointHistoryBody body);

    @POST("Cover_story/Search")
    l_2<CoverStoryResponse> searchCoverStory(@Body CoverStoryBody body);

    @POST("Cover_story/Detail")
    l_2<CoverStoryDetailResponse> getCoverStoryDetail(@Body CoverStoryDetailBody body);

    @POST("member/addinvoice")
    l_2<AddInvoiceResponse> addInvoice(@Body AddInvoiceBody body);

    @POST("member/activate")
    l_2<ActivateResponse> activateMember(@Body ActivateBody body);

    @POST("member/activate_legacy_account")
    l_2<ActivateLegacyAccountResponse> activateLegacyAccount(@Body ActivateLegacyAccountBody body);

    @POST("member/authenticate_before_activation")
    l_2<ActivationAuthenticateResponse> authenticateBeforeActivation(@Body ActivationAuthenticateBody body);

    @POST("member/check_activation_qualification")
    l_2<ActivationQualificationResponse> checkActivationQualification(@Body ActivationQualificationBody body);

    @POST("member/update_cellphone")
    l_2<ChangeMobileResponse> changeMobile(@Body ChangeMobileBody body);

    @POST("member/update_password")
    l_2<ChangePwdResponse> changePassword(@Body ChangePwdBody body);

    @POST("member/cost")
    l_2<CostHistoryResponse> getCostHistory(@Body CostHistoryBody body);

    @POST("member/fb_binding")
    l_2<FbBindingResponse> bindFacebook(@Body FbBindingBody body);

    @POST("member/fb_login")
    l_2<FbLoginResponse> loginFacebook(@Body FbLoginBody body);

    @POST("member/fb_register")
    l_2<FbRegisterResponse> registerFacebook(@Body FbRegisterBody body);

    @POST("member/fb_unbinding")
    l_2<FbUnbindResponse> unbindFacebook(@Body FbUnbindBody body);

    @POST("member/forget_password")
    l_2<ForgetPwdResponse> forgetPassword(@Body ForgetPwdBody body);

    @POST("member/card")
    l_2<GetCardInfoResponse> getCardInfo(@Body GetCardInfoBody body);

    @POST("member/info")
    l_2<GetMemberInfoResponse> getMemberInfo(@Body GetMemberInfoBody body);

    @POST("member/insensitive_info")
    l_2<GetMemberInsensitiveInfoResponse> getMemberInsensitiveInfo(@Body GetMemberInsensitiveInfoBody body);

    @POST("member/login")
    l_2<LoginResponse> login(@Body LoginBody body);

    @POST("member/bind")
    l_2<MemberBindResponse> bindMember(@Body MemberBindBody body);

    @POST("member/bind_taishin_identity")
    l_2<EmptyResultResponse> bindTaishinIdentity(@Body MemberBindTaishinBody body);

    @POST("member/bonus")
    l_2<MemberBonusResponse> getMemberBonus(@Body MemberBonusBody body);

    @POST("member/register_check")
    l_2<MemberCheckResponse> checkMemberRegister(@Body MemberCheckBody body);

    @POST("member/invitecode")
    l_2<MemberInviteCodeResponse> getInviteCode(@Body MemberInviteCodeBody body);

    @POST("member_service/history")
    l_2<MemberRightsDetailResponse> getMemberRightsDetail(@Body MemberRightsDetailBody body);

    @POST("member/verify_taishin_identity")
    l_2<EmptyResultResponse> verifyTaishinIdentity(@Body MemberVerifyTaishinBody body);

    @POST("member/membervoid")
    l_2<EmptyResultResponse> voidMember(@Body MemberVoidBody body);

    @POST("member/invitecode")
    l_2<MyInviteCodeResponse> getMyInviteCode(@Body MyInviteCodeBody body);

    @POST("member/recommendstore")
    l_2<RecommendStoreResponse> recommendStore(@Body RecommendStoreBody body);

    @POST("member/register")
    l_2<RegisterResponse> registerMember(@Body RegisterBody body);

    @POST("member/send_verify")
    l_2<SendVerifyResponse> sendVerify(@Body SendVerifyBody body);

    @POST("member/update")
    l_2<UpdateMemberInfoResponse> updateMemberInfo(@Body UpdateMemberInfoBody body);

    @POST("member/update_photo")
    l_2<UpdatePhotoResponse> updatePhoto(@Body UpdatePhotoBody body);

    @POST("member/verify_activated_info")
    l_2<VerifyActivatedInfoResponse> verifyActivatedInfo(@Body VerifyActivatedInfoBody body);

    @POST("member/verify")
    l_2<VerifyResponse> verifyMember(@Body VerifyBody body);

    @POST("member/verify_legacy_info")
    l_2<VerifyLegacyInfoResponse> verifyLegacyInfo(@Body VerifyLegacyInfoBody body);

    @POST("Menu/Search")
    l_2<MenuResponse> getMenu(@Body MenuBody body);

    @POST("News/Detail")
    l_2<NewsDetailResponse> getNewsDetail(@Body NewsDetailBody body);

    @POST("News/Search")
    l_2<NewsListResponse> searchNews(@Body NewsListBody body);

    @POST("point_card/check")
    l_2<PointCardCheckResponse> checkPointCard(@Body PointCardCheckBody body);

    @POST("point_card/detail")
    l_2<PointCardDetailResponse> getPointCardDetail(@Body PointCardDetailBody body);

    @POST("point_card/exchange")
    l_2<PointCardExchangeResponse> exchangePointCard(@Body PointCardExchangeBody body);

    @POST("point_card/gift_detail")
    l_2<PointCardGiftDetailResponse> getPointCardGiftDetail(@Body PointCardGiftDetailBody body);

    @POST("point_card/search_gift")
    l_2<PointCardGiftListResponse> searchPointCardGifts(@Body PointCardGiftListBody body);

    @POST("point_card/history")
    l_2<PointCardHistoryResponse> getPointCardHistory(@Body PointCardHistoryBody body);

    @POST("point_card/search")
    l_2<PointCardListResponse> searchPointCard(@Body PointCardListBody body);

    @POST("push/add_member_token")
    l_2<AddPushTokenResponse> addPushToken(@Body AddPushTokenBody body);

    @POST("push/push_history")
    l_2<PushHistoryResponse> getPushHistory(@Body PushHistoryBody body);

    @POST("push/unbind_member_token")
    l_2<PushLogoutResponse> unbindPushToken(@Body PushLogoutBody body);

    @POST("Store/Detail")
    l_2<StoreDetailResponse> getStoreDetail(@Body StoreDetailBody body);

    @POST("Store/Search")
    l_2<StoreListResponse> searchStore(@Body StoreListBody body);

    @POST("Config/List")
    l_2<ConfigInfoResponse> getConfigInfo(@Body ConfigInfoBody body);

    @POST("Menu/SearchMultiple")
    l_2<MenuResponse> searchMultipleMenus(@Body MenuBody body);
}
