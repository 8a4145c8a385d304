/*
 * Stand-in for the native library hello-jni, whose source is missing: one function per native
 * method of com.example.usapennystocks.data.Data. It holds no original values: it answers the
 * stand-in secret, "60000" for timeOut, URLs of the stand-in servers in stubs/ on localhost and
 * AdMob test unit ids. The build sets API_PORT, FIREBASE_PORT and SECRET from pom.xml.
 */
#include <jni.h>

#define TEXT(x) #x
#define NUMBER(x) TEXT(x)
#define API "http://localhost:" NUMBER(API_PORT) "/"
#define FIREBASE "http://localhost:" NUMBER(FIREBASE_PORT) "/"

#define VALUE(name, value) \
    JNIEXPORT jstring JNICALL Java_com_example_usapennystocks_data_Data_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

VALUE(secretKey, SECRET)
VALUE(timeOut, "60000")

VALUE(Topgainers, API "Topgainers")
VALUE(TopLosers, API "TopLosers")
VALUE(Top10, API "Top10")
VALUE(Top50, API "Top50")
VALUE(NasdaqPennystock, API "NasdaqPennystock")
VALUE(NysePennystock, API "NysePennystock")
VALUE(AmezPennytsock, API "AmezPennytsock")
VALUE(Stocktowatch, API "Stocktowatch")
VALUE(Stockfortomorow, API "Stockfortomorow")
VALUE(Stockunder2, API "Stockunder2")
VALUE(Stockunder5, API "Stockunder5")
VALUE(mainmenu, API "mainmenu")
VALUE(getArticle, API "getArticle")
VALUE(getYGRAPH, API "graph/")
VALUE(getDetail, API "getDetail")

VALUE(AppOpen, FIREBASE "AppOpen")
VALUE(SplashInterstitial, FIREBASE "SplashInterstitial")
VALUE(Intestitial, FIREBASE "Intestitial")
VALUE(Backinterstitial, FIREBASE "Backinterstitial")
VALUE(Banner, FIREBASE "Banner")
VALUE(NativeAds, FIREBASE "NativeAds")
VALUE(ListNativeAds, FIREBASE "ListNativeAds")
VALUE(NativeDefault, FIREBASE "NativeDefault")
VALUE(StockListInterstitial, FIREBASE "StockListInterstitial")
VALUE(ArticleInterstitial, FIREBASE "ArticleInterstitial")

VALUE(defaultinterstital, "ca-app-pub-3940256099942544/1033173712")
VALUE(splashinterstital, "ca-app-pub-3940256099942544/1033173712")
