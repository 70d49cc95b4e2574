package app.ads

import effects.DisposableEffectResult
import adsdk.AdManager
import adsdk.AdRequestConfig
import adsdk.AdRequestWrapper
import logging.AdLog
import lifecycle.LifecycleResumeEffectScope
import callbacks.ActionCallback

class AdComposeCallback(
    private val adManager: AdManager,
    private val mode: Int
) : ActionCallback {

    /**
     * The mode fixed at construction picks which effect role this callback plays; arg is only read
     * in mode 1.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            // view factory: hands out the ad view for any context
            0 -> return adManager
            // resume effect: resumes the ad and returns its pause handler
            1 -> {
                // Mode 1 requires arg to be a resume effect scope, otherwise the cast throws.
                val scope = arg as LifecycleResumeEffectScope
                adManager.resume()
                return AdPauseEffect(scope, adManager)
            }
            // disposable effect: loads the ad and returns its dispose handler
            else -> {
                AdLog.logger.debug("dev.sam -> Loading ad for unit id: ca-app-pub-0000000000000000/0000000000")
                // Each dispose-effect run builds a new request, so the ad reloads whenever the
                // effect restarts.
                val adRequest = AdRequestConfig(2)
                adManager.loadAd(AdRequestWrapper(adRequest))
                return DisposableEffectResult(4, adManager)
            }
        }
    }
}
