/*
 * Shows one point-mall product passed in through the fragment arguments. The view binding supplies
 * the widgets, initView fills in the text and images, and initListener wires the quantity buttons,
 * the exchange button and the description/notice tabs. onViewCreated sets proCatType before
 * calling either method, because both branch on it. The exchange button hands the shown points and
 * quantity text to the hosting PointExchangeMallActivity: category "3" opens the delivery flow and
 * every other category opens the exchange dialog.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.load
import com.google.android.material.tabs.TabLayout
import com.bratetec.member.model.api.entity.StoreProdListObj
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentProductDetailBinding

class ProductDetailFragment() : Fragment() {
    /**
     * The product goes into arguments rather than a field, so it is still there when the system
     * recreates the fragment through the no-argument constructor.
     */
    constructor(product: StoreProdListObj.StoreProd) : this() {
        arguments = bundleOf("product" to product)
    }
    /**
     * Read on first access; this throws if the arguments are missing or hold no "product" entry.
     */
    private val product by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<StoreProdListObj.StoreProd>("product")!! }

    /**
     * Inflated on first use and then kept by the fragment, so every onCreateView call returns this
     * same root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentProductDetailBinding.inflate(layoutInflater) }
    private lateinit var plusBtn: TextView
    private lateinit var minusBtn: TextView
    private lateinit var exchangeNum: TextView
    private lateinit var exchangeBtn: TextView
    private lateinit var refuelCoin: TextView
    private lateinit var prodName: TextView
    private lateinit var contentText: TextView
    private lateinit var tabBar: TabLayout
    private lateinit var prodImg: ImageView
    private lateinit var prodCatTypeImg: ImageView
    /**
     * The category code copied from the product; it picks the category icon and the exchange
     * route.
     */
    private lateinit var proCatType: String
    /**
     * Kept so initListener can remove the previous listener before adding a new one, which stops
     * the tabs from firing duplicate callbacks.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        proCatType = product.ProdCatType
        initView()
        initListener()
    }

    private fun initView() {
        plusBtn = binding.plus
        minusBtn = binding.minus
        exchangeNum = binding.exchangeNum
        exchangeBtn = binding.exchangeBtn
        refuelCoin = binding.refuelCoin
        prodName = binding.prodName
        contentText = binding.contentText
        tabBar = binding.productDetailTabs
        prodImg = binding.prodImg
        prodCatTypeImg = binding.proCatTypeImage

        // At first the description shows as plain text with its tags stripped; selecting a tab
        // later replaces it with the rendered HTML.
        contentText.text = removeHTML(product.ProdDesc)
        // This text is read back later as the points value sent to the activity.
        refuelCoin.text = product.ExPoints.toString()
        prodName.text = product.ProdName

        // 設置圖片
        prodImg.load(product.ProdImage) {
            placeholder(R.drawable.point_mall_medium_loading)
            error(R.drawable.point_mall_medium_loading)
        }

        // 設置類別圖片
        when (proCatType) {
            "1" -> { // 優惠券
                prodCatTypeImg.load(R.drawable.point_exchange_mall_product_coupon)
            }
            "2" -> { // 兌換券
                prodCatTypeImg.load(R.drawable.point_exchange_mall_product_exchange)
            }
            "3" -> { // 宅配
                prodCatTypeImg.load(R.drawable.point_exchange_mall_product_delivery)
            }
            "4" -> { // 入帳折抵
                prodCatTypeImg.load(R.drawable.point_exchange_mall_product_usage)
            }
            "5" -> { // 其他
                prodCatTypeImg.load(R.drawable.point_exchange_mall_product_other)
            }
        }


    }

    private fun initListener() {

        // Caps the quantity at 10, so "10" stays "10". Text that is not a number is left
        // unchanged.
        plusBtn.setOnClickListener{
            val currentText = exchangeNum.text.toString()
            val currentNumber = currentText.toIntOrNull()
            if (currentNumber != null && currentNumber < 10) {
                val newNumber = currentNumber + 1
                exchangeNum.text = newNumber.toString()
            }
        }

        minusBtn.setOnClickListener {
            val currentText = exchangeNum.text.toString()
            // Text that is not a number counts as 0, so the quantity stays as it is, and 1 is the
            // lowest value the button reaches.
            val currentNumber = currentText.toIntOrNull() ?: 0
            if (currentNumber > 1) {
                val newNumber = currentNumber - 1
                exchangeNum.text = newNumber.toString()
            }
        }

        exchangeBtn.setOnClickListener {
            Timber.i("dalli point:${refuelCoin.text}" + "exchange num: ${exchangeNum.text}, prodId:${product.Id}")

            // Both branches cast the host to PointExchangeMallActivity, so any other host makes
            // the click throw.
            if (proCatType == "3") { // 宅配
                (activity as PointExchangeMallActivity).showHomeDelivery(refuelCoin.text.toString(), exchangeNum.text.toString(), product)
            } else {
                (activity as PointExchangeMallActivity).showPointExchangeDialog(
                    refuelCoin.text.toString(),
                    exchangeNum.text.toString(),
                    product.Id.toString(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    false
                )
            }
        }

        // 產品說明或注意事項
        var totalDesc: Spanned = Html.fromHtml(product.ProdDesc)
        var totalNotice: Spanned = Html.fromHtml(product.Notice)

        // On API 24 and above, both texts are parsed again in legacy mode; older devices keep the
        // single-argument parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalDesc = Html.fromHtml(product.ProdDesc, Html.FROM_HTML_MODE_LEGACY)
            totalNotice = Html.fromHtml(product.Notice, Html.FROM_HTML_MODE_LEGACY)
        }
        tabSelectedListener?.let { tabBar.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 0 shows the description and any other position shows the notice; a
                // null tab changes nothing.
                when (tab?.position) {
                    null -> { }
                    0 -> {
                        contentText.text = totalDesc
                    }
                    else -> {
                        contentText.text = totalNotice
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
        }.also { tabBar.addOnTabSelectedListener(it) }
    }

    private fun removeHTML(org: String): String {
        // The lazy match removes each tag up to its nearest '>', so "<b>Hi</b>" becomes "Hi".
        // Entities such as "&amp;" are kept.
        val p = org.replace("\\<.*?\\>".toRegex(), "")
        return p
    }

}
