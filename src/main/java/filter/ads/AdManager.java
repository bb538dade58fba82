/*
 * Holds one shared ad state for the app: an interstitial ad, a native ad, a loading-dialog
 * callback and a handler for timed UI work. When an interstitial fails to load and no native
 * request has been made, loadInterstitial falls back to loadNativeAd. Load results close the
 * pending loading dialog through dismissDialog. showInterstitial shows the held interstitial, or
 * opens NativeAdActivity for a held native ad. showNativeAd and populateNativeAdView bind a native
 * ad into a layout. startCountdown and tickCountdown run a one-second countdown that reveals a
 * close image, and closeAd closes the dialog and finishes the screen.
 */
package filter.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import e.c.b.b.e.a.a50;
import e.c.b.b.e.a.ao;
import e.c.b.b.e.a.dq;
import e.c.b.b.e.a.dz;
import e.c.b.b.e.a.eo;
import e.c.b.b.e.a.fm;
import e.c.b.b.e.a.fn;
import e.c.b.b.e.a.gq;
import e.c.b.b.e.a.hn;
import e.c.b.b.e.a.hq;
import e.c.b.b.e.a.jn;
import e.c.b.b.e.a.mm;
import e.c.b.b.e.a.mn;
import e.c.b.b.e.a.ot;
import e.c.b.b.e.a.qp;
import e.c.b.b.e.a.rq;
import e.c.b.b.e.a.w10;
import e.c.b.b.e.a.wp;
import e.c.b.b.e.a.xp;
import e.c.b.b.e.a.z40;

import filter.ui.AdDialogCallbackImpl;

import org.hd.camera.photos.R;

public class AdManager {
    /**
     * The shared instance, built by the first getInstance call. It is public, so code can also
     * read or replace it directly.
     */
    public static AdManager instance;
    /**
     * The context used for loads. getInstance overwrites it with each caller, and
     * InterstitialLoadCallback reloads with it.
     */
    public Activity activity;
    /**
     * The last loaded native ad. While it is non-null, loadNativeAd sends no request and
     * showInterstitial can fall back to it.
     */
    public NativeAd nativeAd;
    /**
     * AdLoadTask sets this while its loading dialog waits for a load. dismissDialog closes that
     * dialog and sets this back to null, so later dismiss calls do nothing until it is set again.
     */
    public DialogCallback dialogCallback;
    public InterstitialAd interstitialAd;
    /**
     * Set when a native request starts. An interstitial load failure reads it to choose between
     * requesting a native ad and just closing the dialog.
     */
    public boolean adRequested = false;
    /**
     * Set when an interstitial loads. AdLoadTask reads it to decide whether an ad can be shown
     * right away.
     */
    public boolean interstitialLoaded = false;
    /**
     * Bound to the looper of the thread that constructs the instance; the delays in tickCountdown
     * run on it.
     */
    public Handler handler = new Handler(Looper.myLooper());

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each caller's Activity replaces the one held before, so a finished screen is neither kept
     * nor used.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Closes the loadingDialog of the activity held by dialogCallback, if that dialog exists, then
     * forgets the callback. With no callback it does nothing. dialogCallback is cast to
     * AdDialogCallbackImpl, so it must be one.
     */
    public final void dismissDialog() {
        if (dialogCallback != null) {
            if (((AdDialogCallbackImpl) dialogCallback).filterActivity.loadingDialog != null) {
                ((AdDialogCallbackImpl) dialogCallback).filterActivity.loadingDialog.dismiss();
            }
            dialogCallback = null;
        }
    }

    /**
     * Inflates the native ad layout, binds the ad into it and makes it adLayout's only child.
     * populateNativeAdView catches its own errors, so the view is added even if binding stops part
     * way. A failure in inflate is printed here and leaves adLayout untouched.
     */
    public void showNativeAd(final Activity activity, FrameLayout adLayout, NativeAd nativeAd) {
        try {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.layout_banner_native_ad, null);
            populateNativeAdView(nativeAd, adView);
            adLayout.removeAllViews();
            adLayout.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a native ad only when none is held. The loaded ad goes to onNativeAdLoaded, and a
     * load failure closes the dialog; nothing here shows the ad. Only nativeAd is checked, so a
     * second call made before the first ad arrives sends another request.
     */
    public void loadNativeAd(final Activity activity) {
        if (nativeAd == null) {
            adRequested = true;
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.a = false;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            String adUnitId = activity.getString(R.string.native_ad_id);
            a.a_2.s(activity, "context cannot be null");
            hn client = jn.f.b;
            w10 adapterFactory = new w10();
            ao loaderBuilder = new fn(client, activity, adUnitId, adapterFactory).d(activity, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = this::onNativeAdLoaded;
            // Each builder step has its own try, so a RemoteException in one is logged and the
            // later steps still run.
            try {
                loaderBuilder.z3(new a50(loadedListener));
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.r4("Failed to add google native ad listener", ex);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    dismissDialog();
                }
            };
            try {
                loaderBuilder.F1(new fm(adListener));
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.r4("Failed to set AdListener.", ex);
            }
            try {
                loaderBuilder.L3(new ot(4, false, -1, false, 1, new rq(videoOptions), false, 0));
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.r4("Failed to specify native ad options", ex);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.b(), mm.a);
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("Failed to build AdLoader.", ex);
                // On a build failure the catch still yields an AdLoader, so the request below is
                // attempted either way.
                hq fallbackLoader = new hq();
                adLoader = new AdLoader(activity, new gq(fallbackLoader), mm.a);
            }
            wp requestBuilder = new wp();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            xp request = new xp(requestBuilder);
            // A RemoteException here is only logged, and dismissDialog is not called on this path.
            try {
                adLoader.c.a0(adLoader.a_6.a(adLoader.b, request));
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("Failed to load ad.", ex);
            }
        }
    }

    /**
     * Binds the ad's assets to the view. A missing body, button, advertiser or rating is made
     * invisible and keeps its space; a missing icon is gone.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // The asset views are registered first so that the get*View calls below return them.
            // Each of these ids must exist in layout_banner_native_ad.
            adView.setMediaView((MediaView) adView.findViewById(R.id.mediaView));
            adView.setHeadlineView(adView.findViewById(R.id.adTitle));
            adView.setBodyView(adView.findViewById(R.id.adDescription));
            adView.setCallToActionView(adView.findViewById(R.id.callToAction));
            adView.setIconView(adView.findViewById(R.id.adIcon));
            adView.setAdvertiserView(adView.findViewById(R.id.adAdvertiser));
            adView.setStarRatingView(adView.findViewById(R.id.adStars));
            TextView headlineView = (TextView) adView.getHeadlineView();
            // Text assets are read from the ad cast to z40. A RemoteException is logged and
            // treated like a missing value.
            z40 nativeAdImpl = (z40) nativeAd;
            String headline;
            try {
                headline = nativeAdImpl.a.b();
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("", ex);
                headline = null;
            }
            // A null headline leaves the view empty, but unlike the other assets the headline view
            // is never hidden.
            headlineView.setText(headline);
            adView.getMediaView().setMediaContent(nativeAd.b());
            // CENTER_CROP fills the media view and crops the overflow instead of leaving bars.
            adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            String body;
            try {
                body = nativeAdImpl.a.f();
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("", ex);
                body = null;
            }
            if (body == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                TextView bodyView = (TextView) adView.getBodyView();
                String bodyText;
                try {
                    bodyText = nativeAdImpl.a.f();
                } catch (RemoteException ex) {
                    e.c.b.b.b.l.e_2.c4("", ex);
                    bodyText = null;
                }
                bodyView.setText(bodyText);
            }
            if (nativeAd.a() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.a());
            }
            // With no icon, the iconView container is removed and the google_play view is shown in
            // its place; with an icon it is the reverse. Both lookups are checked for null, so a
            // layout without these ids still binds.
            if (nativeAdImpl.c == null) {
                adView.getIconView().setVisibility(View.GONE);
                if (adView.findViewById(R.id.iconView) != null) {
                    adView.findViewById(R.id.iconView).setVisibility(View.GONE);
                }
                if (adView.findViewById(R.id.google_play) != null) {
                    adView.findViewById(R.id.google_play).setVisibility(View.VISIBLE);
                }
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
                if (adView.findViewById(R.id.iconView) != null) {
                    adView.findViewById(R.id.iconView).setVisibility(View.VISIBLE);
                }
                if (adView.findViewById(R.id.google_play) != null) {
                    adView.findViewById(R.id.google_play).setVisibility(View.GONE);
                }
            }
            String advertiser;
            try {
                advertiser = nativeAdImpl.a.h();
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("", ex);
                advertiser = null;
            }
            if (advertiser == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else if (adView.getAdvertiserView() != null) {
                TextView advertiserView = (TextView) adView.getAdvertiserView();
                String advertiserText;
                try {
                    advertiserText = nativeAdImpl.a.h();
                } catch (RemoteException ex) {
                    e.c.b.b.b.l.e_2.c4("", ex);
                    advertiserText = null;
                }
                advertiserView.setText(advertiserText);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.c() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else if (adView.getStarRatingView() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.c().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
            dq mediaContent = (dq) nativeAd.b();
            try {
                if (mediaContent.a.h() != null) {
                    mediaContent.b.b(mediaContent.a.h());
                }
            } catch (RemoteException ex) {
                e.c.b.b.b.l.e_2.c4("Exception occurred while getting video controller", ex);
            }
            VideoController videoController = mediaContent.b;
            // hasVideo is read under the controller's own lock, the same lock the playback
            // callback takes.
            boolean hasVideo = false;
            synchronized (videoController.a_6) {
                if (videoController.b != null) {
                    hasVideo = true;
                }
            }
            // Start playback of the video content when the controller reports back
            if (hasVideo) {
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void a() {
                        synchronized (videoController.a_6) {
                            qp controller = videoController.b;
                            if (controller != null) {
                                try {
                                    controller.b();
                                } catch (RemoteException ex) {
                                    e.c.b.b.b.l.e_2.c4("Unable to call play on video controller.", ex);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception stops binding where it happened. Assets bound earlier stay set, and
            // the remaining views keep their layout state.
            e.printStackTrace();
        }
    }

    /**
     * Keeps the ad for showInterstitial and closes the loading dialog if one is waiting. It does
     * not show the ad.
     */
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        dismissDialog();
    }

    /**
     * Shows seconds - 1 at once and one less each second. With seconds 3 it shows 2, 1 and 0; a
     * second later the counter hides and closeImage appears. seconds must be 1 or more for the
     * count to reach 0 and stop.
     */
    public void startCountdown(final TextView counter, final int seconds, final Activity activity, final ImageView closeImage) {
        // The first value goes out through the held activity; later ticks go through the activity
        // argument.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                counter.setText(String.valueOf(seconds - 1));
                tickCountdown(activity, counter, closeImage, seconds - 1);
            }
        });
    }

    /**
     * seconds is the number already on screen. Each call waits one second on handler, moves to the
     * UI thread and shows one less, then calls itself again. The call that receives 0 hides the
     * counter and shows closeImage instead of recursing.
     */
    public final void tickCountdown(final Activity activity, final TextView counter, final ImageView closeImage, final int seconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        counter.setText(String.valueOf(seconds - 1));
                        if (seconds == 0) {
                            counter.setVisibility(View.GONE);
                            closeImage.setVisibility(View.VISIBLE);
                            return;
                        }
                        tickCountdown(activity, counter, closeImage, seconds - 1);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Closes any pending loading dialog before finishing the given activity.
     */
    public void closeAd(Activity activity, View closeAd) {
        dismissDialog();
        activity.finish();
    }

    /**
     * Loads an interstitial with a default request and the ad unit from R.string.interstitial_id.
     * Both outcomes arrive in the callback below.
     */
    public void loadInterstitial(final Activity activity) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = new AdRequest(requestBuilder);
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // If no native request has been made yet, the dialog is left open for the native
                // result to close. Otherwise it is closed now.
                if (!adRequested) {
                    loadNativeAd(activity);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                // Stores the ad and flags it as loaded, then closes the dialog before wiring the
                // InterstitialLoadCallback.
                InterstitialAd loadedInterstitial = (InterstitialAd) loadedAd;
                interstitialLoaded = true;
                interstitialAd = loadedInterstitial;
                dismissDialog();
                InterstitialLoadCallback adCallback = new InterstitialLoadCallback(AdManager.this);
                // Cast to dz to reach its client. When the client is null, no callback is passed
                // and nothing is logged.
                dz interstitialAdImpl = (dz) interstitialAd;
                try {
                    eo adClient = interstitialAdImpl.c;
                    if (adClient != null) {
                        adClient.U2(new mn(adCallback));
                    }
                } catch (RemoteException ex) {
                    e.c.b.b.b.l.e_2.x4("#007 Could not call remote method.", ex);
                }
            }
        });
    }

    /**
     * The interstitial wins when both ads are held. With neither ad, nothing happens.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else if (nativeAd != null) {
            Intent intent = new Intent(activity, NativeAdActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Has no methods; dismissDialog reaches the activity by casting to AdDialogCallbackImpl.
     */
    public interface DialogCallback {
    }
}
