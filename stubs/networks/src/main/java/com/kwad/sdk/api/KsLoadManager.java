// Stand-in for the Kuaishou (快手) ad SDK: only the members the zalvaza SDK calls.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK, a load never errors and always returns exactly one ad.
 */
public class KsLoadManager {

    public interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsRewardVideoAd> ads = new ArrayList<>();
                ads.add(new KsRewardVideoAd(scene.posId));
                listener.onRequestResult(ads.size());
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }
}
