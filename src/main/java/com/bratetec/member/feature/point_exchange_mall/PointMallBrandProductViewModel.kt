/*
 * Loads the point-exchange store's products and keeps only one product category, ordered by
 * Priority. It exposes that list and the current sort key through LiveData. chooseSort needs a
 * completed getStoreProdByProdCat call to have data, and derives filtered or reordered copies
 * without changing storeAllProd. Every request goes into one CompositeDisposable, which is cleared
 * on each new load and in onCleared.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.model.api.entity.StoreProdListObj
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class PointMallBrandProductViewModel(
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    private val pageDataDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    //LiveData
    val storeAllProd = MutableLiveData<List<StoreProdListObj.StoreProd>>()

    val sort = MutableLiveData<String>()

    fun getStoreProdByProdCat(ProdCatNo: String) {
        // Cancels any earlier request still in flight, so a slower earlier response cannot
        // overwrite the newer category's list.
        pageDataDisposable.clear()

        val disposable = apiRepository.getStoreAllProduct()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe({ response ->
                storeAllProd.value = response.Data.Products
                    .filter { it.ProdCatNo == ProdCatNo }
                    .sortedBy { it.Priority }
                // "All" is not a key that chooseSort checks, so it takes the else branch and
                // returns the list as loaded.
                sort.value = "All"
            }, {
                // Errors are only logged, and storeAllProd keeps its previous value.
                Timber.e(it)
            })

        pageDataDisposable.add(disposable)
    }

    override fun onCleared() {
        pageDataDisposable.clear()
        super.onCleared()
    }

    // Gives an empty list if no product list has been loaded yet
    fun chooseSort(sortStr: String): List<StoreProdListObj.StoreProd> {
        val list = storeAllProd.value
        // Any key is stored, including an unrecognized one, which also returns the list unchanged.
        sort.value = sortStr
        return when (sortStr) {
            "hot" -> {
                list?.filter {
                    it.IsHot == "1"
                }
            }
            "pointAsc" -> {
                list?.sortedBy {
                    it.ExPoints
                }
            }
            "pointDesc" -> {
                list?.sortedByDescending {
                    it.ExPoints
                }
            }
            else -> {
                list
            }
        } ?: emptyList()
    }

}
