/*
 * Wires AdMob banner, medium-rectangle and interstitial ads into an activity base class and passes
 * interstitial outcomes on to an AdInterCallback. Interstitial setup runs through applyAdsEntity.
 * It builds the InterstitialAdManager, may start a load at once, and then creates the AdInterUtil.
 * That AdInterUtil's show request either displays the loaded ad or starts a load.
 * showInterAdIfReady stores the caller's callback and runs a chain of gate checks and a random
 * draw; only then does it ask AdInterUtil to show. The banner ad views are paused, resumed and
 * destroyed along with the activity lifecycle.
 */
package app.ads.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager
import app.ads.RectAdManager
import app.ads.AdBannerUtil
import app.ads.inter.AdInterUtil
import app.ads.model.AdsEntity
import app.analytics.AnalyticsEvents
import app.util.NetworkProvider
import app.ui.resume.AdResumeHandler
import app.util.AdLog
import app.util.StringResolverProvider
import app.util.StringUtils

open class AdActivity : RateActivity() {

    /**
     * Receives interstitial outcomes. showInterAdIfReady replaces the stored instance on each
     * call, so only the most recent caller hears about later load, failure and dismiss events.
     */
    interface AdInterCallback {
        fun onInterNotShown()
        fun onInterFailed()
        fun onInterDismissed()
        fun onInterLoaded()
    }

    /**
     * Kept by applyAdsEntity so that showInterAdIfReady can refuse to show when loadInterOnStart
     * is set but the ad has not finished loading.
     */
    private var adsEntity: AdsEntity? = null

    // paused 여부
    private var paused = false

    // onResume() 시 AdResumeHandler 재개 여부
    private var pendingAdResume = false

    /**
     * Null until loadInterAd runs. While it is null, loadInterstitial returns at once and
     * showInterAdIfReady reports not shown.
     */
    private var interAd: InterstitialAdManager? = null

    // for ad banner
    private var bannerAd: BannerAdManager? = null
    private var rectBannerAd: RectAdManager? = null

    // for ad Inter
    private var interUtil: AdInterUtil? = null

    // 전면 광고 이벤트 콜백
    protected var interCallback: AdInterCallback? = null
        /**
         * Only this class assigns the callback, through showInterAdIfReady.
         */
        private set

    // 중복 show 방지용 플래그
    private var interShownFlag = 0

    /**
     * Values for the from argument of showInterAdIfReady. There, 1, 3 and 4 each select an
     * analytics event name, a from of 0 logs a click event, and other values log nothing.
     */
    private val SOURCE_SETTING = 1
    private val SOURCE_RESERVED = 2
    private val SOURCE_ACTIVITY = 3
    private val SOURCE_INTRO = 4

    // 전면 광고 요청 시 로드돼 있으면 표시, 아니면 로드
    protected open fun createInterUtil(context: Context?, adsEntity: AdsEntity?) {
        // A show request uses an interstitial that is already loaded. Otherwise it starts a load
        // and passes spinnerColor along.
        interUtil = AdInterUtil(context, adsEntity, object : AdInterUtil.AdInterUtilCallback {
            override fun onInterRequest(spinnerColor: Int) {
                if (interAd?.isLoaded == true) {
                    AdLog.d("mAdInterUtil.isInterAdLoaded() = true", "-> displayInterstitial()")
                    showInterstitial()
                } else {
                    AdLog.d("mAdInterUtil.isInterAdLoaded() = false", "-> loadInterstitial(...)")
                    loadInterstitial(spinnerColor)
                }
            }
        })
    }

    /**
     * Replaces any earlier manager with one for the new unit id. Its callback forwards each
     * outcome to whatever interCallback is stored when the event arrives.
     */
    open fun loadInterAd(interAdUnitId: String) {
        interAd = InterstitialAdManager(
            interAdUnitId,
            object : InterstitialAdManager.InterstitialAdCallback {
                override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
                    AdLog.d("AdInterUtil", "onAdLoaded")
                    // Hides the progress overlay on both load success and load failure, so it is not
                    // left showing once a load settles.
                    progressOverlay?.hide()
                    interCallback?.onInterLoaded()
                    // The show event is logged when the ad finishes loading, not when it is
                    // displayed.
                    AnalyticsEvents.logAdShowEvent(
                        this@AdActivity,
                        AnalyticsEvents.getMobInterEvent()
                    )
                }

                override fun onShowFailed(adError: AdError) {
                    interCallback?.onInterFailed()
                }

                override fun onLoadFailed(loadAdError: LoadAdError) {
                    progressOverlay?.hide()
                    AdLog.d("onAdFailedToLoad")
                    interCallback?.onInterFailed()
                    // Reports the load error code and message as an ErrInterAd event. A failure
                    // while logging goes to Crashlytics instead of escaping the ad callback.
                    try {
                        val bundle = Bundle()
                        bundle.putString("errCd", "" + loadAdError.code)
                        bundle.putString("errMsg", "" + loadAdError.message)
                        FirebaseAnalytics.getInstance(this@AdActivity)
                            .logEvent("ErrInterAd", bundle)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e1)
                    }
                }

                override fun onAdDismissed() {
                    interCallback?.onInterDismissed()
                }
            })
    }

    protected open fun setupAdBanner(
        context: Context,
        adContainerId: Int,
        resolverKey: String?,
        suffixAdUnitId: String,
    ) {
        // An empty suffix stops setup before bannerAd is created, so the lifecycle calls skip the
        // banner.
        if (suffixAdUnitId.isEmpty()) {
            AdLog.e("suffixAdUnitId.isEmpty()=true")
            return
        }
        // The unit id is the resolver's value for resolverKey with the suffix appended; a resolved
        // prefix P and a suffix S give PS.
        val adsUnitId = StringResolverProvider.getResolver().resolve(resolverKey) + suffixAdUnitId

        bannerAd = BannerAdManager(adsUnitId).also {
            it.setCallback(object : BannerAdManager.BannerAdCallback {
                override fun onAdLoaded() {
                    AnalyticsEvents.logAdShowEvent(
                        this@AdActivity,
                        AnalyticsEvents.getMobBannerEvent()
                    )
                }

                override fun onAdFailed(loadAdError: LoadAdError) = Unit
            })
        }

        // 레이아웃 완료 후 광고 크기를 계산해 배너 로드
        val adLayout = findViewById<View>(adContainerId) as LinearLayout
        val adChangeObserver = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the banner loads once, after the container has
                // been measured, and not on every later layout pass.
                adLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val adSize = AdBannerUtil.getAdSize(context)
                showBanner(context, adContainerId, adSize)
            }
        }
        adLayout.viewTreeObserver.addOnGlobalLayoutListener(adChangeObserver)
    }

    protected open fun setupRectBanner(
        context: Context,
        adContainerId: Int,
        resolverKey: String?,
        suffixRectBannerAdUnitId: String,
    ) {
        // Unlike setupAdBanner, there is no empty-suffix check here, and the load starts at once
        // without waiting for layout.
        val rectBannerUnitId =
            StringResolverProvider.getResolver().resolve(resolverKey) + suffixRectBannerAdUnitId

        rectBannerAd = RectAdManager(rectBannerUnitId)
        showRectBanner(context, adContainerId)
    }

    protected open fun initMobileAds(initAdMob: Boolean) {
        if (initAdMob) {
            // The completion listener ignores the status and calls onMobileAdsReady.
            MobileAds.initialize(this) { initStatus: InitializationStatus? -> this.onMobileAdsReady() }
        }
    }

    override fun onDestroy() {
        // The ad views are destroyed before the superclass teardown runs.
        bannerAd?.adView?.destroy()
        rectBannerAd?.adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        bannerAd?.adView?.pause()
        rectBannerAd?.adView?.pause()
        super.onPause()
        // paused is set only after the superclass has paused, and it is cleared at the end of
        // onResume.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.adView?.resume()
        rectBannerAd?.adView?.resume()

        // AdResumeHandler runs on resume only while pendingAdResume is true.
        if (pendingAdResume) {
            AdResumeHandler.handle(this)
        }
        paused = false
    }

    open fun showBanner(context: Context, adContainerId: Int, adSize: AdSize) {
        val adLayout = findViewById<View>(adContainerId) as LinearLayout
        bannerAd?.loadBanner(context, adLayout, adSize)
        // A banner call event is logged on each request here, while the matching show event is
        // logged when the banner's onAdLoaded fires.
        AnalyticsEvents.logAdCallEvent(this, AnalyticsEvents.getMobBannerEvent())
    }

    open fun showRectBanner(context: Context, adContainerId: Int) {
        val adLayout = findViewById<View>(adContainerId) as LinearLayout
        rectBannerAd?.loadRectBanner(context, adLayout, AdSize.MEDIUM_RECTANGLE)
    }

    private fun onMobileAdsReady() {
        // Initialization is complete.
    }

    open fun loadInterstitial(spinnerColor: Int) {
        // Does nothing without a manager or when an ad is already loaded. Otherwise the overlay is
        // shown before the load starts, and a spinnerColor of 0 leaves the spinner as it is.
        val manager = interAd ?: return
        if (!manager.isLoaded) {
            progressOverlay?.show()
            manager.load(this)
            progressOverlay?.let {
                if (spinnerColor != 0) {
                    it.arrangeSpinner(spinnerColor)
                }
            }
        }
    }

    open fun showInterstitial() {
        if (interAd?.isLoaded == true) {
            // 중복 show 방지
            if (interShownFlag == 0) {
                // Set before show so that a repeated request cannot show the ad twice.
                // showInterAdIfReady resets it to 0 before each new request.
                interShownFlag = 1
                (applicationContext as AdAppHost).recordShowTime(
                    SystemClock.elapsedRealtime()
                ) //기록된 시간 ms
                interAd?.show(this)
            }
        }
    }

    /**
     * Order matters: the manager is built, an optional early load starts, and only then is
     * AdInterUtil created. An empty unit id leaves interAd as it was, which is null on a first
     * call, so the early load then does nothing.
     */
    protected open fun applyAdsEntity(context: Context?, adsEntity: AdsEntity) {
        this.adsEntity = adsEntity
        // The manager must exist before loadInterstitial, which returns at once when interAd is
        // null.
        if (StringUtils.isNotEmpty(adsEntity.unitIdInterAd)) {
            loadInterAd(adsEntity.unitIdInterAd)
        }
        if (adsEntity.loadInterOnStart) {
            // The parsed colour is the spinner background, and it is not zero.
            loadInterstitial(Color.parseColor("#11FFFFFF"))
        }
        createInterUtil(context, adsEntity)
    }

    /**
     * Returns true only when the request passed every gate and was handed to AdInterUtil. Every
     * refusal calls onInterNotShown and returns false. The gates are checked in order: ads enabled
     * on the AdAppHost, a manager with a non-empty unit id, a finished load when loadInterOnStart
     * is set, and a network connection.
     */
    open fun showInterAdIfReady(
        randomRange: Int,
        spinnerColor: Int,
        from: Int,
        callback: AdInterCallback,
    ): Boolean {
        // The intro source logs OpenAppSession before any gate, so it is recorded even when no ad
        // is shown.
        if (from == SOURCE_INTRO) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("OpenAppSession", AnalyticsEvents.buildEventBundle(this))
        }
        // Stored before the gates so that refusals and later load events reach this caller.
        this.interCallback = callback

        if (!(applicationContext as AdAppHost).isAdsEnabled()) {
            interCallback?.onInterNotShown()
            return false
        }
        if (interAd == null || interAd?.adUnitId?.isEmpty() == true) {
            interCallback?.onInterNotShown()
            return false
        }
        if (adsEntity?.loadInterOnStart == true && interAd?.isLoaded == false) {
            interCallback?.onInterNotShown()
            return false
        }
        if (!NetworkProvider.getChecker().isConnected(applicationContext)) {
            interCallback?.onInterNotShown()
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(applicationContext).logEvent("IntAdNetFail", bundle)
            return false
        }
        // The ad is shown only when pickRandom returns 0, so how often that happens depends on
        // randomRange.
        val randomNo = AdBannerUtil.pickRandom(randomRange)
        AdLog.d("pShowInterAdIfLoadedOrLoadShow before randomNo$randomNo")
        var success = false

        if (interUtil != null && randomNo == 0) {
            if (interAd != null) {
                AdLog.d("pShowInterAdIfLoadedOrLoadShow in randomNo")
                // Reset so that showInterstitial may show once for this request.
                interShownFlag = 0

                when (from) {
                    0 -> {
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(this).logEvent("IntAdByClick", bundle)
                    }
                    SOURCE_SETTING -> {
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(this).logEvent("IntAdBySettingAct", bundle)
                    }
                    SOURCE_ACTIVITY -> {
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(this).logEvent("IntAdByAct", bundle)
                    }
                    SOURCE_INTRO -> {
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(this).logEvent("IntAdByIntroStart", bundle)
                    }
                }

                // success means the request was handed over, not that an ad appeared. The actual
                // outcome arrives later through interCallback.
                interUtil?.show(spinnerColor)
                AnalyticsEvents.logAdCallEvent(this, AnalyticsEvents.getMobInterEvent())
                success = true
            } else {
                interCallback?.onInterNotShown()
            }
        } else {
            interCallback?.onInterNotShown()
        }
        return success
    }
}
