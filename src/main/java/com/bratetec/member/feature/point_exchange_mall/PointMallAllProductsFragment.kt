/*
 * Shows the point-mall product list in a grid and lets the user narrow it by product type and
 * reorder it through two bottom sheets. The full list comes from the view model's storeAllProd
 * LiveData, and each emission replaces the grid adapter. Each sheet is inflated fresh on every
 * button tap, marks the choice currently held in viewModel.type or viewModel.sort, and on a pick
 * passes the chosen value plus the other one to filterAndSort, then shows the returned list.
 * Tapping a grid cell looks the product up by id and hands it to the host activity.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bratetec.member.model.api.entity.StoreProdListObj
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentPointMallAllProductsBinding
import timber.log.Timber

class PointMallAllProductsFragment : Fragment() {
    /**
     * Lazy with no locking, so it is built on first access, which happens on the main thread in
     * onCreateView; every later access reuses the same binding instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentPointMallAllProductsBinding.inflate(layoutInflater) }

    /**
     * Set in initGridView before the observer can fire, because the observer writes to it.
     */
    lateinit var productsGRV: GridView
    private val viewModel: PointMallAllProductsViewModel by viewModel()
    /**
     * Assigned in onViewCreated after initSortBottomSheet, which is fine because the sort sheet's
     * click handlers only read it after a user tap.
     */
    lateinit var allProductSortText: TextView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {

        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is started before the observer is registered; LiveData still delivers its
        // latest value once the observer becomes active, so this order loses no result.
        viewModel.getStoreAllProdList()

        initGridView()
        initProductTypeFilter()
        initSortBottomSheet()

        allProductSortText = binding.allProductSortText

        // The id passed here is whatever the adapter reports for that cell, and it is matched
        // against StoreProd.Id after narrowing to Int.
        binding.allProductsGridView.setOnItemClickListener { parent, view, position, id ->
            Timber.e("Product Id: " + id)
            val prod =
                viewModel.storeAllProd.value?.find { storeProd -> storeProd.Id == id.toInt() }
            if (prod != null) {
                (activity as PointExchangeMallActivity).showProductDetail(prod)
            } else {
                // Only reached when no product has a matching Id, so prod is always null in this
                // log.
                Timber.e("Product : " + prod)
            }
        }

    }

    private fun initGridView() {
        productsGRV = binding.allProductsGridView
        // Each emission builds a new adapter over the whole list, so a later emission replaces any
        // filtered or sorted list that updateGridView showed.
        viewModel.storeAllProd.observe(viewLifecycleOwner) {
            val adapter = PointExchangeMallProductsAdapter(it, requireActivity())
            productsGRV.adapter = adapter
        }

    }

    private fun initProductTypeFilter() {
        val filterBtn = binding.productsFilterBtn
        filterBtn.setOnClickListener {
            // Passing binding.root with attachToRoot false lets the sheet's layout params resolve
            // without adding the sheet to the fragment's layout.
            val sheetView = layoutInflater.inflate(
                R.layout.bottom_sheet_product_filter,
                binding.root,
                false
            )
            val mBottomSheetDialog = BottomSheetDialog(
                requireActivity(), R.style.AppBottomSheetDialogTheme
            )

            val productAll = sheetView.findViewById<TextView>(R.id.productAll)!!
            val productAllSelect = sheetView.findViewById<ImageView>(R.id.productAllSelect)!!
            val productAllLinear = sheetView.findViewById<LinearLayout>(R.id.productAllLinear)!!

            val food = sheetView.findViewById<TextView>(R.id.food)!!
            val foodSelect = sheetView.findViewById<ImageView>(R.id.foodSelect)!!
            val foodLinear = sheetView.findViewById<LinearLayout>(R.id.foodLinear)!!

            val necessary = sheetView.findViewById<TextView>(R.id.necessary)!!
            val necessarySelect = sheetView.findViewById<ImageView>(R.id.necessarySelect)!!
            val necessaryLinear = sheetView.findViewById<LinearLayout>(R.id.necessaryLinear)!!

            val carLife = sheetView.findViewById<TextView>(R.id.carLife)!!
            val carLifeSelect = sheetView.findViewById<ImageView>(R.id.carLifeSelect)!!
            val carLifeLinear = sheetView.findViewById<LinearLayout>(R.id.carLifeLinear)!!

            val exchange = sheetView.findViewById<TextView>(R.id.exchange)!!
            val exchangeSelect = sheetView.findViewById<ImageView>(R.id.exchangeSelect)!!
            val exchangeLinear = sheetView.findViewById<LinearLayout>(R.id.exchangeLinear)!!

            val coupon = sheetView.findViewById<TextView>(R.id.coupon)!!
            val couponSelect = sheetView.findViewById<ImageView>(R.id.couponSelect)!!
            val couponLinear = sheetView.findViewById<LinearLayout>(R.id.couponLinear)!!

            //Set Default state
            when (viewModel.type.value) {
                "Food" -> {
                    food.setTextColor(Color.parseColor("#EA5514"))
                    foodSelect.visibility = View.VISIBLE
                }
                "Necessary" -> {
                    necessary.setTextColor(Color.parseColor("#EA5514"))
                    necessarySelect.visibility = View.VISIBLE
                }
                "CarLife" -> {
                    carLife.setTextColor(Color.parseColor("#EA5514"))
                    carLifeSelect.visibility = View.VISIBLE
                }
                "Exchange" -> {
                    exchange.setTextColor(Color.parseColor("#EA5514"))
                    exchangeSelect.visibility = View.VISIBLE
                }
                "Coupon" -> {
                    coupon.setTextColor(Color.parseColor("#EA5514"))
                    couponSelect.visibility = View.VISIBLE
                }
                else -> {
                    productAll.setTextColor(Color.parseColor("#EA5514"))
                    productAllSelect.visibility = View.VISIBLE
                }
            }
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.show()

            productAllLinear.setOnClickListener {
                // Keeps the current sort, falling back to "All" when none has been chosen, so
                // changing type does not reset the ordering.
                updateGridView(
                    viewModel.filterAndSort(
                        "All",
                        viewModel.sort.value ?: "All"
                    )
                )
                // Dismissing after updating means the new grid is already in place when the sheet
                // closes.
                mBottomSheetDialog.dismiss()
            }
            foodLinear.setOnClickListener {
                // Each type row follows the same pattern: its type string plus the current sort go
                // to filterAndSort, and the result replaces the adapter.
                updateGridView(
                    viewModel.filterAndSort(
                        "Food",
                        viewModel.sort.value ?: "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            necessaryLinear.setOnClickListener {

                updateGridView(
                    viewModel.filterAndSort(
                        "Necessary",
                        viewModel.sort.value ?: "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            carLifeLinear.setOnClickListener {
                updateGridView(
                    viewModel.filterAndSort(
                        "CarLife",
                        viewModel.sort.value ?: "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            exchangeLinear.setOnClickListener {
                updateGridView(
                    viewModel.filterAndSort(
                        "Exchange",
                        viewModel.sort.value ?: "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            couponLinear.setOnClickListener {
                updateGridView(
                    viewModel.filterAndSort(
                        "Coupon",
                        viewModel.sort.value ?: "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
        }
    }

    private fun initSortBottomSheet() {
        val sortBtn = binding.allProductsSortBtn
        sortBtn.setOnClickListener {
            // Built on every tap, so the highlighted row always reflects viewModel.sort as it is
            // at that moment.
            val sheetView = layoutInflater.inflate(
                R.layout.bottom_sheet_product_sort,
                binding.root,
                false
            )
            val mBottomSheetDialog = BottomSheetDialog(
                requireActivity(), R.style.AppBottomSheetDialogTheme
            )

            // The names here do not follow the view ids: pointDESC holds R.id.productAll, pointASC
            // holds R.id.hot, recomend holds R.id.pointDesc and hot holds R.id.pointAsc.
            val pointDESC = sheetView.findViewById<TextView>(R.id.productAll)!!
            val pointASC = sheetView.findViewById<TextView>(R.id.hot)!!
            val recomend = sheetView.findViewById<TextView>(R.id.pointDesc)!!
            val hot = sheetView.findViewById<TextView>(R.id.pointAsc)!!

            val pointDESCSelect = sheetView.findViewById<ImageView>(R.id.allSelect)!!
            val pointASCSelect = sheetView.findViewById<ImageView>(R.id.hotSelect)!!
            val recomendSelect = sheetView.findViewById<ImageView>(R.id.pointDescSelect)!!
            val hotSelect = sheetView.findViewById<ImageView>(R.id.pointAscSelect)!!

            val allLinear = sheetView.findViewById<LinearLayout>(R.id.allLinear)!!
            val hotLinear = sheetView.findViewById<LinearLayout>(R.id.hotLinear)!!
            val pointDescLinear = sheetView.findViewById<LinearLayout>(R.id.pointDescLinear)!!
            val pointAscLinear = sheetView.findViewById<LinearLayout>(R.id.pointAscLinear)!!

            //set Default State
            when (viewModel.sort.value) {
                "hot" -> {
                    pointASC.setTextColor(Color.parseColor("#EA5514"))
                    pointASCSelect.visibility = View.VISIBLE
                }
                "pointDesc" -> {
                    recomend.setTextColor(Color.parseColor("#EA5514"))
                    recomendSelect.visibility = View.VISIBLE
                }
                "pointAsc" -> {
                    hot.setTextColor(Color.parseColor("#EA5514"))
                    hotSelect.visibility = View.VISIBLE
                }
                else -> {
                    pointDESC.setTextColor(Color.parseColor("#EA5514"))
                    pointDESCSelect.visibility = View.VISIBLE
                }
            }

            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.show()

            allLinear.setOnClickListener {
                // The label copies the tapped row's own text, so the header shows whatever wording
                // the sheet layout gives that option.
                allProductSortText.text = pointDESC.text
                updateGridView(
                    viewModel.filterAndSort(
                        viewModel.type.value ?: "All",
                        "All"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            hotLinear.setOnClickListener {
                // Writes the text of R.id.hot, held in pointASC, and requests the "hot" ordering.
                allProductSortText.text = pointASC.text
                updateGridView(
                    viewModel.filterAndSort(
                        viewModel.type.value ?: "All",
                        "hot"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
            pointDescLinear.setOnClickListener {
                // Writes the text of R.id.pointDesc, held in recomend, and requests the
                // "pointDesc" ordering.
                allProductSortText.text = recomend.text
                updateGridView(
                    viewModel.filterAndSort(
                        viewModel.type.value ?: "All",
                        "pointDesc"
                    )
                )
                mBottomSheetDialog.dismiss()
            }

            pointAscLinear.setOnClickListener {
                // Writes the text of R.id.pointAsc, held in hot, and requests the "pointAsc"
                // ordering.
                allProductSortText.text = hot.text
                updateGridView(
                    viewModel.filterAndSort(
                        viewModel.type.value ?: "All",
                        "pointAsc"
                    )
                )
                mBottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Swaps in a new adapter over the given list without touching storeAllProd, so the item click
     * lookup still searches the full list. An empty list leaves an empty grid.
     */
    private fun updateGridView(catList: List<StoreProdListObj.StoreProd>) {
        val adapter = PointExchangeMallProductsAdapter(catList, requireActivity())
        binding.allProductsGridView.adapter = adapter
    }


}
