/*
 * Shows one product category of the point exchange mall: its name, an optional banner carousel, a
 * grid of products and a bottom sheet for choosing the sort order. The category number, name and
 * banners arrive through the fragment arguments, and the product list is fetched through
 * PointMallBrandProductViewModel. The grid is filled whenever storeAllProd changes, and again each
 * time a sort option is picked. Tapping a grid item finds the matching product and hands it to the
 * host activity.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import coil.load

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import com.bratetec.member.model.api.entity.StoreProdListObj

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentPointMallBrandProductsBinding

import you.thiago.carouselview.CarouselView
import you.thiago.carouselview.ImageListener

class PointMallBrandProductFragment () :
    Fragment() {
    /**
     * The banner list is stored as a JSON string because the arguments bundle is what the
     * framework restores when it re-creates the fragment with the no-argument constructor. A null
     * list becomes the JSON text "null", which reads back as a null bannerList.
     */
    constructor(prodCatNo: String, prodCatName: String, bannerList: List<StoreProdCatListObj.Banner>?) : this() {
        arguments = bundleOf("prodCatNo" to prodCatNo, "prodCatName" to prodCatName, "bannerList" to Gson().toJson(bannerList))
    }
    /**
     * The !! throws if the fragment was created without the secondary constructor's arguments.
     */
    private val prodCatNo by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("prodCatNo")!! }
    private val prodCatName by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("prodCatName")!! }
    private val bannerList by lazy(LazyThreadSafetyMode.NONE) {
        Gson().fromJson(requireArguments().getString("bannerList"), Array<StoreProdCatListObj.Banner>::class.java)?.toList()
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentPointMallBrandProductsBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<PointMallBrandProductViewModel>()
    private lateinit var brandProductsGRV: GridView
    private lateinit var brandSortText: TextView
    private lateinit var carouselView: CarouselView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ) = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches only while the ViewModel holds no products. A view rebuilt against the same
        // ViewModel, such as when returning from the back stack, reuses the loaded list.
        if (viewModel.storeAllProd.value == null) viewModel.getStoreProdByProdCat(prodCatNo)
        initGridView()
        initBanner()
        initSortBottomSheet()

        binding.prodCatName.text = prodCatName
        // Assigned after initSortBottomSheet. That order works because brandSortText is only read
        // inside the sheet's click handlers, which run later.
        brandSortText = binding.brandSortText

        // The row id l is compared with each product's Id. If no product matches, the tap is
        // ignored. The cast requires the host to be PointExchangeMallActivity.
        binding.brandProductsGridView.setOnItemClickListener { _, _, _, l ->
            val p = viewModel.storeAllProd.value?.find { it.Id == l.toInt() } ?: return@setOnItemClickListener
            (activity as PointExchangeMallActivity).showProductDetail(p)
        }
    }

    private fun initBanner() {
        carouselView = binding.carouselView
        // A null or empty banner list hides the carousel entirely.
        if (!bannerList.isNullOrEmpty()) {
            // The carousel calls this once per page, and position indexes straight into
            // bannerList. For example, pageCount 3 requests positions 0 to 2.
            val imageListener = ImageListener { position, imageView ->
                imageView!!.load(bannerList!![position].BannerIcon) {
                    placeholder(R.drawable.banner_loading) //loading時的圖片
                    error(R.drawable.banner_loading) //錯誤時的圖片
                }
            }
            carouselView.setImageListener(imageListener)
            carouselView.pageCount = bannerList!!.size
        } else {
            carouselView.visibility = View.GONE
        }
    }

    private fun initGridView() {
        brandProductsGRV = binding.brandProductsGridView
        // Runs on every new product list. If a sort was already chosen, the list comes from
        // chooseSort with that key instead of the raw list. A null list posted with no sort set
        // throws at catList!!.
        viewModel.storeAllProd.observe(viewLifecycleOwner) { catList ->
            val list = viewModel.sort.value?.let { viewModel.chooseSort(it) } ?: catList!!
            brandProductsGRV.adapter = PointExchangeMallProductsAdapter(list, requireActivity())
        }
    }

    private fun initSortBottomSheet() {
        binding.brandProductSortBtn.setOnClickListener {
            // A new layout and a new dialog are built on every tap, so no selection state carries
            // over except what viewModel.sort holds.
            val bottomSheetLayout = layoutInflater.inflate(
                R.layout.bottom_sheet_product_sort, binding.root, false
            )
            val bottomSheetDialog =
                BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme)

            val productAll = bottomSheetLayout.findViewById<TextView>(R.id.productAll)!!
            val allSelect = bottomSheetLayout.findViewById<ImageView>(R.id.allSelect)!!
            val allLinear = bottomSheetLayout.findViewById<LinearLayout>(R.id.allLinear)!!
            val hot = bottomSheetLayout.findViewById<TextView>(R.id.hot)!!
            val hotSelect = bottomSheetLayout.findViewById<ImageView>(R.id.hotSelect)!!
            val hotLinear = bottomSheetLayout.findViewById<LinearLayout>(R.id.hotLinear)!!
            val pointDesc = bottomSheetLayout.findViewById<TextView>(R.id.pointDesc)!!
            val pointDescSelect = bottomSheetLayout.findViewById<ImageView>(R.id.pointDescSelect)!!
            val pointDescLinear = bottomSheetLayout.findViewById<LinearLayout>(R.id.pointDescLinear)!!
            val pointAsc = bottomSheetLayout.findViewById<TextView>(R.id.pointAsc)!!
            val pointAscSelect = bottomSheetLayout.findViewById<ImageView>(R.id.pointAscSelect)!!
            val pointAscLinear = bottomSheetLayout.findViewById<LinearLayout>(R.id.pointAscLinear)!!
            // Highlights the current sort option and shows its check mark. A null or unrecognised
            // sort value falls to the else branch, so "All" is marked by default.
            when (viewModel.sort.value) {
                "hot" -> {
                    hot.setTextColor(Color.parseColor("#EA5514"))
                    hotSelect.visibility = View.VISIBLE
                }
                "pointDesc" -> {
                    pointDesc.setTextColor(Color.parseColor("#EA5514"))
                    pointDescSelect.visibility = View.VISIBLE
                }
                "pointAsc" -> {
                    pointAsc.setTextColor(Color.parseColor("#EA5514"))
                    pointAscSelect.visibility = View.VISIBLE
                }
                else -> {
                    productAll.setTextColor(Color.parseColor("#EA5514"))
                    allSelect.visibility = View.VISIBLE
                }
            }
            bottomSheetDialog.setContentView(bottomSheetLayout)
            bottomSheetDialog.show()

            // Each option follows the same steps: copy its label into brandSortText, ask
            // chooseSort for the list in that order, replace the grid adapter, then close the
            // sheet. The key strings match the cases checked above, except that "All" is reached
            // through else.
            allLinear.setOnClickListener {
                brandSortText.text = productAll.text
                updateGridView(viewModel.chooseSort("All"))
                bottomSheetDialog.dismiss()
            }
            hotLinear.setOnClickListener {
                brandSortText.text = hot.text
                updateGridView(viewModel.chooseSort("hot"))
                bottomSheetDialog.dismiss()
            }
            pointDescLinear.setOnClickListener {
                brandSortText.text = pointDesc.text
                updateGridView(viewModel.chooseSort("pointDesc"))
                bottomSheetDialog.dismiss()
            }
            pointAscLinear.setOnClickListener {
                brandSortText.text = pointAsc.text
                updateGridView(viewModel.chooseSort("pointAsc"))
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Replaces the adapter rather than updating the existing one, so the grid is rebuilt from the
     * given list.
     */
    private fun updateGridView(catList: List<StoreProdListObj.StoreProd>) {
        binding.brandProductsGridView.adapter =
            PointExchangeMallProductsAdapter(catList, requireActivity())
    }
}
