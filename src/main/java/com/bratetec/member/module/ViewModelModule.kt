/*
 * Builds a Koin module that tells the dependency graph how to create each screen's ViewModel. Each
 * viewModel block is a factory lambda: nothing is built when the module loads, and Koin runs the
 * lambda only when a screen asks for that ViewModel, keeping the instance for that screen's
 * ViewModel lifetime. Constructor arguments come from get() calls, which look up definitions in
 * the Koin graph. If any requested type has no definition there, the failure shows at runtime when
 * that ViewModel is first requested, not at compile time.
 */
package com.bratetec.member.module

import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.DaliPointExchangeUseCase
import com.bratetec.member.feature.barcode.RedeemGiftBarcodeViewModel
import com.bratetec.member.feature.brand_point_exchange.BrandExchangeSubmitViewModel
import com.bratetec.member.feature.brand_point_exchange.BrandPointExchangeIntroductionViewModel
import com.bratetec.member.feature.dali_point_exchange.DaliPointExchangeIntroductionViewModel
import com.bratetec.member.feature.dali_point_exchange.DaliPointExchangeSubmitViewModel
import com.bratetec.member.feature.member.MemberPageErrorRedirectDialogViewModel
import com.bratetec.member.feature.member.NaMemberViewModel
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.feature.my_coupon.DigitalCouponFamilyMartViewModel
import com.bratetec.member.feature.my_coupon.DigitalCouponHomeDeliveryViewModel
import com.bratetec.member.feature.my_coupon.MyCouponViewModel
import com.bratetec.member.feature.my_coupon.main_page.CouponListViewModel
import com.bratetec.member.feature.new_notification.NewNotificationViewModel
import com.bratetec.member.feature.payment.coupon.DefaultCouponViewModel
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListViewModel
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallBrandsViewModel
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallViewModel
import com.bratetec.member.feature.point_exchange_mall.PointMallAllProductsViewModel
import com.bratetec.member.feature.point_exchange_mall.PointMallBrandProductViewModel
import com.bratetec.member.feature.point_exchange_mall.PointMallHomeDeliveryViewModel
import com.bratetec.member.feature.promotion.PromotionViewModel
import com.bratetec.member.feature.receipt_detail.ReceiptDetailViewModel
import com.bratetec.member.feature.refuel_coin_discount.RefuelCoinDiscountQRCodeViewModel
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPageViewModel
import com.bratetec.member.utils.coupon_api_throttler.CouponApiThrottler
import com.bratetec.member.utils.coupon_api_throttler.NewCouponApiThrottler

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be loaded together with the modules that define ApiRepository, UserCacheData,
 * the throttlers, WebSocketClient and DaliPointExchangeUseCase, or the get() calls below cannot
 * resolve.
 */
val viewModelModule = module {
    // Named arguments bind each resolved dependency to its parameter by name, so reordering the
    // constructor's parameters does not break this call.
    viewModel {
        BrandExchangeSubmitViewModel(
            apiRepository = get<ApiRepository>(),
            useCase = get<DaliPointExchangeUseCase>()
        )
    }
    viewModel {
        BrandPointExchangeIntroductionViewModel(
            userCacheData = get<UserCacheData>(),
            apiRepository = get<ApiRepository>()
        )
    }
    viewModel {
        DaliPointExchangeIntroductionViewModel(
            userCacheData = get<UserCacheData>(),
            apiRepository = get<ApiRepository>()
        )
    }
    viewModel {
        DaliPointExchangeSubmitViewModel(
            apiRepository = get<ApiRepository>(),
            useCase = get<DaliPointExchangeUseCase>()
        )
    }
    // Positional arguments with explicit types must follow the constructor's parameter order; the
    // type argument only chooses which definition Koin returns.
    viewModel {
        RefuelCoinDiscountQRCodeViewModel(get<UserCacheData>(), get<ApiRepository>())
    }
    // PromotionViewModel is given a CouponApiThrottler, while CouponListViewModel below is given a
    // NewCouponApiThrottler; each type argument selects its own definition.
    viewModel {
        PromotionViewModel(get<ApiRepository>(), get<CouponApiThrottler>())
    }
    viewModel {
        CouponListViewModel(get<ApiRepository>(), get<NewCouponApiThrottler>())
    }
    // The WebSocketClient is passed third here, after the repository and the user cache, matching
    // the constructor order.
    viewModel {
        CouponQRCodeViewModel(get<ApiRepository>(), get<UserCacheData>(), get<WebSocketClient>())
    }
    viewModel {
        ShoppingDetailPageViewModel(get<UserCacheData>(), get<ApiRepository>())
    }
    viewModel {
        ReceiptDetailViewModel(get<ApiRepository>())
    }
    // With untyped get() calls, Kotlin infers each requested type from the constructor's parameter
    // types, so changing a parameter type silently changes which definition Koin must supply.
    viewModel {
        CouponMemberViewModel(get(), get())
    }
    viewModel {
        NaMemberViewModel(get(), get(), get())
    }
    viewModel {
        PointExchangeMallViewModel(get(), get())
    }
    viewModel {
        MyCouponViewModel(get())
    }
    viewModel {
        RedeemGiftBarcodeViewModel(get())
    }
    viewModel {
        PointExchangeMallBrandsViewModel(get())
    }
    viewModel {
        DigitalCouponHomeDeliveryViewModel(get())
    }
    // This ViewModel takes no dependencies but is still registered, so screens obtain it through
    // Koin the same way as the others.
    viewModel {
        DigitalCouponFamilyMartViewModel()
    }
    viewModel {
        PointMallAllProductsViewModel(get())
    }

    viewModel{
        NewNotificationViewModel(get(), get())
    }

    viewModel{
        PointMallBrandProductViewModel(get())
    }

    viewModel {
        PointMallHomeDeliveryViewModel(get())
    }

    viewModel {
        MemberPageErrorRedirectDialogViewModel(
            get(), get()
        )
    }

    // Fully qualified class names here work the same as imported ones; Koin registers the class
    // itself, however it is named in source.
    viewModel { com.bratetec.member.feature.payment.password.PaymentPasswordSetupViewModel(get(), get()) }
    viewModel { com.bratetec.member.feature.payment.password.PaymentPasswordResetViewModel(get(), get()) }
    viewModel { com.bratetec.member.feature.payment.password.PaymentForgetPasswordResetViewModel(get()) }
    viewModel { com.bratetec.member.feature.payment.password.PaymentPasswordAuthViewModel(get()) }
    // Three inferred dependencies are resolved in constructor order; each type needs its own
    // definition in the graph.
    viewModel { com.bratetec.member.feature.payment.PaymentQRCodeViewModel(get(), get(), get()) }
    viewModel { com.bratetec.member.feature.payment.password.PaymentForgetPasswordOtpValidationViewModel(get(), get()) }
    viewModel { com.bratetec.member.feature.payment.settings.PaymentSettingViewModel(get(), get()) }
    viewModel { com.bratetec.member.feature.payment.password.PaymentFastPassSettingViewModel(get()) }
    viewModel { com.bratetec.member.feature.payment.PaymentAuthSettingViewModel(get()) }
    viewModel { com.bratetec.member.feature.payment.PaymentCardSetupViewModel(get(), get()) }
    viewModel { com.bratetec.member.feature.payment.Payment3DSecureAuthWebViewViewModel(get(), get()) }
    viewModel { PaymentCreditCardListViewModel(get()) }
    // A ViewModel that a screen requests from Koin but that has no block in this module fails when
    // it is looked up.
    viewModel { DefaultCouponViewModel(get()) }
}
