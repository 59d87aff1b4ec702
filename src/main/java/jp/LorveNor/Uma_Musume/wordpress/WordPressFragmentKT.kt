/*
 * Shows a paged, swipe-to-refresh list of posts loaded through PostViewModel from the API URL and
 * categories given in the fragment arguments, and opens WordPressDetailActivityKT when a post is
 * tapped. newInstance packs the settings into a Bundle, and onCreate unpacks them and starts
 * loading the interstitial ads. onCreateView then wires the adapter, the two LiveData observers
 * and the refresh listener. Each tap shares the counter and INTERVAL fields to decide when to try
 * an interstitial before the detail screen opens, so onCreate must have run before any click, as
 * the Fragment lifecycle ensures.
 */
package jp.LorveNor.Uma_Musume.wordpress

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdRequest

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import app.config.AdConfig
import ads.ui.AdTask
import ads.ui.AdTemplate
import app.base.main.ui.ErrorDialog
import ads.ui.InterstitialAdHolder

import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.wordpress.model.Post

class WordPressFragmentKT : Fragment() {
    /**
     * These keys are used both to write arguments in newInstance and to read them in onCreate;
     * ARG_RTL_ENABLED is also reused as the extra name in the detail Intent.
     */
    private val ARG_TEMPLATE = "template"

    private val ARG_URL_API = "url-api"

    private val ARG_CATEGORIES = "categories"

    private val ARG_RTL_ENABLED = "rtl-enabled"

    /**
     * Created and first loaded in onCreate; the click handler shows it once loaded and then
     * requests the next ad.
     */
    var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null

    private var interstitialAdfb: InterstitialAd? = null
    private var interstitialAdHelper: InterstitialAdHolder? = null

    /**
     * Kept only when there are no arguments; otherwise it is replaced by the ordinal stored in
     * newInstance.
     */
    private var template: AdTemplate = AdTemplate.TEMPLATE1
    private var urlApi: String? = null
    private var categories: String? = null
    private var rtlEnabled = false

    private var adapter: WordPressAdapter? = null
    private var postViewModel: PostViewModel? = null

    interface Listener {
        fun onWordPressItemClicked(post: Post)
    }

    /**
     * Being a member function, it has to be called on an existing instance, and it returns a
     * separate, newly built fragment carrying the arguments.
     */
    fun newInstance(
        template: AdTemplate,
        urlApi: String?,
        categories: String?,
        rtlEnabled: Boolean
    ): WordPressFragmentKT {
        // Qualified so that the constructor is called, not the member function of the same name
        val fragment = jp.LorveNor.Uma_Musume.wordpress.WordPressFragmentKT()
        val args = Bundle()
        // Stores the enum position rather than its name, so onCreate maps it back through
        // values(); reordering AdTemplate changes which template a stored Bundle refers to.
        args.putInt(fragment.ARG_TEMPLATE, template.ordinal)
        args.putString(fragment.ARG_URL_API, urlApi)
        args.putString(fragment.ARG_CATEGORIES, categories)
        args.putBoolean(fragment.ARG_RTL_ENABLED, rtlEnabled)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val templates: Array<AdTemplate> = AdTemplate.values()
            // getInt yields 0 for a missing key, so a Bundle without this entry selects
            // values()[0].
            template = templates[arguments!!.getInt(ARG_TEMPLATE)]
            urlApi = arguments!!.getString(ARG_URL_API)
            categories = arguments!!.getString(ARG_CATEGORIES)
            rtlEnabled = arguments!!.getBoolean(ARG_RTL_ENABLED)
        }
        val context = context
        val PLACEMENT_IDfacebook = AdConfig.fanInterstitialPlacementId
        // The placement ID comes from AdConfig, and this ad is loaded with loadAd before any
        // click.
        interstitialAdfb = InterstitialAd(context, PLACEMENT_IDfacebook)
        // Created but never attached to the ad
        val interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        }
        interstitialAdfb!!.loadAd()
        mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
        mInterstitialAd!!.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        mInterstitialAd!!.loadAd(AdRequest.Builder().addKeyword("insurance").addKeyword("loans")
            .addKeyword("trading").addKeyword("credit").addKeyword("claim").build())
        interstitialAdHelper =
            InterstitialAdHolder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wordpress, container, false)
        val context = view.context
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val layout: SwipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Only ordinal 0 gets a LinearLayoutManager here; for other templates this method sets no
        // layout manager.
        if (template.ordinal == 0) {
            recyclerView.setLayoutManager(LinearLayoutManager(context))
        }
        // The click callback builds the detail Intent, may attempt an interstitial, and then
        // starts the detail activity.
        adapter = WordPressAdapter(context, object : Listener {
            override fun onWordPressItemClicked(post: Post) {
                val intent = Intent(context, WordPressDetailActivityKT::class.java)
                intent.putExtra("post", post)
                intent.putExtra(ARG_RTL_ENABLED, rtlEnabled)
                if ("1" == "1") {
                    // With INTERVAL 3, clicks one to three raise counter from 0 to 3 and the
                    // fourth click enters this branch, so an ad is attempted on every fourth
                    // click.
                    if (counter >= INTERVAL) {
                        if (mInterstitialAd!!.isLoaded) {
                            mInterstitialAd!!.show()
                            // A new request is made right after showing, so a fresh ad can be
                            // ready by the next attempt.
                            mInterstitialAd!!.loadAd(AdRequest.Builder().addKeyword("insurance")
                                .addKeyword("loans").addKeyword("trading").addKeyword("credit")
                                .addKeyword("claim").build())
                        } else {
                            // The ad is not ready yet, so a load is requested; counter is still
                            // reset below, so the next attempt waits another INTERVAL clicks.
                            mInterstitialAd!!.loadAd(AdRequest.Builder()
                                .addKeyword("insurance")
                                .addKeyword("loans")
                                .addKeyword("trading")
                                .addKeyword("credit")
                                .addKeyword("claim")
                                .build())
                        }
                        // Reset to 0, so the next ad attempt comes after INTERVAL more clicks.
                        counter = 0
                    } else {
                        counter++
                    }
                } else if ("1" == "2") {
                    if (counter >= INTERVAL) {
                        if (interstitialAdfb != null) {
                            if (interstitialAdfb!!.isAdLoaded) {
                                interstitialAdfb!!.show()
                            } else {
                                interstitialAdfb!!.loadAd()
                            }
                        } else {
                            interstitialAdfb!!.loadAd()
                        }
                        counter = 0
                    } else {
                        counter++
                    }
                }
                // The detail screen is started whatever happened with the ad; activity!! throws if
                // the fragment is no longer attached.
                activity!!.startActivity(intent)
            }
        })
        // The ViewModel is scoped to this fragment, so it and its paged data survive configuration
        // changes, and the factory supplies the URL and categories.
        val factory: ViewModelProvider.Factory = PostViewModelFactory(activity, urlApi, categories)
        postViewModel = ViewModelProvider(this, factory).get(PostViewModel::class.java)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, and
        // the list is made visible on the first page delivered.
        postViewModel!!.itemPagedList.observe(viewLifecycleOwner,
            object : Observer<PagedList<Post>> {
                override fun onChanged(paged: PagedList<Post>) {
                    recyclerView.visibility = View.VISIBLE
                    adapter!!.submitList(paged)
                }
            })
        recyclerView.adapter = adapter
        postViewModel!!.requestState.observe(viewLifecycleOwner, object : Observer<AdTask> {
            override fun onChanged(requestState: AdTask) {
                // The refresh spinner shows only while the request is RUNNING and is hidden for
                // any other status.
                layout.isRefreshing = requestState.status === AdTask.Status.RUNNING
                if (requestState.status === AdTask.Status.FAILED) {
                    activity!!.runOnUiThread {
                        val errorDialog: ErrorDialog =
                            ErrorDialog.newInstance(requestState.message,
                                object : ErrorDialog.RetryListener {
                                    override fun onRetryClicked() {
                                        // Retry runs the callback carried by the failed request
                                        // state.
                                        requestState.callback.onComplete()
                                    }
                                })
                        ErrorDialog.show(childFragmentManager, errorDialog)
                    }
                }
            }
        })
        layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh delegates to the ViewModel, whose new states reach the
                // observers above.
                postViewModel!!.refresh()
            }
        })
        return view
    }

    /**
     * Lives as long as this fragment instance and is not written to saved state, so it starts
     * again at 0 after recreation.
     */
    var counter = 0

    /**
     * Number of clicks that only increment counter before the next click attempts an interstitial.
     */
    var INTERVAL = 3

    /**
     * A member function with the class's own name, which is why newInstance qualifies the
     * constructor call.
     */
    fun WordPressFragmentKT() {}
}
