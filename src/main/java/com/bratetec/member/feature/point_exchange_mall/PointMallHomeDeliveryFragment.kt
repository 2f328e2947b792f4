/*
 * Collects a home-delivery recipient's name, phone, county, area and street for a point-mall
 * product exchange. Each field is mirrored into PointMallHomeDeliveryViewModel, and the submit
 * button is recolored after every change. The product, quantity and points arrive through the
 * arguments bundle built by the secondary constructor. On first view creation it asks the view
 * model for the county list and the previous recipient; the recipient observer fills the form and,
 * when the stored county is listed, requests that county's cities, whose observer then selects the
 * stored area. The county and area pickers drive the same chain by hand, and the submit button
 * hands the entered text to PointExchangeMallActivity once the view model reports the data valid.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.model.api.entity.StoreProdListObj
import com.bratetec.member.ui.dialog.NaAlertDialog
import com.bratetec.member.ui.dialog.NaSingleSelectDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentPointMallHomeDeliveryBinding

class PointMallHomeDeliveryFragment(): Fragment() {
    /**
     * Values go into the arguments bundle rather than fields because the system recreates
     * fragments through the empty constructor and restores only the arguments.
     */
    constructor(product: StoreProdListObj.StoreProd, changeNum: String, changePoint: String) : this() {
        arguments = bundleOf("product" to product, "changeNum" to changeNum, "changePoint" to changePoint)
    }
    /**
     * Each value is read lazily on first access; the !! throws if the fragment was built without
     * the secondary constructor, so the key is missing.
     */
    private val product by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<StoreProdListObj.StoreProd>("product")!! }
    private val changeNum by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("changeNum")!! }
    private val changePoint by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("changePoint")!! }
    /**
     * The binding is inflated once per fragment instance, so every onCreateView call returns the
     * same root view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPointMallHomeDeliveryBinding.inflate(layoutInflater)
    }
    private val viewModel: PointMallHomeDeliveryViewModel by viewModel()
    /**
     * Set only by a successful submit; while true, initViewModel skips reloading the county list
     * and the previous recipient, so coming back keeps what the view model already holds.
     */
    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    /**
     * initView runs first so the text watchers are attached before the recipient observer calls
     * setText; those prefilled values therefore also pass through the watchers into the view
     * model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initViewModel()
    }

    private fun initViewModel() {

        // The progress bar is shown only while the state is LOADING, and only when the host is a
        // BaseActivity.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showProgressbar(it == LoadingState.LOADING)
        }

        // Name and phone are always prefilled, but the address is prefilled only if the county
        // list has already loaded and contains Address1; otherwise the county, street and area
        // stay empty.
        viewModel.recipient.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.receiverName.setText(it.Recipient?.Name)
                viewModel.name.value = it.Recipient?.Name
                binding.phoneNumber.setText(it.Recipient?.Phone)
                viewModel.phone.value = it.Recipient?.Phone

                val countyData = viewModel.countyList.value
                val county = it.Recipient?.Address1

                if (countyData?.countyNames?.contains(county) == true) {
                    val data = countyData.Counties.firstOrNull { q -> q.CountyName == county }
                    viewModel.selectedCounty.value = data
                    binding.countyText.setText(data?.CountyName)
                    viewModel.county.value = data?.CountyName

                    val streetName = it.Recipient?.Address3
                    viewModel.streetName.value = streetName
                    binding.streetName.setText(streetName)
                    // Requests the cities of the matched county; the cityList observer below then
                    // looks for Address2 among them.
                    viewModel.getCityList("${data?.Id}")
                }
            }
            checkValid()
        }

        // The area is preselected only while recipient is non-null; picking a county by hand
        // clears recipient, so the city list it loads leaves the area for the user to choose.
        viewModel.cityList.observe(viewLifecycleOwner) {
            val recipient = viewModel.recipient.value
            val cityList = it.cityNames

            if (recipient != null) {
                if (cityList.contains(recipient.Recipient?.Address2)) {
                    val cityData = it.Cities.firstOrNull { q -> q.CityName == recipient.Recipient?.Address2 }
                    viewModel.selectedCity.value = cityData
                    binding.areaText.setText(cityData?.CityName)
                    viewModel.area.value = cityData?.CityName
                }
                checkValid()
            }
        }

        // Loading happens only until a submit has succeeded, so the stored recipient does not
        // overwrite a form the user already sent.
        if (!isInitialized) {
            viewModel.loadCountyList()
            viewModel.getPreviousData()
        }

    }

    private fun initView() {
        val accentColor = requireContext().resources.getColor(R.color.orange)
        val arrowCounty = binding.countyArrow
        val arrowArea = binding.areaArrow
        val areaBottomLine = binding.areaBottomLine
        val countyBottomLine = binding.countyBottomLine

        // The county underline starts highlighted because county is the first choice the user must
        // make.
        countyBottomLine.setBackgroundColor(Color.parseColor("#ea5514"))
        arrowCounty.setColorFilter(accentColor)
        arrowArea.setColorFilter(accentColor)

        val countyText = binding.countyText
        val areaText = binding.areaText
        val phoneText = binding.phoneNumber

        // The dialog opens only after the county list has loaded; before that a tap does nothing.
        binding.countyRelative.setOnClickListener {
            val countyData = viewModel.countyList.value
            if (countyData != null) {
                countyBottomLine.setBackgroundColor(Color.parseColor("#ea5514"))
                areaBottomLine.setBackgroundColor(Color.parseColor("#C8C8C8"))
                arrowCounty.visibility = View.VISIBLE
                arrowArea.visibility = View.GONE

                try {
                    // The chosen index maps straight into Counties, so countyNames must list the
                    // counties in the same order. Choosing a county clears the area and the
                    // recipient so that no stale area is restored, then reloads the cities.
                    NaSingleSelectDialog.showSlef(activity, "", countyData.countyNames) {
                        val item = countyData.Counties[it]
                        viewModel.selectedCounty.value = item
                        val value = viewModel.selectedCounty.value
                        countyText.text = value?.CountyName
                        viewModel.county.value = value?.CountyName
                        areaText.text = ""
                        viewModel.area.value = ""
                        viewModel.recipient.value = null
                        checkValid()
                        viewModel.getCityList("${value?.Id}")
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }

        binding.areaRelative.setOnClickListener {
            val cityData = viewModel.cityList.value

            // An area needs a selected county first; without one an alert is shown and nothing
            // else happens.
            if (viewModel.selectedCounty.value == null) {
                NaAlertDialog.showSelf(activity, "請選選擇縣市")
                return@setOnClickListener
            }

            // If the city list for the county has not arrived yet, the tap is ignored.
            if (cityData != null) {
                countyBottomLine.setBackgroundColor(Color.parseColor("#C8C8C8"))
                areaBottomLine.setBackgroundColor(Color.parseColor("#ea5514"))
                arrowCounty.visibility = View.GONE
                arrowArea.visibility = View.VISIBLE
                NaSingleSelectDialog.showSlef(activity, "", cityData.cityNames) {
                    // As with counties, the index relies on cityNames following the order of
                    // Cities.
                    viewModel.selectedCity.value = cityData.Cities[it]
                    areaText.setText(cityData.Cities[it].CityName)
                    viewModel.area.value = cityData.Cities[it].CityName
                    checkValid()
                }
            }
        }

        // Only afterTextChanged changes state; the other two callbacks just log.
        binding.receiverName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Timber.i("beforeTextChanged" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.i("onTextChanged" + s)
            }

            override fun afterTextChanged(s: Editable?) {
                Timber.i("afterTextChanged" + s)
                viewModel.name.value = s.toString()
                checkValid()
            }
        })

        // afterTextChanged stores the text as it appears in the field at that moment.
        binding.phoneNumber.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Timber.i("beforeTextChanged" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.i("onTextChanged" + s)
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.phone.value = s.toString()
                checkValid()
            }
        })

        binding.streetName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Timber.i("beforeTextChanged" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.i("onTextChanged" + s)
            }

            override fun afterTextChanged(s: Editable?) {
                Timber.i("afterTextChanged" + s)
                viewModel.streetName.value= s.toString()
                checkValid()
            }
        })

        // The strings are read from the views for the activity, but validity comes only from the
        // view model's copies of the same fields.
        binding.homeDeliveryInfoBtn.setOnClickListener {
            val itemName = binding.receiverName.text.toString()
            val itemPhone=binding.phoneNumber.text.toString()
            val itemAddress=binding.streetName.text.toString()
            val itemCounty=binding.countyText.text.toString()
            val itemArea=binding.areaText.text.toString()

            if (viewModel.checkValidData()) {
                // Marking the fragment initialized and clearing the recipient keep a later return
                // to this screen from reloading and refilling the form. The host must be
                // PointExchangeMallActivity or the cast throws.
                isInitialized = true
                viewModel.recipient.value = null


                (activity as PointExchangeMallActivity).showHomeDeliveryExchange(product, changeNum, changePoint,
                itemName, itemPhone, itemCounty, itemArea, itemAddress)
            }
        }
    }

    /**
     * If all information are all validated then allow click event, otherwise disable it.
     */
    fun checkValid() {
        // Only the button background changes here; the click stays enabled, and the submit handler
        // re-checks checkValidData itself.
        val isValid = viewModel.checkValidData()
        val name = viewModel.name.value
        val phone = viewModel.phone.value
        val county = viewModel.county.value
        val city = viewModel.area.value
        val streetName = viewModel.streetName.value
        Timber.i("isValid: $isValid, name: $name, phone: $phone, county: $county, city: $city, street: $streetName")

        if (isValid){
            binding.homeDeliveryInfoBtn.setBackgroundResource(R.drawable.bg_app_button_blue)
        }  else {
            binding.homeDeliveryInfoBtn.setBackgroundResource(R.drawable.round_gray_background)
        }
    }
}
