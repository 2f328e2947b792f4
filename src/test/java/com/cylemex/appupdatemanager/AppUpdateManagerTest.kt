/*
 * Feeds AppUpdateManager fixed force-update configs and a fixed cloud version through a stub
 * AppVersionSource. It then checks which strategy is picked for installed version 8.0.9: force,
 * suggest or no update.
 */
package com.cylemex.appupdatemanager

import android.app.Application
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateManagerTest {

    private fun check(cloud: String, vararg force: ForceUpdateConfig): AppUpdateStrategy {
        val source = object : AppVersionSource {
            override fun fetchForceUpdateVersions(): Single<ForceUpdateVersionStatus> =
                Single.just(ForceUpdateVersionStatus.Success(force.toList()))

            override fun fetchRealAppVersion(): Single<RealAppVersionStatus> =
                Single.just(RealAppVersionStatus.Success(Version(cloud)))
        }
        // blockingGet waits for the Single, so each check returns the chosen strategy
        // synchronously.
        return AppUpdateManager(source).checkNewVersion("8.0.9", 28).blockingGet()
    }

    @Test
    fun forcesSuggestsOrLeavesTheAppAsItIs() {
        val forced = check("8.2.0", ForceUpdateConfig("8.1.0", 24, "please update"), ForceUpdateConfig("8.2.0", 30))
        // Of the two configs, 8.1.0 with its message is expected rather than 8.2.0, which carries
        // 30 against the 28 passed to checkNewVersion.
        assertEquals(AppUpdateStrategy.ForceUpdate(Version("8.1.0"), "please update").toString(), forced.toString())

        // A force version above the cloud version only suggests the cloud version.
        val suggested = check("8.0.10", ForceUpdateConfig("8.1.0"))
        assertEquals(AppUpdateStrategy.SuggestUpdate::class, suggested::class)
        // 8.0.10 counts as newer than 8.0.9, so versions compare part by part as numbers, not as
        // text.
        assertEquals("8.0.10", suggested.latestVersion.toString())

        val none = check("8.0.9", ForceUpdateConfig("8.0.9"))
        assertEquals(AppUpdateStrategy.NotUpdate::class, none::class)
    }
}
