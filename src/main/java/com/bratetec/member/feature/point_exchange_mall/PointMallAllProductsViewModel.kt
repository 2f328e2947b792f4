/*
 * Fetches the point-mall products and product types from ApiRepository, delivers results on the
 * main thread and exposes them as LiveData, together with the current type and sort choice. Both
 * loads set the shared loadingState to LOADING on subscribe and LOADED when they finish, and both
 * reset type to "All". Errors are only logged. filterAndSort works on the product list held in
 * memory, so it returns nothing until getStoreAllProdList has delivered.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.StoreProdListObj
import com.bratetec.member.model.api.entity.StoreProdTypeListObj
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class PointMallAllProductsViewModel(private val apiRepository: ApiRepository) : BaseViewModel() {

    /**
     * Holds only the product-list request, so a reload can clear it without touching the type-list
     * request.
     */
    private val pageDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val storeAllProd = MutableLiveData<List<StoreProdListObj.StoreProd>>()

    val typeFilter = MutableLiveData<List<StoreProdTypeListObj.StoreProdType>>()

    val type = MutableLiveData<String>()

    val sort = MutableLiveData<String>()

    fun getStoreAllProdList() {
        // Disposing any in-flight product request first keeps an older response from overwriting a
        // newer one.
        pageDataDisposable.clear()
        val disposable = apiRepository.getStoreAllProduct()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { obj ->
                    storeAllProd.value = obj.Data.Products.sortedBy { it.Priority }

                    // Each load resets the filter to "All" and clears the sort, matching the Priority order.
                    type.value = "All"
                    sort.value = null
                },
                { e ->
                    Timber.e(e)
                }
            )
        pageDataDisposable.add(disposable)
    }

    fun getProdTypeList() {
        val disposable = apiRepository.getStoreTypeList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                { obj ->
                    typeFilter.value = obj.Data.ProductTypes

                    type.value = "All"
                },
                { e ->
                    Timber.e(e)
                }
            )
        disposable.bind(this)
    }

    /**
     * Writes the chosen type and sort to LiveData before filtering, even when no products are
     * loaded yet.
     */
    fun filterAndSort(prodType: String, sortStr: String): List<StoreProdListObj.StoreProd> {
        type.value = prodType
        sort.value = sortStr

        // Before the first successful load this returns an empty list.
        var filterList = storeAllProd.value ?: return emptyList()

        if (prodType != "All")
            filterList = filterList.filter { it.ProdType == prodType }

        // The sorts are stable, so items with equal keys keep their Priority order, and an unknown
        // sort key keeps that order unchanged.
        return when (sortStr) {
            "pointDesc" -> filterList.sortedByDescending { it.ExPoints }
            "pointAsc" -> filterList.sortedBy { it.ExPoints }
            "hot" -> filterList.sortedByDescending { it.IsHot.toInt() }
            else -> filterList
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a pending product-list request when the ViewModel is destroyed.
        pageDataDisposable.clear()
    }
}
