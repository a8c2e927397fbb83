/*
 * Holds process-wide mutable static fields, readable and writable from anywhere, for market,
 * config and several ID, name and key strings.
 */
package com.zalvaza.dmp;

public class DMPTempData {

    public static int market = 1;

    public static String oceanEngineId = "";

    public static String turboAppId = "";
    public static String turboAppName = "";

    public static String gdtActionSetId = "";
    public static String gdtSecretKey = "";

    public static int config = 0;
}
