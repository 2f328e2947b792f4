package stub.launcher

import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the map engine of Google Play services, which the device provides and Robolectric lacks: the
 * map fragment hands its callback a GoogleMap, and the camera factory is set up as the maps initializer does.
 * The engine takes every call and draws nothing; its answers are the empty ones (no marker, no location of its
 * own, layers off), so the app reads the position from the device's LocationManager.
 */
@Implements(SupportMapFragment::class)
class PlayServicesMap {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        CameraUpdateFactory.zza(engine(ICameraUpdateFactoryDelegate::class.java))
        val map = GoogleMap(engine(IGoogleMapDelegate::class.java))
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    private fun <T> engine(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Float.TYPE -> 0f
            java.lang.Integer.TYPE -> 0
            IObjectWrapper::class.java -> ObjectWrapper.wrap<Any>(args?.toList() ?: emptyList<Any>())
            else -> null
        }
    })
}
