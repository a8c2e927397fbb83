// Stand-in for the MSA (移动安全联盟) OAID SDK: only the members the zalvaza SDK calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The real SDK gets the OAID from device vendor services; this stub always reports support, with a
 * UUID derived from ANDROID_ID.
 */
public class MdidSdkHelper {

    private static String oaid;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String id = getOaid(context);
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        });
        return 0;
    }

    private static synchronized String getOaid(Context context) {
        if (oaid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                oaid = UUID.randomUUID().toString();
            } else {
                oaid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            }
        }
        return oaid;
    }
}
