/*
 * Backs a point-mall home-delivery form by loading county lists, city lists and a saved recipient
 * from the repository, and by holding the form's text fields as LiveData. Each load moves its
 * results to the main thread and sets loadingState to LOADING on subscribe. It sets loadingState
 * to LOADED once the stream ends by success, error or disposal, then publishes to LiveData or logs
 * the error. All subscriptions share one composite that is cleared with the ViewModel.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.model.api.entity.CityObj
import com.bratetec.member.model.api.entity.CountyObj
import com.bratetec.member.model.api.entity.RecipientObj

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class PointMallHomeDeliveryViewModel(private val apiRepository: ApiRepository) : BaseViewModel(){

    /**
     * Created lazily on first use and holds every subscription started here; clearing it in
     * onCleared stops callbacks after the ViewModel ends.
     */
    private val homeDeliveryDisposable by lazy { CompositeDisposable() }

    val countyList:MutableLiveData<CountyObj.CountyData> = MutableLiveData()
    val selectedCounty:MutableLiveData<CountyObj.County> = MutableLiveData()
    val name:MutableLiveData<String> = MutableLiveData()
    val phone:MutableLiveData<String> = MutableLiveData()
    val streetName:MutableLiveData<String> = MutableLiveData()
    val county:MutableLiveData<String> = MutableLiveData()
    val area:MutableLiveData<String> = MutableLiveData()

    val cityList:MutableLiveData<CityObj.CityData> = MutableLiveData()
    val selectedCity:MutableLiveData<CityObj.City> = MutableLiveData()

    val recipient:MutableLiveData<RecipientObj.RecipientData> = MutableLiveData()

    fun loadCountyList() {
        apiRepository.fetchLocationCounties().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{loadingState.value = LoadingState.LOADING}
            .doFinally{loadingState.value = LoadingState.LOADED}
            .subscribe({
                countyList.value = it
                Timber.i("countyList:" + it.countyNames)
            },{
                Timber.e(it)
            }).let { homeDeliveryDisposable.add(it) }
    }

    /**
     * Fills cityList with the districts of the given county; on error, the previous cityList value
     * stays.
     */
    fun getCityList(countyId: String){
        apiRepository.fetchCityDistricts(countyId = countyId).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{loadingState.value = LoadingState.LOADING}
            .doFinally{loadingState.value = LoadingState.LOADED}
            .subscribe({
                cityList.value = it
                Timber.i("cityList:" + it.cityNames)
            },{
                Timber.e(it)
            }).let { homeDeliveryDisposable.add(it) }
    }

    fun getPreviousData(){
        apiRepository.fetchRecipient().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{loadingState.value = LoadingState.LOADING}
            .doFinally{loadingState.value = LoadingState.LOADED}
            .subscribe({
                // Only the Data part of the response is published.
                recipient.value = it.Data
            },{
                Timber.e(it)
                // On failure, observers are notified with null.
                recipient.value = null
            }).let { homeDeliveryDisposable.add(it) }
    }

    fun checkValidData(): Boolean{
        // A null phone makes the safe-call chain yield null, and null != false is true, so it
        // fails. Otherwise the trimmed number must be exactly 10 characters: " 0912345678 "
        // passes, "091234567" fails.
        if(phone.value?.trim()?.isNullOrEmpty() != false || phone.value!!.trim().length != 10){
            return false
        }else if(name.value?.trim()?.isNullOrEmpty() != false){
            return false
        }else if(streetName.value?.trim()?.isNullOrEmpty() != false){
            return false
        }else if(county.value?.trim()?.isNullOrEmpty() != false){
            return false
        }else if(area.value?.trim()?.isNullOrEmpty() != false){
            return false
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        homeDeliveryDisposable.clear()
    }
}
