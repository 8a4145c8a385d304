/*
 * Holds a set of string constants, each read once from the native library "hello-jni". The static
 * block runs before the field initializers below it, because static initialization follows textual
 * order. Each field then calls its matching native method, so all values are fetched together the
 * first time Data is used. If the library cannot be loaded, System.loadLibrary throws
 * UnsatisfiedLinkError, and class initialization fails. Any later use of Data then fails with
 * NoClassDefFoundError.
 */
package com.example.usapennystocks.data;

public class Data {

    // The native library must be loaded before the fields below call into it.
    static {
        System.loadLibrary("hello-jni");
    }

    /**
     * Each initializer calls into native code at class-init time. An exception thrown by any of
     * these calls aborts initialization of the whole class, not just that field.
     */
    public static final String secretKey = secretKey();
    public static final String timeOut = timeOut();

                     /**
                      * These fields are final, so their values come from the native calls made
                      * during class initialization and never change afterwards.
                      */
                     public static final String Topgainers = Topgainers();
                     public static final String TopLosers = TopLosers();
                     public static final String Top10 = Top10();
                     public static final String Top50 = Top50();


                    public static final String NasdaqPennystock = NasdaqPennystock();
                    public static final String NysePennystock = NysePennystock();
                    public static final String AmezPennytsock = AmezPennytsock();
                    public static final String Stocktowatch = Stocktowatch();
                    public static final String Stockfortomorow = Stockfortomorow();
                    public static final String Stockunder2 = Stockunder2();
                    public static final String mainmenu = mainmenu();
                    public static final String getArticle = getArticle();
                    public static final String Stockunder5 = Stockunder5();


                    public static final String AppOpen = AppOpen();
                    public static final String SplashInterstitial = SplashInterstitial();
                    public static final String Intestitial = Intestitial();
                    public static final String Backinterstitial = Backinterstitial();
                    public static final String Banner = Banner();
                    public static final String NativeAds = NativeAds();
                    public static final String ListNativeAds = ListNativeAds();
                    public static final String NativeDefault = NativeDefault();


    public static final String defaultinterstital = defaultinterstital();
    public static final String StockListInterstitial = StockListInterstitial();
    public static final String ArticleInterstitial = ArticleInterstitial();
    public static final String getYGRAPH = getYGRAPH();
    public static final String getDetail = getDetail();


    public static final String splashinterstital = splashinterstital();


    /**
     * These native methods are public, so calling one directly goes through the native library
     * again on each call. The fields above keep the value from class initialization.
     */
    public static native String secretKey();

    public static native String timeOut();

    public static native String Topgainers();

    public static native String TopLosers();

    public static native String Top10();

    public static native String Top50();


    public static native String NasdaqPennystock();

    public static native String NysePennystock();

    public static native String AmezPennytsock();

    public static native String mainmenu();

    public static native String getArticle();

    public static native String Stockunder2();

    public static native String Stockunder5();

    public static native String Stocktowatch();

    public static native String Stockfortomorow();

    public static native String AppOpen();

    public static native String SplashInterstitial();

    public static native String Intestitial();

    public static native String Backinterstitial();

    public static native String Banner();

    public static native String NativeAds();

    public static native String ListNativeAds();

    public static native String NativeDefault();

    public static native String defaultinterstital();

    public static native String StockListInterstitial();

    public static native String ArticleInterstitial();

    public static native String getYGRAPH();

    public static native String getDetail();


    public static native String splashinterstital();


}
