/*
 * Builds Firebase Analytics events for ad calls and ad displays. Both log methods get the same
 * bundle from buildEventBundle, which holds app name, OS, version, release market and installer
 * values. Each then logs the event under a fixed prefix joined with the caller's event name. The
 * companion's name and key constants are private and are read through getters.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.ads.ui.R
import app.messaging.AppSettings
import app.util.PackageInfoProvider
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsEvents {
    companion object AnalyticsTracker {
        /**
         * Prefixes joined to the caller's name in the log methods; for example, AdCall plus MobBan
         * gives the event AdCallMobBan.
         */
        private val adCallEvent: String = "AdCall"
        private val adShowEvent: String = "AdShow"
        private val adFailEvent: String = "AdFail"
        private val wadInterEvent: String = "WadInt"
        private val wadBannerEvent: String = "WadBan"
        private val wadRectEvent: String = "WadRec"
        private val mobInterEvent: String = "MobInt"
        private val mobBannerEvent: String = "MobBan"
        private val mobRectEvent: String = "MobRec"
        private val caulyInterEvent: String = "CaulyInt"
        private val caulyBannerEvent: String = "CaulyBan"
        private val caulyRectEvent: String = "CaulyRect"

        private val appNameKey: String = "APP_NAME"
        private val appNameFcmKey: String = "APP_NAME_FCM"
        private val appNameAppVersionKey: String = "APP_NAME_APP_VERSION"
        private val appNameOsVersionKey: String = "APP_NAME_OS_VERSION"
        private val appReleaseMarketKey: String = "APP_RELEASE_MARKET"
        private val appReleaseMarketAppNameKey = "APP_RELEASE_MARKET_APP_NAME"
        // 값: 앱 이름_배포 마켓_설치 패키지명(점은 언더스코어로 치환)
        private val appNameReleaseMarketInstallPkgKey: String = "APP_NAME_RELEASE_MARKET_INSTALLPKG"

        fun getAdCallEvent(): String {
            return adCallEvent
        }

        fun getAdShowEvent(): String {
            return adShowEvent
        }

        fun getAppNameKey(): String {
            return appNameKey
        }

        fun getAppVersionKey(): String {
            return appNameAppVersionKey
        }

        fun getAppNameFcmKey(): String {
            return appNameFcmKey
        }

        fun getOsVersionKey(): String {
            return appNameOsVersionKey
        }

        fun getInstallPkgKey(): String {
            return appNameReleaseMarketInstallPkgKey
        }

        fun getReleaseMarketKey(): String {
            return appReleaseMarketKey
        }

        fun getReleaseMarketAppNameKey(): String {
            return appReleaseMarketAppNameKey
        }

        fun getMobBannerEvent(): String {
            return mobBannerEvent
        }

        fun getMobInterEvent(): String {
            return mobInterEvent
        }

        /**
         * 이벤트 전송 시 공통으로 추가되는 Bundle 키-값 쌍 구성:
         * - APP_NAME
         * - APP_NAME_OS_VERSION
         * - APP_NAME_APP_VERSION
         * - APP_NAME_FCM
         * - APP_RELEASE_MARKET
         * - APP_NAME_APP_RELEASE_MARKET
         * - APP_RELEASE_MARKET_APP_NAME
         * - APP_NAME_RELEASE_MARKET_INSTALLPKG
         * - ad_platform
         */
        fun buildEventBundle(context: Context): Bundle {
            // For an installer named a.b.c, the install-package value becomes a_b_c, so the
            // INSTALLPKG key gets appname_market_a_b_c.
            val installerPackageName = PackageInfoProvider.getReader(context).installerPackageName
            // 패키지명의 점을 언더스코어로 치환
            val installPkg = installerPackageName.replace("\\.".toRegex(), "_")

            val bundle: Bundle = Bundle()
            bundle.putString(
                getAppNameKey(),
                context.getString(R.string.app_name)
            )
            // Joins the app name, OS release, SDK level and codename, so MyApp on release 14, SDK
            // 34, codename REL gives MyApp_14_(34_REL).
            bundle.putString(
                getOsVersionKey(),
                context.getString(R.string.app_name) +
                        "_" + Build.VERSION.RELEASE +
                        "_" + "(" + Build.VERSION.SDK_INT + "_" + Build.VERSION.CODENAME + ")")
            bundle.putString(
                getAppVersionKey(),
                context.getString(R.string.app_name) +
                "_" + PackageInfoProvider.getReader(context).versionName)
            // The FCM name comes from its own string resource, not from app_name.
            bundle.putString(getAppNameFcmKey(), context.getString(R.string.app_name_fcm))
            bundle.putString(getReleaseMarketKey(), AppSettings.getInstance(context).getReleaseMarket())
            // This key is built at run time as APP_NAME plus an underscore plus
            // APP_RELEASE_MARKET, giving APP_NAME_APP_RELEASE_MARKET with the value
            // appname_market.
            bundle.putString(getAppNameKey() + "_" + getReleaseMarketKey(), context.getString(R.string.app_name) + "_" +
                    AppSettings.getInstance(context).getReleaseMarket())
            // Uses the same two parts as the previous entry in reverse order, with the market
            // first.
            bundle.putString(getReleaseMarketAppNameKey(),
                AppSettings.getInstance(context).getReleaseMarket() + "_" +
                        context.getString(R.string.app_name))
            bundle.putString(
                getInstallPkgKey(),
                context.getString(R.string.app_name) +
                    "_" + AppSettings.getInstance(context).getReleaseMarket() +
                        "_" + installPkg)
            // ad_platform holds the same market_appname value as APP_RELEASE_MARKET_APP_NAME.
            bundle.putString(
                "ad_platform",
                AppSettings.getInstance(context).getReleaseMarket() + "_" +
                        context.getString(R.string.app_name)
            )

            return bundle
        }

        /**
         * FirebaseAnalytics 이벤트 전송 (광고 호출 시).
         */
        fun logAdCallEvent(context: Context, eventName: String) {
            // The analytics instance uses the application context, while the bundle is built from
            // the given context.
            val mFirebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(context.applicationContext)

            val bundle: Bundle = buildEventBundle(context)

            // For example, the eventName MobInt is logged as AdCallMobInt with the full bundle
            // attached.
            mFirebaseAnalytics.logEvent(getAdCallEvent() + eventName, bundle)
        }

        /**
         * FirebaseAnalytics 이벤트 전송 (광고 노출 시).
         */
        fun logAdShowEvent(context: Context, eventName: String) {
            val mFirebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(context.applicationContext)

            val bundle: Bundle = buildEventBundle(context)

            // Works like logAdCallEvent but uses the AdShow prefix, for example AdShowMobBan.
            mFirebaseAnalytics.logEvent(getAdShowEvent() + eventName, bundle)
        }
    }
}
