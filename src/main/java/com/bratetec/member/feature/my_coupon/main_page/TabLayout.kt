/*
 * Builds the coupon screen's three tabs and their swipeable pages with Jetpack Compose. TabLayout
 * creates one PagerState with three pages and passes it to both Tabs, the header row, and
 * TabsContent, the pager, so a tap on a tab and a swipe on the pager move the same state. Tabs
 * reads the unused coupon and promotion LiveData to put counts into its labels. Each page observes
 * its own view model lists and uses a pair of remembered booleans, flipped together by two
 * CouponButtons, to choose between an unused list and a used list. An empty list shows a
 * placeholder image, and a non-empty one goes into a keyed LazyColumn padded above the system
 * navigation bar.
 */
package com.bratetec.member.feature.my_coupon.main_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.promotion.PromotionViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import kotlinx.coroutines.launch
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * Shares one remembered pager state between header and pager. The pageCount of 3 must match the
 * three labels in Tabs and the three branches in TabsContent, or a tab would point at no page, or
 * a page would have no tab.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabLayout(memberViewModel: CouponMemberViewModel, couponListViewModel: CouponListViewModel, promotionViewModel: PromotionViewModel, listener: MyCouponComposeActivity.PagerSelectedListener) {
    val pagerState = rememberPagerState(pageCount = 3)
    Tabs(couponListViewModel, promotionViewModel, pagerState, listener)
    TabsContent(memberViewModel, couponListViewModel, promotionViewModel, pagerState)
}

/**
 * Draws the tab header. The selected tab and the indicator are read from pagerState.currentPage,
 * so they follow swipes as well as taps, but the listener is called only from a tap.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(couponListViewModel: CouponListViewModel, promotionViewModel: PromotionViewModel, pagerState: PagerState, listener: MyCouponComposeActivity.PagerSelectedListener) {
    // observeAsState gives null until the LiveData holds a value, so both loops below are skipped
    // and both counts stay 0.
    val couponList by couponListViewModel.unUsedCoupons.observeAsState()
    val promotionList by promotionViewModel.unUsedPromotions.observeAsState()
    var couponCount = 0
    // The tab badge adds CRQty minus DBQty minus TransferQty for each unused coupon. For example,
    // 5, 2 and 1 add 2. This is the same remaining quantity used by the filter in
    // CouponTabContentScreen.
    couponList?.forEach { couponObj ->
        couponCount += ((couponObj.CRQty.toInt() - couponObj.DBQty.toInt()) - couponObj.TransferQty.toInt())
    }

    // Counts each promotion entry as one, whatever its quantities. For example, three entries give
    // a count of 3.
    var promotionCount = 0
    promotionList?.forEach { promoObj ->
        promotionCount += 1
    }
    // The label order fixes each tab's index, and TabsContent uses the same indices: 0 carries
    // couponCount, 1 a fixed 0, and 2 promotionCount.
    val list = listOf(
        "加油券($couponCount)",
        "好禮券(0)",
        "電子票券($promotionCount)"
    )
    // The scope is needed because animateScrollToPage suspends and onClick does not. Coroutines
    // started here are cancelled when Tabs leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The indicator is moved by pagerTabIndicatorOffset with the pager's scroll position, also
    // partway through a swipe. It is then inset 10 dp on each side and rounded.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = Color(0xFFFFFFFF),
        contentColor = Color.White,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .pagerTabIndicatorOffset(pagerState, tabPositions)
                    .padding(horizontal = 10.dp)
                    .clip(RoundedCornerShape(20.dp)),
                height = 4.dp,
                color = Color(0xFF003894)
            )
        }
    ) {
        // Creates one Tab per label. Only the index is used here, and TabsLabel looks the text up
        // again by that index.
        list.forEachIndexed { index, _ ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    listener.onPageSelected(index)
                    coroutineScope.launch {
                        // The listener has already been given the target index before this scroll
                        // starts, so it hears the tap even if the animation is later cancelled.
                        TabsScrollToPage(
                            pagerState,
                            index = index
                        )
                    }
                },
                text = {
                    TabsLabel(
                        list,
                        index,
                        pagerState,
                    )
                }
            )
        }
    }
}

/**
 * Animates the pager to index and suspends until the scroll ends or the calling coroutine is
 * cancelled.
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun TabsScrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}

/**
 * The label of tab index: blue and bold on the current page, grey otherwise.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLabel(list: List<String>, index: Int, pagerState: PagerState) {
    val selected = pagerState.currentPage == index
    Text(
        text = list[index],
        color = if (selected) Color(0xFF003894) else Color(0xFF9FA0A0),
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
    )
}

/**
 * Maps each pager page to its screen, using the same indices as the tab labels. Because the when
 * has no else branch, a page outside 0 to 2 would render nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(memberViewModel: CouponMemberViewModel, couponListViewModel: CouponListViewModel, promotionViewModel: PromotionViewModel, pagerState: PagerState) {
    HorizontalPager(state = pagerState) { page ->
        when (page) {
            0 -> CouponTabContentScreen(memberViewModel, couponListViewModel)
            1 -> GiftTabContentScreen()
            2 -> PromotionTabContentScreen(memberViewModel, promotionViewModel)
        }
    }
}

/**
 * Shows coupons on page 0. Both lists are rebuilt from the LiveData values on every recomposition.
 * The two booleans are remembered, so the chosen list survives recomposition.
 */
@Composable
fun CouponTabContentScreen(memberViewModel: CouponMemberViewModel, couponListViewModel: CouponListViewModel) {
    val unUsedCoupon by couponListViewModel.unUsedCoupons.observeAsState()
    val usedCoupon by couponListViewModel.usedCoupons.observeAsState()
    val couponUnusedState = remember { mutableStateOf(true) }
    val couponUsedState = remember { mutableStateOf(false) }
    // These lists are plain locals, not state. They are refilled on each run from the current
    // LiveData values and stay empty while a LiveData holds null.
    val unUsedCouponList = ArrayList<CardCouponsObj>()
    val usedCouponList = ArrayList<CardCouponsObj>()
    // Copies each unused coupon into a new object whose Id is 1000 plus its position; for example,
    // the third coupon gets 1002. This Id becomes the LazyColumn key below. The copy leaves out
    // UsedQty and the receiver, transaction and POS fields that the used-list copy carries.
    unUsedCoupon?.forEachIndexed { index, item ->
        val couponObj = CardCouponsObj()
        couponObj.Id = index + 1000
        couponObj.CouponId = item.CouponId
        couponObj.CouponName = item.CouponName
        couponObj.CouponDesc = item.CouponDesc
        couponObj.Notice = item.Notice
        couponObj.CouponStartDate = item.CouponStartDate
        couponObj.CouponEndDate = item.CouponEndDate
        couponObj.TransferFlag = item.TransferFlag
        couponObj.ListImageUrl = item.ListImageUrl // list page image
        couponObj.DetailImageUrl = item.DetailImageUrl // detail page image
        couponObj.CRQty = item.CRQty
        couponObj.DBQty = item.DBQty
        couponObj.TransferQty = item.TransferQty
        couponObj.Location = item.Location
        couponObj.DefaultFlag = item.DefaultFlag
        unUsedCouponList.add(couponObj)
    }

    // Used coupons are numbered from 3000, so the first gets 3000. Unlike unused coupons, they are
    // copied with UsedQty, ReceiverPhoneNo, the Txn fields and the PosUse fields.
    usedCoupon?.forEachIndexed { index, item ->
        val couponObj = CardCouponsObj()
        couponObj.Id = index + 3000
        couponObj.CouponId = item.CouponId
        couponObj.CouponName = item.CouponName
        couponObj.CouponDesc = item.CouponDesc
        couponObj.Notice = item.Notice
        couponObj.CouponStartDate = item.CouponStartDate
        couponObj.CouponEndDate = item.CouponEndDate
        couponObj.TransferFlag = item.TransferFlag
        couponObj.ListImageUrl = item.ListImageUrl // list page image
        couponObj.DetailImageUrl = item.DetailImageUrl // detail page image
        couponObj.CRQty = item.CRQty
        couponObj.DBQty = item.DBQty
        couponObj.TransferQty = item.TransferQty
        couponObj.UsedQty = item.UsedQty
        couponObj.Location = item.Location
        couponObj.DefaultFlag = item.DefaultFlag
        couponObj.ReceiverPhoneNo = item.ReceiverPhoneNo
        couponObj.TxnDate = item.TxnDate
        couponObj.TxnTime = item.TxnTime
        couponObj.PosUseSttnName = item.PosUseSttnName
        couponObj.PosUseDate = item.PosUseDate
        couponObj.PosUseTime = item.PosUseTime
        usedCouponList.add(couponObj)
    }
    Timber.d("TabLayout unUsedCoupon list size: %s", unUsedCouponList.size)
    Timber.d("TabLayout usedCoupon list size: %s", usedCouponList.size)
    // Looks up the platform's navigation_bar_height dimension by name at runtime and reads it in
    // pixels.
    val navBarHeightInPx = LocalContext.current.resources.getDimensionPixelSize(
        LocalContext.current.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
    )
    val density = LocalContext.current.resources?.displayMetrics?.density
    // Converts the height to dp by dividing by the screen density, which gives a Float. For
    // example, 126 px at density 3.0 gives 42 dp. The lists below add 10 to this, so their bottom
    // padding is 52 dp and the last card can scroll clear of the bar.
    val navBarHeightInDp = navBarHeightInPx.div(density!!)
    Timber.d("navBarHeight in dp: $navBarHeightInDp")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFDEE5F4))
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            // The two buttons act as a radio pair: each onClick sets its own flag true and the
            // other false, so only one is highlighted at a time. Only couponUnusedState decides
            // which content is shown below.
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    couponUnusedState.value = true
                    couponUsedState.value = false
                          },
                buttonState = couponUnusedState,
                title = "可使用"
            )
            Spacer(modifier = Modifier.width(10.dp))
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    couponUnusedState.value = false
                    couponUsedState.value = true
                          },
                buttonState = couponUsedState,
                title = "已使用"
            )
        }
        if (couponUnusedState.value) {
            // If the list is empty, the placeholder image is centred in the space left under the
            // buttons.
            if (unUsedCouponList.size == 0) {
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.coupon_no_record),
                        contentDescription = "couponNoRecordImg",
                        modifier = Modifier
                            .height(120.dp)
                            .width(120.dp)
                            .align(Alignment.Center)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    contentPadding = PaddingValues(bottom = (navBarHeightInDp + 10).dp)
                ) {
                    // only coupons with remaining quantity are listed
                    val availiableList =
                        unUsedCouponList.filter { ((it.CRQty.toInt() - it.DBQty.toInt()) - it.TransferQty.toInt()) != 0 }
                    // Keys are the Ids set above, not positions in the filtered list. For example,
                    // if the first of three coupons is filtered out, the second coupon shows at
                    // index 0 with key 1001. The filter hides a coupon whose CRQty minus DBQty
                    // minus TransferQty is 0; for example, 5, 3 and 2 give 0.
                    items(availiableList.size, key = { availiableList[it].Id }) { index ->
                        UnusedCouponItem(availiableList, memberViewModel, index)
                    }
                }
            }
        } else {
            // couponUsedState is true
            if (usedCouponList.size == 0) {
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.coupon_no_record),
                        contentDescription = "couponNoRecordImg",
                        modifier = Modifier
                            .height(120.dp)
                            .width(120.dp)
                            .align(Alignment.Center)
                    )

                }
            } else {
                LazyColumn(modifier = Modifier
                    .padding(top = 10.dp),
                    contentPadding = PaddingValues(bottom = (navBarHeightInDp + 10).dp)) {
                    // Used coupons are listed without any quantity filter and keyed by their
                    // 3000-based Ids.
                    items(usedCouponList.size, key = { usedCouponList[it].Id }) { index ->
                        UsedCouponItem(usedCouponList, index)
                    }
                }
            }
        }
    }
}

/**
 * Page 1 has the same pair of toggle buttons as the other pages. The placeholder image is drawn
 * whichever button is selected, so the two flags change only the button colours.
 */
@Composable
fun GiftTabContentScreen() {
    val unUsedCouponState = remember { mutableStateOf(true) }
    val usedCouponState = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFDEE5F4))
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    unUsedCouponState.value = true
                    usedCouponState.value = false
                          },
                buttonState = unUsedCouponState,
                title = "可使用"
            )
            Spacer(modifier = Modifier.width(10.dp))
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    unUsedCouponState.value = false
                    usedCouponState.value = true
                          },
                buttonState = usedCouponState,
                title = "已使用"
            )
        }
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.coupon_no_record),
                contentDescription = "couponNoRecordImg",
                modifier = Modifier
                    .height(120.dp)
                    .width(120.dp)
                    .align(Alignment.Center)
            )

        }
    }
}

/**
 * Shows promotions on page 2. Unlike the coupon page, the LiveData lists are used as they are,
 * without copying, and the unused list is not filtered by quantity.
 */
@Composable
fun PromotionTabContentScreen(memberViewModel: CouponMemberViewModel, promotionViewModel: PromotionViewModel) {
    val unUsedPromotion by promotionViewModel.unUsedPromotions.observeAsState()
    val usedPromotion by promotionViewModel.usedPromotions.observeAsState()
    val promotionUnusedState = remember { mutableStateOf(true) }
    val promotionUsedState = remember { mutableStateOf(false) }
    // A null LiveData value becomes an empty list, so the placeholder image shows until data
    // arrives.
    val unusedPromotionList = unUsedPromotion ?: emptyList()
    val usedPromotionList = usedPromotion ?: emptyList()

    Timber.d("TabLayout unUsedPromotion list size: %s", unusedPromotionList.size)
    Timber.d("TabLayout usedPromotion list size: %s", usedPromotionList.size)

    // Computes the same navigation bar height in dp as the coupon page, for the same bottom
    // padding on both lists.
    val navBarHeightInPx = LocalContext.current.resources.getDimensionPixelSize(
        LocalContext.current.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
    )
    val density = LocalContext.current.resources?.displayMetrics?.density
    val navBarHeightInDp = navBarHeightInPx.div(density!!)
    Timber.d("navBarHeight in dp: $navBarHeightInDp")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFDEE5F4))
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    promotionUnusedState.value = true
                    promotionUsedState.value = false
                          },
                buttonState = promotionUnusedState,
                title = "可使用"
            )
            Spacer(modifier = Modifier.width(10.dp))
            CouponButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    promotionUnusedState.value = false
                    promotionUsedState.value = true
                          },
                buttonState = promotionUsedState,
                title = "已使用"
            )
        }
        // promotionUnusedState chooses the list, as on the coupon page. The two buttons keep the
        // flags opposite.
        if (promotionUnusedState.value) {
            if (unusedPromotionList.size == 0) {
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.coupon_no_record),
                        contentDescription = "couponNoRecordImg",
                        modifier = Modifier
                            .height(120.dp)
                            .width(120.dp)
                            .align(Alignment.Center)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    contentPadding = PaddingValues(bottom = (navBarHeightInDp + 10).dp)
                ) {
                    // Keys are the MemberProduct Ids taken from the data. They must be distinct
                    // within the list, because LazyColumn rejects duplicate keys.
                    items(unusedPromotionList.size, key = { unusedPromotionList[it].Id }) { index ->
                        UnusedPromotionItem(unusedPromotionList, memberViewModel, index)
                    }
                }
            }
        } else { // promotionUsedState is true
            if (usedPromotionList.size == 0) {
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.coupon_no_record),
                        contentDescription = "couponNoRecordImg",
                        modifier = Modifier
                            .height(120.dp)
                            .width(120.dp)
                            .align(Alignment.Center)
                    )

                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    contentPadding = PaddingValues(bottom = (navBarHeightInDp + 10).dp))
                {
                    // Used promotion cards are also given memberViewModel, unlike used coupon
                    // cards.
                    items(usedPromotionList.size, key = { usedPromotionList[it].Id }) { index ->
                        UsedPromotionItem(usedPromotionList, memberViewModel, index)
                    }
                }
            }
        }
    }
}

/**
 * Passes the coupon at index to the card with showExtraCard set to false. The index comes from
 * items() over the same list, so it is always within bounds.
 */
@Composable
fun UnusedCouponItem(list: List<CardCouponsObj>, memberViewModel: CouponMemberViewModel, index: Int) {
    UnUsedCouponCard(memberViewModel, showExtraCard = false, cardCouponsObj = list[index])
}

/**
 * The used coupon card gets only the coupon, with no view model.
 */
@Composable
fun UsedCouponItem(list: List<CardCouponsObj>, index: Int) {
    UsedCouponCard(list[index])
}

/**
 * Passes the promotion at index to its card with showExtraCard set to false. The index is bounded
 * by the same items() call as the list.
 */
@Composable
fun UnusedPromotionItem(list: List<MemberProdTicketListObj.MemberProduct>, memberViewModel: CouponMemberViewModel, index: Int) {
    UnUsedPromotionCard(memberViewModel, showExtraCard = false, memberProduct = list[index])
}

/**
 * Passes the used promotion at index, together with the member view model.
 */
@Composable
fun UsedPromotionItem(list: List<MemberProdTicketListObj.MemberProduct>, memberViewModel: CouponMemberViewModel, index: Int) {
    UsedPromotionCard(memberViewModel, list[index])
}

/**
 * The colours read buttonState.value during composition, so writing the state from any onClick
 * recomposes the button. It is blue with white text when true, and white with black text when
 * false.
 */
@Composable
fun CouponButton(modifier: Modifier, onClick: () -> Unit, buttonState: MutableState<Boolean>, title: String){
    Button(onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (buttonState.value) Color(0xFF003894) else Color.White
        )) {
        Text(
            text = title,
            color = if (buttonState.value) Color.White else Color.Black,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Renders the same two-button radio pair used on the pages, with identical paired onClick logic,
 * for the IDE preview.
 */
@Preview
@Composable
fun previewButton(){
    val couponUnusedState = remember { mutableStateOf(true) }
    val couponUsedState = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(35.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ){
        CouponButton(
            modifier = Modifier.weight(1f),
            onClick = {
                couponUnusedState.value = true
                couponUsedState.value = false
                      },
            buttonState = couponUnusedState,
            title = "可使用"
        )
        Spacer(modifier = Modifier.width(10.dp))
        CouponButton(
            modifier = Modifier.weight(1f),
            onClick = {
                couponUnusedState.value = false
                couponUsedState.value = true
                      },
            buttonState = couponUsedState,
            title = "已使用"
        )
    }
}
