/*
 * Builds the video playback options passed to the GroMore mediation layer, with a GDT sub-option
 * and a Baidu sub-option nested inside the top-level TTVideoOption. Each call builds new objects
 * from fixed settings, and nothing is cached or shared between calls.
 */
package com.zalvaza.ad.u.gromore;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionUtil {

	public static TTVideoOption getTTVideoOption(){
		// GDT videos autoplay muted but keep sound on the detail page, with duration bounds of 5
		// and 15.
		GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
            .setGDTAutoPlayMuted(true)
            .setGDTDetailPageMuted(false)
            .setGDTEnableDetailPage(true)
            .setGDTEnableUserControl(false)
            .setGDTMaxVideoDuration(15)
            .setGDTMinVideoDuration(5)
            .setAutoPlayPolicy(0)
            .build();
        
        BaiduExtraOptions baiduExtraOptions =
            new BaiduExtraOptions.Builder()
								.setGDTExtraOption(2)
								.setCacheVideoOnlyWifi(true)
								.build();
        
        // The top-level muted flag and volume of 1.0 are set separately from the GDT autoplay mute
        // flag.
        return new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(1.0F)
            .setGDTExtraOption(gdtExtraOption)
            .setBaiduExtraOption(baiduExtraOptions)
            .build();
	}
	
}
