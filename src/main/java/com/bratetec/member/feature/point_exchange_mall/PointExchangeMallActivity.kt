/*
 * Runs the point-exchange mall screen: a two-tab pager of brand and product lists, with brand,
 * product-detail, home-delivery, delivery-exchange and insurance fragments stacked over it in one
 * container. Each of those fragments is added to the back stack. A Koin-provided view model
 * supplies the current card, point balance, loading state and exchange results as observed
 * LiveData, and each card change re-requests the mall data. Fragments call the public show methods
 * to push the next step, and showPointExchangeDialog starts an exchange whose result the
 * exchangeResult observer turns into a dialog. onBackPressed undoes each step's visibility
 * changes, choosing the step by which tagged fragments are found.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.my_coupon.MyCouponActivity
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import com.bratetec.member.model.api.entity.StoreProdListObj
import com.bratetec.member.ui.dialog.NaAlertDialog
import com.bratetec.member.ui.dialog.NaConfirmDialog
import com.bratetec.member.ui.dialog.PointExchangeMallDialog
import com.bratetec.member.utils.img_loader.ImgLoader
import androidx.viewpager2.widget.ViewPager2
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityPointExchangeMallBinding

class PointExchangeMallActivity : BaseActivity() {

    /**
     * The binding is built by reflectively calling the binding's static inflate(LayoutInflater),
     * with no lazy synchronization. Its first read is setContentView in onCreate, on the main
     * thread.
     */
    private val binding: ActivityPointExchangeMallBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPointExchangeMallBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPointExchangeMallBinding
    }
    private val viewModel by viewModel<PointExchangeMallViewModel>()
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * TabLayoutMediator indexes this array by pager position, so it needs an entry for every page
     * the TabAdapter reports.
     */
    var tabTitle: Array<String> = arrayOf("品牌列表", "所有商品")
    /**
     * Stays null until onCreate reads the extra, and is false when the extra is absent. Checks
     * compare with == true or == false, so null matches neither.
     */
    private var isFromMainTab: Boolean? = null
    /**
     * Set in the exchange dialog's onConfirm and read by the exchangeResult observer to pick the
     * success text. onBackPressed reads it to unwind the home-delivery steps and resets it there.
     */
    var isFromHomeDelivery = false
    /**
     * Holds the parsed quantity, or null when exchangeNum is not numeric. onConfirm reads this
     * field when pressed rather than a value captured when the dialog was built.
     */
    var count: Int? = 0
    var productPoint: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromMainTab = intent?.getBooleanExtra("from_main_tab", false)
        toolbar.showBackButton()
        setContentView(binding.root)
        initViewModel()
        initPointMallView()
    }

    override fun showDaliPointIcon(): Boolean {
        return true
    }

    private fun initViewModel() {
        // The data request is issued before the observers attach. LiveData hands each new observer
        // its latest value, so a value that arrives early is still delivered.
        viewModel.requestData()
        viewModel.loadingState.observe(this) { loadingState ->
            when (loadingState) {
                LoadingState.LOADING -> showProgressbar(true)
                LoadingState.LOADED -> showProgressbar(false)
                // The LiveData value is nullable, so null must be matched to keep the when
                // exhaustive.
                null -> {}
            }
        }

        // Every card change, including one from switchCardBtn, re-requests the mall data and
        // redraws the header. The switch button is hidden when the user holds exactly one card;
        // otherwise it names the opposite card type.
        viewModel.currentCard.observe(this) { card ->
            viewModel.requestPointExchangeMallData()
            binding.pointMallSubTitle.text = card.cardType.displayName
            ImgLoader.displayImage(binding.pointMallCardImg, card.cardOrg.imgRes)
            // A null card list counts as size 0, so the button stays visible and gets its text.
            if ((viewModel.userCards.value?.size ?: 0) == 1) {
                binding.switchCardBtn.visibility = View.GONE
            } else {
                binding.switchCardBtn.text = String.format(
                    "切換%s",
                    card.cardType.opposite().simpleName
                )
            }
        }
        viewModel.daliPointData.observe(this) { data ->
            pointExchangeMallPointView.setDaliPoint(data.amount)
        }
        viewModel.errorEvent.observe(this) { handleApiError(it, "系統維護中，請稍後再試") }

        viewModel.exchangeResult.observe(this) { result ->
            if (result != null) {
                // On success, Message is read as four comma-separated fields: successful groups,
                // points deducted, failed groups and points not deducted. For example,
                // "2,200,1,100" has fail "1" and shows the partial-result dialog, while
                // "3,300,0,0" takes the full-success branch.
                if (result.Status == "Success") {
                    val msgList = result.Message.split(",")
                    val sum = msgList[0]
                    val succCount = msgList[1]
                    val fail = msgList[2]
                    val notSucc = msgList[3]
                    // This is a text comparison, so only the exact string "0" counts as no
                    // failures.
                    if (fail == "0") {
                        val message = if (isFromHomeDelivery) {
                            "商品已儲存至優惠券-「電子票卷」，您可前往查詢。"
                        } else {
                            "商品已儲存至「優惠券」，您可前往查詢或於時間內兌換完畢。"
                        }
                        // Points are refreshed on full success. The partial branch also calls
                        // this.
                        viewModel.renewCardPoint()
                        // The positive button opens the coupon page. The negative button runs this
                        // class's onBackPressed, which unwinds the shown fragments.
                        val normalDialog = NaConfirmDialog.showSelf(
                            this@PointExchangeMallActivity,
                            "兌換成功",
                            "查看商品",
                            "繼續兌換",
                            message
                        ) { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    navigateToCouponPage()
                                }

                                DialogInterface.BUTTON_NEGATIVE -> {
                                    onBackPressed()
                                }

                                else -> {}
                            }
                        }
                        // With both cancel paths turned off, the dialog can be left only through
                        // its buttons.
                        normalDialog.setCanceledOnTouchOutside(false)
                        normalDialog.setCancelable(false)
                    } else {
                        val message = "本次電子票券兌換成功${sum}組已扣點${succCount},失敗${fail}組未扣點${notSucc},請至我的電子票券查詢取券成功組數,失敗組數將不會扣點。"
                        viewModel.renewCardPoint()
                        val customDialog = NaConfirmDialog.showSelf(
                            this@PointExchangeMallActivity,
                            "兌換通知",
                            "關閉",
                            "繼續兌換",
                            message
                        ) { dialog, which ->
                            when (which) {
                                // The positive "close" button adds no action of its own here.
                                DialogInterface.BUTTON_POSITIVE -> {
                                }

                                DialogInterface.BUTTON_NEGATIVE -> {
                                    onBackPressed()
                                }

                                else -> {}
                            }
                        }
                        customDialog.setCanceledOnTouchOutside(false)
                        customDialog.setCancelable(false)
                    }
                } else {
                    // A non-success Status shows Message unchanged. The negative button has no
                    // action, and any other button runs onBackPressed.
                    val msgDialog = NaConfirmDialog.showSelf(
                        this@PointExchangeMallActivity,
                        "兌換失敗",
                        "關閉",
                        "重新兌換",
                        result.Message
                    ) { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_NEGATIVE -> {
                            }

                            else -> {
                                onBackPressed()
                            }
                        }
                    }
                    msgDialog.setCanceledOnTouchOutside(false)
                    msgDialog.setCancelable(false)
                }
            }
        }
    }

    private fun initPointMallView() {
        // Only an explicit false hides the main tab bar; null leaves it shown.
        if (isFromMainTab == false) {
            mainTabBar.visibility = View.GONE
        }
        // The view model toggles the card, and the new card reaches the screen through the
        // currentCard observer.
        binding.switchCardBtn.setOnClickListener { viewModel.switchMemberViewState() }
        ImgLoader.displayImage(binding.titleCoupon, R.drawable.point_mall_coupon)
        binding.titleCoupon.setOnClickListener { navigateToCouponPage() }
        initPager()
    }

    private fun initPager() {
        viewPager = binding.pointMallViewPage
        tabLayout = binding.pointMallTabs
        // The adapter's fragments are owned by this activity's fragment manager and follow its
        // lifecycle.
        viewPager.adapter = TabAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitle[position]
        }.attach()
    }

    // 顯示品牌商品
    fun showBrandDetail(
        ProdCatNo: String,
        ProdCatName: String,
        banners: List<StoreProdCatListObj.Banner>?
    ) {

        // Hiding the tabs and pager leaves the detail container showing. onBackPressed makes them
        // visible again.
        binding.pointMallTabs.visibility = View.GONE
        binding.pointMallViewPage.visibility = View.GONE

        toolbar.showBackButton()

        val transaction = supportFragmentManager.beginTransaction()
        // The tag is how onBackPressed later finds which step is showing, so each show method uses
        // its own tag.
        transaction.replace(
            R.id.detailFrg,
            PointMallBrandProductFragment(ProdCatNo, ProdCatName, banners),
            "brand_product"
        )
        // The null-named back-stack entry lets super.onBackPressed pop this replacement.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    //顯示商品細節
    fun showProductDetail(storeProd: StoreProdListObj.StoreProd) {
        binding.pointMallTabs.visibility = View.GONE
        binding.pointMallViewPage.visibility = View.GONE
        // Unlike the brand view, product detail also hides the main tab bar. onBackPressed shows
        // it again only when isFromMainTab is true.
        mainTabBar.visibility = View.GONE

        toolbar.showBackButton()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.detailFrg, ProductDetailFragment(storeProd), "product_detail")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    // 顯示宅配
    fun showHomeDelivery(
        point: String,
        exchangeNum: String,
        storeProd: StoreProdListObj.StoreProd
    ) {
        // Home delivery swaps the mall header and point view for a plain toolbar title. The
        // homeDeliveryFragment branch of onBackPressed restores them.
        binding.subTitleLinear.visibility = View.GONE
        toolbar.deliMallTitle.visibility = View.GONE
        pointExchangeMallPointView.visibility = View.GONE
        toolbar.titleText.visibility = View.VISIBLE

        title = "宅配資料"

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.detailFrg,
            PointMallHomeDeliveryFragment(storeProd, exchangeNum, point),
            "home_delivery"
        )
        transaction.addToBackStack(null)
        transaction.commit()

    }

    // 顯示宅配兌換內容
    fun showHomeDeliveryExchange(
        storeProd: StoreProdListObj.StoreProd,
        exchangeNum: String,
        point: String,
        receiverName: String, phone: String,
        address1: String, address2: String, address3: String
    ) {
        title = "兌換內容"
        // The exchange step uses a close button. backToHomeDeliveryEdit and onBackPressed switch
        // back to the back button.
        toolbar.showCloseButton()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.detailFrg,
            HomeDeliveryExchangeFragment(
                storeProd,
                exchangeNum,
                point,
                receiverName, phone,
                address1, address2, address3
            ),
            "home_delivery_exchange"
        )
        transaction.addToBackStack(null)
        transaction.commit()

    }

    // 顯示汽車險投保
    fun showMTInsurance(item: StoreProdCatListObj.StoreProdCat) {
        // Insurance hides every mall element, including the main tab bar. Only the
        // mtInsuranceFragment branch of onBackPressed brings them back.
        pointExchangeMallPointView.visibility = View.GONE
        title = "我要投保汽車險"
        val transaction = supportFragmentManager.beginTransaction()
        binding.pointMallTabs.visibility = View.GONE
        binding.pointMallViewPage.visibility = View.GONE
        binding.subTitleLinear.visibility = View.GONE
        toolbar.deliMallTitle.visibility = View.GONE
        mainTabBar.visibility = View.GONE
        toolbar.titleText.visibility = View.VISIBLE
        transaction.replace(R.id.detailFrg, MTInsuranceFragment(item), "MT_insurance")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    // 宅配兌換成功提示
    fun showHomeDeliveryDialog() {
        // The positive button opens the coupon activity with from set to homeDelivery and keeps
        // this screen. The negative button dismisses the dialog and calls super.onBackPressed
        // directly, so only one entry is popped and none of the visibility restoring below runs.
        val customDialog = NaConfirmDialog.showSelf(
            this@PointExchangeMallActivity,
            "兌換成功",
            "查看商品",
            "繼續兌換",
            "商品已儲存至優惠券-「電子票卷」，您可前往查詢。"
        ) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    val intent =
                        Intent(this@PointExchangeMallActivity, MyCouponActivity::class.java)
                    intent.putExtra("from", "homeDelivery")
                    startActivity(intent)
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                    super.onBackPressed()
                }

                else -> {}
            }
        }
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setCancelable(false)
    }

    //回到宅配資料
    fun backToHomeDeliveryEdit() {

        // The exchange fragment is removed by tag before the pop, so the pop lands on the delivery
        // form.
        val homeDeliveryExchangeFragment =
            supportFragmentManager.findFragmentByTag("home_delivery_exchange")

        title = "宅配資料"

        toolbar.showBackButton()

        if (homeDeliveryExchangeFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(homeDeliveryExchangeFragment).commit()
        }

        super.onBackPressed()

    }

    // 兌換
    fun showPointExchangeDialog(
        point: String,
        exchangeNum: String,
        prodId: String,
        name: String?,
        phone: String?,
        address1: String?,
        address2: String?,
        address3: String?,
        isFromHomeDelivery: Boolean
    ) {
        // For example, point "50" and exchangeNum "3" give sum 150, which is passed to the dialog
        // as text. If either string is not numeric, no dialog is shown.
        count = exchangeNum.toIntOrNull()
        productPoint = point.toIntOrNull()

        val unitPoints = productPoint
        val quantity = count
        if (quantity != null && unitPoints != null) {
            // A quantity of 0 or above 10 is rejected with an alert before any dialog is shown.
            if (quantity == 0) {
                NaAlertDialog.showSelf(activity, "輸入數量不能為0")
                return
            }
            if (quantity > 10) {
                NaAlertDialog.showSelf(activity, "輸入數量最多為10")
                return
            }
            val sum = quantity * unitPoints
            // With no current card, no dialog is shown.
            viewModel.currentCard.value?.let { card ->

                PointExchangeMallDialog(this, card, sum.toString())
                    .apply {
                        // The flag is stored on the activity before the request, so the
                        // exchangeResult observer picks the matching message. Null recipient
                        // fields are sent as empty strings.
                        onConfirm = {
                            this@PointExchangeMallActivity.isFromHomeDelivery = isFromHomeDelivery
                            if (isFromHomeDelivery) {
                                viewModel.exchangeCouponHomeDelivery(
                                    selectedCard,
                                    prodId,
                                    count ?: 0,
                                    name ?: "",
                                    phone ?: "",
                                    address1 ?: "",
                                    address2 ?: "",
                                    address3 ?: ""
                                )
                            } else {
                                viewModel.exchangeCouponNormal(
                                    selectedCard,
                                    prodId,
                                    count ?: 0
                                )
                            }
                        }
                    }.run { this.safeShow() }
            }
        }
    }

    /**
     * This passes the card through to the view model, which owns the point refresh.
     */
    fun updateSelectedCardPoint(card: UserCard) {
        viewModel.updateCardPoint(card)
    }

    // 依目前顯示的片段還原畫面後返回
    override fun onBackPressed() {
        // With entries on the back stack, the tagged fragments are checked in priority order:
        // insurance first, then delivery exchange, then home delivery, then product detail over a
        // brand list, and finally a single layer.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            val brandProductFragment = supportFragmentManager.findFragmentByTag("brand_product")
            val productDetailFragment = supportFragmentManager.findFragmentByTag("product_detail")
            val homeDeliveryFragment = supportFragmentManager.findFragmentByTag("home_delivery")
            val homeDeliveryExchangeFragment = supportFragmentManager.findFragmentByTag("home_delivery_exchange")
            val mtInsuranceFragment = supportFragmentManager.findFragmentByTag("MT_insurance")

            // Insurance hid the whole mall, so everything is restored. The main tab bar returns
            // only for main-tab launches.
            if (mtInsuranceFragment != null) {
                binding.pointMallTabs.visibility = View.VISIBLE
                binding.pointMallViewPage.visibility = View.VISIBLE
                binding.subTitleLinear.visibility = View.VISIBLE
                toolbar.deliMallTitle.visibility = View.VISIBLE
                pointExchangeMallPointView.visibility = View.VISIBLE
                toolbar.titleText.visibility = View.GONE

                if (isFromMainTab == true) {
                    mainTabBar.visibility = View.VISIBLE
                }
                supportFragmentManager.beginTransaction().remove(mtInsuranceFragment).commit()
                super.onBackPressed()
                return
            }

            if (homeDeliveryExchangeFragment != null) {
                title = "宅配資料"
                toolbar.showBackButton()
                supportFragmentManager.beginTransaction().remove(homeDeliveryExchangeFragment).commit()
                super.onBackPressed()

                // After the exchange page is popped, if the flow began from a delivery exchange
                // and the delivery and detail fragments still exist, both are removed and one more
                // entry is popped. The header is then restored and loading is forced to LOADED.
                if (isFromHomeDelivery && homeDeliveryFragment != null && productDetailFragment != null) {

                    Timber.i("isFromHomeDelivery: $isFromHomeDelivery")
                    isFromHomeDelivery = false

                    supportFragmentManager.beginTransaction().remove(homeDeliveryFragment).commit()
                    super.onBackPressed()

                    supportFragmentManager.beginTransaction().remove(productDetailFragment).commit()

                    binding.subTitleLinear.visibility = View.VISIBLE
                    toolbar.deliMallTitle.visibility = View.VISIBLE
                    pointExchangeMallPointView.visibility = View.VISIBLE
                    toolbar.titleText.visibility = View.GONE
                    title = ""

                    viewModel.loadingState.value = LoadingState.LOADED

                    // This call re-enters onBackPressed so the remaining layer, either the brand
                    // list or the tabs, goes through the checks above.
                    onBackPressed()
                }
                Timber.i("isFromHomeDelivery: $isFromHomeDelivery")
                return
            } else if (homeDeliveryFragment != null) {
                binding.subTitleLinear.visibility = View.VISIBLE
                toolbar.deliMallTitle.visibility = View.VISIBLE
                pointExchangeMallPointView.visibility = View.VISIBLE
                toolbar.titleText.visibility = View.GONE
                title = ""
                supportFragmentManager.beginTransaction().remove(homeDeliveryFragment).commit()
                super.onBackPressed()
                return
            } else if (productDetailFragment != null && brandProductFragment != null) {
                if (isFromMainTab == true) {
                    mainTabBar.visibility = View.VISIBLE
                }
                super.onBackPressed()
                return
            } else {
                // A single brand or detail layer is removed and the tabs and pager come back.
                binding.pointMallTabs.visibility = View.VISIBLE
                binding.pointMallViewPage.visibility = View.VISIBLE
                if (isFromMainTab == true) {
                    mainTabBar.visibility = View.VISIBLE
                }
                if (brandProductFragment != null) {
                    supportFragmentManager.beginTransaction().remove(brandProductFragment).commit()
                } else if (productDetailFragment != null) {
                    supportFragmentManager.beginTransaction().remove(productDetailFragment).commit()
                }
                super.onBackPressed()
                return
            }
        }

        // With nothing on the back stack, a main-tab launch first navigates to the member page,
        // and then the activity's default back handling runs.
        if (isFromMainTab == true) navigateToPage(MainPage.MEMBER)
        super.onBackPressed()
    }

    @JavascriptInterface
    fun familyMartResponse() {

    }
}
