/*
 * Lists the web pages the app opens, each as a fixed title and address, plus DynamicGenerate for
 * pages built at run time. Most fixed pages join AppConfig.domain directly to a relative path, so
 * that domain must end with a slash. The rest use absolute addresses that ignore the domain.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.config.AppConfig

/**
 * Each object builds its url once, on first access, from AppConfig.domain; later domain
 * changes do not reach an object already loaded.
 */
sealed class WebPageConfig (
    open val title: String,
    open val url: String?
) {
    object AboutUs : WebPageConfig("關於我們", "${AppConfig.domain}AppAbout/about.html")
    object MemberTerms : WebPageConfig("會員須知 & \u2f24利PAY條款", "${AppConfig.domain}AppAbout/member_terms.html")
    object PrivacyPolicy : WebPageConfig("隱私權條例", "${AppConfig.domain}AppAbout/privacy.html")
    object DaliPointExplain : WebPageConfig("大利點說明", "${AppConfig.domain}AppAbout/BigPoint_Say.html")
    object ShoppingMileage : WebPageConfig("APP 消費里程", "${AppConfig.domain}AppAbout/Mileage_Say.html")
    object DaliCardIntro : WebPageConfig("全國加油大利會員卡", "${AppConfig.domain}AppAbout/BigPoint_Info.html")
    object RefuelCoin : WebPageConfig("加油幣說明", "${AppConfig.domain}AppAbout/OilCoin_Say.html")
    object UnionCardIntro : WebPageConfig("聯邦全國加油聯名卡", "${AppConfig.domain}AppAbout/Union_bankinfo.html")
    object ApplyCreditCard : WebPageConfig("線上辦卡", "https://card.ubot.com.tw/eCard/dspCardOnLineApply.aspx?GID=65&IDE=A&strID=YOUR_STORE_ID&PJN=NMB&UTC=YOUR_PARTNER_CODE")
    object UnionCardApplication : WebPageConfig("線上申辦聯名卡", "https://card.ubot.com.tw/eCard/activity/2022NPCnewcard/index.aspx?NPC=YOUR_PARTNER_CODE")
    object ApplyCreditCardFirstUseGift : WebPageConfig("辦加油卡首刷禮", "https://card.ubot.com.tw/eCard/activity/2022NPCnewcard/index.aspx?NPC=YOUR_PARTNER_CODE")
    object CommonQA : WebPageConfig("常見問題", "https://www.fuel-member.example/home/Faq")

    /**
     * As a data class, two DynamicGenerate values with the same title and url are equal, while the
     * fixed objects compare by identity. Its url may be null.
     */
    data class DynamicGenerate(
        override val title: String,
        override val url: String?
    ): WebPageConfig(title, url)
}
