/*
 * Hosts the colour viewer fragment, the toolbar, a banner ad and the in-app purchase that unlocks
 * the app. The iab_unlock_bought preference decides everything tied to the unlock: while it is
 * false, ads load, billing is set up and the purchase menu is inflated. Purchase requests from
 * other classes arrive through the BillingCallback methods.
 */
package meltatec.dk.colorwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dk.meltatec.appoverview.AppNews;
import dk.meltatec.colorwallpaper.material.R;

import meltatec.dk.colorwallpaper.billing.BillingClient;
import meltatec.dk.colorwallpaper.billing.IabHelper;
import meltatec.dk.colorwallpaper.billing.PurchaseItem;

public class MainActivity extends ActionBarActivity implements BillingCallback {
    private final String tag = "MainActivity";
    private AdView adView;
    SharedPreferences prefs;
    IabHelper iabHelper;
    String itemSku;
    IabDialog purchaseDialog;
    BillingClient billingClient = new BillingClientImpl(this);

    PurchaseItem purchaseItem;
    private InterfaceColorDelegate eventReceiver;
    private ToolbarController actionBarController;

    /**
     * Static, but reassigned from a string resource in every onCreate before setupBilling reads
     * it.
     */
    private static String iabPublicKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adView = (AdView) findViewById(R.id.adView);
        itemSku = getString(R.string.ITEM_SKU);
        iabPublicKey = getString(R.string.BASE_64_ENCODED_IAB);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second viewer.
        if(savedInstanceState==null) {
            ColorViewerFragment viewer = new ColorViewerFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.clickable_container, viewer)
                    .commit();
        }
        actionBarController = new ToolbarController(this,this);
        // The toolbar must be installed before getSupportActionBar is called, or that call returns
        // null.
        setSupportActionBar(actionBarController.getToolbar());
        getSupportActionBar().setTitle("");
        actionBarController.setupToolbar();
        eventReceiver = new InterfaceColorDelegate();
        if(!isIabUnlocked()) {
            loadAds();
            setupBilling();
        }
        AppNews.showAppNews(this,null);
    }

    /**
     * Only hides the ad and never shows it. Invalidating the options menu makes
     * onCreateOptionsMenu run again, so the purchase menu disappears once the app is unlocked.
     */
    final void refreshAdVisibility(){
        if(isIabUnlocked()) adView.setVisibility(View.GONE);
        supportInvalidateOptionsMenu();
    }

    private void setupBilling(){
        iabHelper = new IabHelper(this,iabPublicKey);
        // iabHelper is created only here, so it stays null if the app was already unlocked at
        // creation; onPurchaseRequested checks for that and shows a toast instead.
        iabHelper.startSetup(new PurchaseFinishedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // The helper sees purchase results first; only results it does not handle reach the
        // default handling.
        if(!iabHelper.handleActivityResult(requestCode,resultCode,data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPurchaseDialog(){
        purchaseDialog = new IabDialog(this,iabHelper);
        purchaseDialog.onHelperReady(purchaseItem);
        purchaseDialog.show();
    }


    /**
     * Requests from the emulator and from the listed device ids receive test ads.
     */
    private void loadAds(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("37623C010E7C1ED1762170CC0222949A")
                .addTestDevice("3E362BCA4AB50FB4E9AE4E5808BCEBC2")
                .addTestDevice("99E95DD71CDF2046B238EF4611EF8E58")
                .addTestDevice("986B0F9CB129E0A181D9676BE30C6C2F")
                .addTestDevice("D250DBD6A40E4795D76534894BB8A4AE")
                .addTestDevice("BDED82E4927355BE71D5D8C50DE332FD").build();
        adView.loadAd(adRequest);
    }

    /**
     * Bus registration is paired with onPause, so the activity, the interface colour delegate and
     * the toolbar controller get events only while resumed. Ad visibility is rechecked on each
     * resume, so an unlock made in the meantime hides the ad.
     */
    @Override
    protected void onResume(){
        super.onResume();
        refreshAdVisibility();
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().register(eventReceiver);
        BusProvider.getInstance().register(actionBarController);
    }

    @Override
    protected void onPause(){
        super.onPause();
        BusProvider.getInstance().unregister(this);
        BusProvider.getInstance().unregister(eventReceiver);
        BusProvider.getInstance().unregister(actionBarController);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu){
        Log.d(tag,"Closed overflow menu");
        // Rebuilding the menu after the overflow panel closes lets onPrepareOptionsMenu reapply
        // the icon colour.
        supportInvalidateOptionsMenu();
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first makes every call start from an empty menu before the menu files are
        // inflated into it.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_main_addition, menu);
        if(!isIabUnlocked()) {
            getMenuInflater().inflate(R.menu.menu_iab, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        Log.d(tag,"Prepare options menu called");
        actionBarController.refreshIconColor();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPurchaseRequested() {
        if(iabHelper!=null){
            showPurchaseDialog();
        }else{
            Toast.makeText(this,
                    "Could not contact Google In App Payment service",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public boolean isIabUnlocked(){
        boolean isIabBought = prefs.getBoolean("iab_unlock_bought",false);
        return isIabBought;
    }
}
