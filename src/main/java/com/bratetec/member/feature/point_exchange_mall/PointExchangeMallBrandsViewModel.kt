/*
 * Loads store product categories and keeps the full list, sorted by Priority, in storeProdCats. A
 * successful load sets prodCatsFilter to "0", meaning no filter. chooseFilter records the chosen
 * type and returns matching items from the stored list. Before any load completes, it returns an
 * empty list. Requests live in one CompositeDisposable, which is cleared before each load and in
 * onCleared.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class PointExchangeMallBrandsViewModel(private val apiRepository: ApiRepository) : BaseViewModel() {

    private val pageDataDisposable by lazy {
        CompositeDisposable()
    }

    val storeProdCats = MutableLiveData<List<StoreProdCatListObj.StoreProdCat>>()
    val prodCatsFilter = MutableLiveData<String>()

    fun getStoreProdCatListFromServer() {
        // Disposing earlier requests first means only the latest load can write results.
        pageDataDisposable.clear()

        pageDataDisposable.add(
            apiRepository.getStoreProductCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe({
                    // sortedBy is stable, so categories with equal Priority keep the server's
                    // order.
                    val datas = it.Data.ProductCats.sortedBy { prodCat -> prodCat.Priority }
                    storeProdCats.value = datas // 設定列表初始資料
                    prodCatsFilter.value = "0" // 設定篩選的資料
                }, Timber::e)
        )
    }

    /**
     * With types "1", "1", "2", passing "1" returns the two matching items, "0" returns all three,
     * and an unknown type returns an empty list.
     */
    fun chooseFilter(catType: String): List<StoreProdCatListObj.StoreProdCat> {
        prodCatsFilter.value = catType
        return storeProdCats.value?.let { list ->
            if (catType == "0") {
                list // 如果catType為"0"，直接回傳完整列表
            } else {
                list.filter { it.ProdCatType == catType }
            }
        } ?: listOf()
    }

    override fun onCleared() {
        super.onCleared()
        pageDataDisposable.clear()
    }
}
