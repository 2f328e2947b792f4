/*
 * Runs a three-level point store: a category grid, a product list for the chosen category, and a
 * detail panel with a quantity field, all inside one layout whose panels are swapped by
 * visibility. Categories load at creation and again on the store tab; tapping a category fetches
 * its products, and tapping a product fills the detail panel and remembers it in storeProd. The
 * exchange button checks the quantity, lets the user pick a card, checks that card's points and
 * calls the exchange API, then offers to open the coupon page. finish() is overridden so that back
 * steps from detail to list to grid before the activity really closes.
 */
package com.bratetec.member;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.feature.member.NaMemberActivity;
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.model.api.entity.MemberLevelsObj;
import com.bratetec.member.model.api.entity.StoreProdCatListObj;
import com.bratetec.member.model.api.entity.StoreProdListObj;
import com.bratetec.member.ui.adapter.PointBuyAdapter;
import com.bratetec.member.ui.adapter.StoreProdCatAdapter;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaCardDialog;
import com.bratetec.member.ui.dialog.NaConfirmDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaPointBuyLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaPointBuyActivity extends NaBaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key; when true the toolbar shows the menu button, the main tab bar stays
	 * visible and showUnreadMessageIcon returns true.
	 */
	public static final String FROM_MAIN_TAB = "FROM_MAIN_TAB";

	private boolean isFromMainTab = false;

	private NaPointBuyLayout pointBuyLayout;
	public FreeLayout storeLayout;
	public FreeTextView storeButton;
	public FreeTextView giftButton;
	public GridView storeGrid;
	public ListView giftList;
	public ImageView giftImage;

	public FreeLayout eBuyLayout;
	public FreeTextView eBuyTitle;
	public ListView eBuyList;

	public FreeLayout detailLayout;
	public ImageView photoImage;
	public FreeTextView titleText;
	public FreeTextView pointText;
	public WebView descriptionWeb;
	public WebView noticeWeb;
	public FreeEditText amountEdit;
	public FreeTextView exchangeButton;

	/**
	 * Set by the product list click handler and read by the exchange handler for ExPoints and Id;
	 * it is null until a product has been opened.
	 */
	private StoreProdListObj.StoreProd storeProd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the flag already holds the intent value if
		// showUnreadMessageIcon is called during the base class's own setup.
		this.isFromMainTab = getIntent().getBooleanExtra(FROM_MAIN_TAB, false);
		super.onCreate(savedInstanceState);

		// Order matters: setLayout creates pointBuyLayout, findView copies its child views, and
		// setListener needs those copied fields to be non-null.
		setLayout();
		findView();
		setView();
		setListener();
	}

	private void setLayout() {
		setTitle("點數商城");
		getToolbar().setVisibility(View.VISIBLE);
		if (isFromMainTab) {
			getToolbar().showMenuButton();
			getMainTabBar().setVisibility(View.VISIBLE);
		} else {
			getToolbar().showBackButton();
			getMainTabBar().setVisibility(View.GONE);
		}

		pointBuyLayout = new NaPointBuyLayout(this);
		setContentView(pointBuyLayout);
	}

	private void findView() {
		this.storeLayout = this.pointBuyLayout.storeLayout;
		this.storeButton = this.pointBuyLayout.storeButton;
		this.giftButton = this.pointBuyLayout.giftButton;
		this.storeGrid = this.pointBuyLayout.storeGrid;
		this.giftList = this.pointBuyLayout.giftList;
		this.giftImage = this.pointBuyLayout.giftImage;

		this.eBuyLayout = this.pointBuyLayout.eBuyLayout;
		this.eBuyTitle = this.pointBuyLayout.eBuyTitle;
		this.eBuyList = this.pointBuyLayout.eBuyList;

		this.detailLayout = this.pointBuyLayout.detailLayout;
		this.photoImage = this.pointBuyLayout.photoImage;
		this.titleText = this.pointBuyLayout.titleText;
		this.pointText = this.pointBuyLayout.pointText;
		this.descriptionWeb = this.pointBuyLayout.descriptionWeb;
		this.noticeWeb = this.pointBuyLayout.noticeWeb;
		this.amountEdit = this.pointBuyLayout.amountEdit;
		this.exchangeButton = this.pointBuyLayout.exchangeButton;
	}

	/**
	 * Only starts the category request; the grid stays empty until the response arrives on the
	 * main thread.
	 */
	private void setView() {
		// 取得類別選單
		getStoreProdCatListFromServer();
	}

	private void setListener() {
		this.storeButton.setOnClickListener(this);
		this.giftButton.setOnClickListener(this);
		this.giftImage.setOnClickListener(this);
		this.exchangeButton.setOnClickListener(this);

		this.storeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setTitle("電子票券");
				storeLayout.setVisibility(View.GONE);
				eBuyLayout.setVisibility(View.VISIBLE);
				// The cast relies on the grid adapter being the StoreProdCatAdapter built from the
				// sorted category list.
				StoreProdCatListObj.StoreProdCat item = (StoreProdCatListObj.StoreProdCat) storeGrid.getItemAtPosition(position);

				eBuyTitle.setText(item.ProdCatName);
				// The list is not cleared here, so the previous category's products stay visible
				// until the response replaces or clears the adapter.
				getStoreProdListFromServer(item.ProdCatNo);
			}
		});

		this.eBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setTitle("電子票券");
				eBuyLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.VISIBLE);
				// Kept in a field because the exchange button reads it later for the point price
				// and product id.
				storeProd = (StoreProdListObj.StoreProd) eBuyList.getItemAtPosition(position);

				// Set image
				photoImage.setImageResource(R.drawable.pointbuy);
				// The local drawable is set first, so the previous product's photo is not left
				// showing before the loader is asked for the remote image.
				ImageLoader.getInstance(activity, R.drawable.pointbuy).displayImage(storeProd.ProdImage, photoImage);

				titleText.setText(storeProd.ProdName);
				pointText.setText(String.valueOf(storeProd.ExPoints));

				// Use WebView HTML to show string
				descriptionWeb.loadDataWithBaseURL(null, storeProd.ProdDesc, "text/html", "utf-8", null);
				noticeWeb.loadDataWithBaseURL(null, storeProd.Notice, "text/html", "utf-8", null);

				// The quantity resets to 1 each time a product is opened.
				amountEdit.setText("1");
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Each tab branch calls unselectAll to reset both tabs and hide all tab content, then
		// marks and shows only its own.
		if (view.equals(this.storeButton)) {
			unselectAll();

			this.storeButton.setBackgroundResource(R.drawable.tab_selected);
			this.storeGrid.setVisibility(View.VISIBLE);

			// 取得類別選單
			getStoreProdCatListFromServer();

		}
		else if (view.equals(this.giftButton)) {
			unselectAll();

			this.giftButton.setBackgroundResource(R.drawable.tab_selected);
			this.giftImage.setVisibility(View.VISIBLE);

		}
		else if (view.equals(this.giftImage)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gas-points.example/home/Exchange_gift")));


		}
		else if (view.equals(this.exchangeButton)) {
			// Checked before the quantity is parsed, so without member level data no card dialog
			// is offered.
			if (!NaModel.hasValidMemberLevelData()) {
				NaAlertDialog.showSelf(activity, "點數不足");
				return;
			}

			String 数量 = this.amountEdit.getEditableText().toString();

			try {
				// parseInt throws NumberFormatException for empty or non-integer text such as ""
				// or "2.5"; the catch below turns that into the integer-only alert.
				final int count = Integer.parseInt(数量);

				// Total cost for the order; for example a count of 3 at 150 points each gives 450,
				// which is shown in the card dialog and compared with the chosen card's balance.
				final int point = count * storeProd.ExPoints;
				// Valid quantities are 1 to 10; entering 12 resets the field to 10 and shows an
				// alert without exchanging, so the user must tap again.
				if (count <= 0) {
					NaAlertDialog.showSelf(activity, "輸入數量不能為0");

				} else if (count > 10) {
					this.amountEdit.setText("10");
					NaAlertDialog.showSelf(activity, "輸入數量最多為10");

				} else {
					// 顯示卡別選單
					NaCardDialog.showSlef(activity, count, point, new NaCardDialog.OnCardSelectListener() {
						// Called with the chosen card; only a cost strictly above its TotalPoint
						// is refused, so 450 against 450 proceeds and 450 against 449 stops with
						// an alert.
						@Override
						public void onSelect(final MemberLevelsObj.MemberLevelsData cardData) {
							// 檢查是否足夠點數兌換
							if (point > cardData.TotalPoint) {
								NaAlertDialog.showSelf(activity, "點數不足");
								return;
							}

							String cardId = cardData.CardNo;
							String cardType = cardData.CardType;
							String memberId = NaModel.memberReadDataObj.Data.IdNo;
							String productId = String.valueOf(storeProd.Id);

							// Made non-cancelable so it cannot be dismissed while the request
							// runs; doFinally dismisses it on both success and error.
							final Dialog progressDialog = NaProgressDialog.showSelf(activity, "");
							progressDialog.setCanceledOnTouchOutside(false);
							progressDialog.setCancelable(false);
							Disposable disposable = apiRepository.exchangeStoreCouponNormal(cardId, cardType, memberId, productId, count)
									                        .observeOn(AndroidSchedulers.mainThread())
									                        .doFinally(NaProgressDialog::dismissSelf)
									                        .subscribe(obj -> {
										                        // After a successful exchange, NaMemberActivity's
										                        // default data source is set to its server constant.
										                        NaMemberActivity.DEFAULT_FROM_DATA = NaMemberActivity.FROM_DATA_SERVER_WS;

										                        // 成功兌換
										                        NaConfirmDialog.showSelf(activity, "查詢優惠券", "關閉", "商品已儲存至「優惠券」，您可前往查詢或於期限內使用", (dialog, which) -> {
											                        if (which == Dialog.BUTTON_POSITIVE) {
												                        // CLEAR_TOP with the page extra opens the coupon
												                        // screen.
												                        Intent i = new Intent(activity, MyCouponComposeActivity.class);
												                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												                        i.putExtra("BUNDLE_KEY_PAGE", "PAGE_TICKET");
												                        startActivity(i);
												                        // Because finish() is overridden, this call returns
												                        // to the product list while the detail panel is
												                        // showing, rather than closing the activity.
												                        finish();
												                        overridePendingTransition(0, 0);
											                        } else if (which == Dialog.BUTTON_NEGATIVE) {
												                        finish();
											                        }
										                        });
									                        }, error -> {
										                        Timber.e(error);
										                        // 兌換通訊異常 (系統維護中)
										                        NaConfirmDialog.showSelf(activity, "訊息提示", "返回點數商城", "關閉", "系統維護中，請稍後再試", (dialog, which) -> {
											                        if (Dialog.BUTTON_POSITIVE == which) {
												                        finish();
											                        }
										                        });
									                        });

							// Tracked in compositeDisposable along with the category and product
							// requests.
							compositeDisposable.add(disposable);
						}
					});
				}
			} catch (Exception ex) {
				ex.printStackTrace();

				NaAlertDialog.showSelf(activity, "輸入數量錯誤，只能為整數");
			}
		}
	}

	/**
	 * Resets both tab buttons and hides all three tab content views; callers then show only the
	 * one they selected.
	 */
	private void unselectAll() {
		this.storeButton.setBackgroundResource(R.drawable.tab_unselected);
		this.giftButton.setBackgroundResource(R.drawable.tab_unselected);

		this.storeGrid.setVisibility(View.GONE);
		this.giftList.setVisibility(View.GONE);
		this.giftImage.setVisibility(View.GONE);
	}

	// 取得類別選單
	private void getStoreProdCatListFromServer() {
		// A response with null data returns early and keeps the current grid adapter; otherwise
		// categories are sorted ascending by Priority, so priorities 3, 1, 2 display as 1, 2, 3,
		// and Collections.sort is stable, so ties keep server order.
		Disposable disposable = apiRepository.getStoreProductCategories()
				                        .observeOn(AndroidSchedulers.mainThread())
				                        .subscribe(obj -> {
					                        if (obj.Data == null || obj.Data.ProductCats == null) {
						                        return;
					                        }

					                        Collections.sort(obj.Data.ProductCats, (catA, catB) -> {
						                        int compare = Integer.compare(catA.Priority, catB.Priority);
						                        return compare;
					                        });

					                        storeGrid.setAdapter(new StoreProdCatAdapter(activity, obj.Data.ProductCats));

				                        }, e -> {
					                        // Failures are converted by ErrorHandler and handed to
					                        // the base class's handleApiError.
					                        handleApiError(ErrorHandler.convertError(e));
				                        });
		compositeDisposable.add(disposable);
	}

	// 取得商品列表
	private void getStoreProdListFromServer(String catNo) {
		Disposable subscribe = apiRepository.getStoreProductList(catNo)
				                       .observeOn(AndroidSchedulers.mainThread())
				                       .subscribe(obj -> {
					                       // A response without data clears the current list
					                       // adapter.
					                       if (obj.Data == null || obj.Data.Products == null) {
						                       eBuyList.setAdapter(null);
						                       return;
					                       }

					                       // Products are sorted ascending by Priority the same
					                       // way as categories, so ties keep their server order.
					                       Collections.sort(obj.Data.Products, (prodA, prodB) -> {
						                       int compare = Integer.compare(prodA.Priority, prodB.Priority);
						                       return compare;
					                       });

					                       eBuyList.setAdapter(new PointBuyAdapter(activity, obj.Data.Products));
				                       }, e -> {
					                       handleApiError(ErrorHandler.convertError(e));
				                       });
		compositeDisposable.add(subscribe);
	}

	@Override
	public boolean showUnreadMessageIcon() {
		// The unread message icon is shown only when the screen was opened from the main tab.
		return isFromMainTab;
	}

	@Override
	public void finish() {
		// Acts as in-screen back navigation: from the product list it returns to the grid, from
		// the detail panel to the list, and only from the grid does it close the activity; the
		// keyboard is hidden because amountEdit may hold focus.
		if (this.eBuyLayout.isShown()) {
			setTitle("點數商城");
			storeLayout.setVisibility(View.VISIBLE);
			eBuyLayout.setVisibility(View.GONE);

			hideKeyboard(this.amountEdit);

		} else if (this.detailLayout.isShown()) {
			setTitle("電子票券");
			eBuyLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);

			hideKeyboard(this.amountEdit);

		} else
			super.finish();
	}
}
