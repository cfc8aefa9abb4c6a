/*
 * Base activity that shows one banner, shared through the AdHub singleton, inside the view with id
 * ad_container. setContentView finds that view and sets its width; onResume either hides it, when
 * AppGlobals.hasActiveService() is true, or makes it the hub's container, moves an existing slot
 * into it, and builds and loads a new BannerAdSlot only when showBanner() returns false. onStop
 * while finishing, or else onDestroy, empties the container and clears hub.container, but only
 * while the hub still points at it.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import ads.banner.AdController
import ads.banner.AdHub
import ads.max.BannerSize
import ads.mediation.BannerAdSlot
import app.ads.AppGlobals
import app.ads3.ScreenWidthUtil
import app.shared.CacheStore
import screen.mirroring.screenmirroring.R

abstract class BannerAdActivity : BaseActivity() {

    @JvmField
    var adController: AdController? = null

    @JvmField
    var adContainer: ViewGroup? = null

    override fun onResume() {
        super.onResume()

        // A true result hides the container and skips all ad work for this resume, so no slot is
        // created or moved.
        if (AppGlobals.hasActiveService()) {
            if (adContainer != null) {
                adContainer!!.visibility = View.GONE
            }

            return
        }

        if (adContainer != null && !AppGlobals.hasActiveService()) {
            if (adController == null) {
                adController = AdController()
            }

            // Identity check: when this container is already the hub's, the banner is already in
            // place and nothing more runs.
            if (adContainer !== AdHub.getInstance().container) {
                val controller = adController!!
                val container = adContainer
                if (container != null) {
                    val context = applicationContext
                    AdHub.getInstance().container = container

                    // an already loaded banner is moved into this container
                    if (AdHub.getInstance().currentSlot != null) {
                        AdHub.getInstance().attachBanner(container)
                        AdHub.getInstance().showBanner()
                    }

                    // Only a false result leads to a new slot, and only when this controller has
                    // none yet.
                    if (!AdHub.getInstance().showBanner()) {
                        val config = AdController.adUnitConfig
                        try {
                            if (controller.bannerSlot == null) {
                                val hub = AdHub.getInstance()
                                if (hub.bannerSize == null) {
                                    // The default size is stored on the hub, so later slots get
                                    // the same size.
                                    hub.bannerSize = BannerSize.ADAPTIVE_BANNER
                                }
                                val slot = BannerAdSlot(context, config, hub.bannerSize, ScreenWidthUtil.getMinScreenWidthPx(context))
                                controller.bannerSlot = slot
                                slot.listener = CacheStore(controller)
                                slot.loadNextUnit()
                                AdHub.getInstance().currentSlot = controller.bannerSlot
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } catch (e: Error) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (adController != null) {
            val container = adContainer
            if (container != null) {
                val hub = AdHub.getInstance()
                // Another activity may have claimed the hub since; only the current owner empties
                // itself and clears the hub reference, leaving another activity's banner attached.
                if (container === hub.container) {
                    container.removeAllViews()
                    hub.container = null
                }
            }

            adController = null
        }
    }

    final override fun onStop() {
        super.onStop()

        // Releases early only when finishing; adController is then null, so the later onDestroy
        // skips its own release.
        if (isFinishing && adController != null) {
            val container = adContainer
            if (container != null) {
                val hub = AdHub.getInstance()
                if (container === hub.container) {
                    container.removeAllViews()
                    hub.container = null
                }
            }

            adController = null
        }
    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // The lookup runs once; later calls keep the first container found.
        if (adContainer == null) {
            adContainer = findViewById(R.id.ad_container)

            if (AppGlobals.hasActiveService()) {
                adContainer?.visibility = View.GONE
            }
        }

        val container = adContainer

        if (container != null) {
            val params = container.layoutParams
            if (params != null) {
                val targetWidthPx = ScreenWidthUtil.getMinScreenWidthPx(container.context)

                // Width changes only when it differs, e.g. a MATCH_PARENT width of -1 becomes the
                // pixel value from getMinScreenWidthPx.
                if (params.width != targetWidthPx) {
                    params.width = targetWidthPx
                    container.layoutParams = params
                }
            }
        }
    }
}
