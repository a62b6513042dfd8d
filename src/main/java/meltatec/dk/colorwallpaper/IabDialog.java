/*
 * Purchase dialog for a single unlock item. The SKU comes from a string resource at construction,
 * and onCreate builds the layout. onHelperReady may arrive before or after onCreate, so the price
 * is either written straight to the pricing view or held in price until onCreate shows it. The buy
 * button starts the purchase flow through IabHelper. When that flow finishes, the dialog closes,
 * two analytics hits describe the transaction and the item, and a preference flag records the
 * unlock.
 */
package meltatec.dk.colorwallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import meltatec.dk.colorwallpaper.billing.IabHelper;
import meltatec.dk.colorwallpaper.billing.IabResult;
import meltatec.dk.colorwallpaper.billing.OnPurchaseFinishedListener;
import meltatec.dk.colorwallpaper.billing.ProductDetails;
import meltatec.dk.colorwallpaper.billing.Purchase;
import meltatec.dk.colorwallpaper.billing.PurchaseItem;
import meltatec.dk.colorwallpaper.custom_views.CustomTypefaceSpan;
import dk.meltatec.colorwallpaper.material.R;

public class IabDialog extends Dialog {

    public Activity activity;
    private TextView headerText;
    private TextView pricingText;
    /**
     * Holds a price that arrived before the view existed; onCreate shows whatever it holds.
     */
    private String price = "";
    final String sku;
    IabHelper helper;
    
    public IabDialog(Activity activity, IabHelper helper) {
        super(activity);
        sku = activity.getString(R.string.ITEM_SKU);
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.iab_dialog);
        
        headerText = (TextView) findViewById(R.id.rate_text_header);
        pricingText = (TextView) findViewById(R.id.pricing_text);

        // Shows the price kept by an earlier onHelperReady call, if one came first.
        pricingText.setText(price);
        
        // Must run after pricingText is found, because setupHeaderText also sets that view's
        // typeface.
        setupHeaderText();
        setupBuyButton();
        setupCloseButton();

        
        Log.d("iab dialog", "Dialog on created");
        
    }

    public void onHelperReady(PurchaseItem purchaseItem) {

        Log.d("iab dialog", "Helper initialized");
        
        // A null purchase item or an SKU without details leaves the shown price unchanged.
        if(purchaseItem != null) {
            
            ProductDetails product = purchaseItem.getProductDetails(sku);
            
            if(product != null) {

                Log.d("iab dialog", pricingText +  " : " + product);
            
                // pricingText is null until onCreate has run, so in that case the price is kept
                // for onCreate instead.
                if(pricingText != null) {
                    pricingText.setText("" + product.getPrice());
                } else {
                    price = product.getPrice();
                }
            }
        
        }
        
    }
    
    private void setupBuyButton() {

        RelativeLayout buyButton = (RelativeLayout) findViewById(R.id.iab_button_buy);
        
        buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // iabListener is a field initialized with the instance, so it already exists by
                // the time a click can happen.
                helper.launchPurchaseFlow(activity, sku, iabListener);
                Log.d("iab dialog", "Buying going on");
            }
        });
    }

    OnPurchaseFinishedListener iabListener = new OnPurchaseFinishedListener() {
        public void onPurchaseFinished(IabResult result, Purchase purchase) {
            IabDialog.this.dismiss();
            recordPurchase(purchase);
        }
    };

    public void recordPurchase(final Purchase purchase) {

        // The cast requires the activity's Application to be MainApplication.
        MainApplication application = (MainApplication) activity.getApplication();
        // Get tracker.
        Tracker t = application.getTracker(TrackerName.APP_TRACKER);

        // Build and send transaction.
        t.send(new HitBuilders.TransactionBuilder()
                .setTransactionId(purchase.getOrderId())
                .setAffiliation("Google Play")
                .setRevenue(1)
                .setTax(0)
                .setShipping(0)
                .setCurrencyCode("USD")
                .build());
        
        // Build and send an Item.
        t.send(new HitBuilders.ItemBuilder()
            .setTransactionId(purchase.getOrderId())
            .setName("Unlock all")
            .setSku(sku)
            .setPrice(1)
            .setQuantity(1)
            .setCurrencyCode("USD")
            .build());
        
        // iab_unlock_bought is the key the unlock is stored under; commit writes it to storage
        // synchronously on the calling thread.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        defaultPreferences.edit().putBoolean("iab_unlock_bought", true).commit();
        
    }

    private void setupCloseButton() {

        ImageView closeButton = ( ImageView ) findViewById( R.id.rate_close );
        closeButton.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                
                IabDialog.this.dismiss();
                
            }
        } );
        
    }
    
    private void setupHeaderText() {

        // All three font files are loaded from assets each time the header is set up.
        Typeface robotoCondensedBold = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        Typeface robotoRegularCondensed = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        Typeface robotoBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
        
        pricingText.setTypeface(robotoBold);
        
        String firstPart = activity.getString(R.string.iab_dialog_header_first_part) + " ";
        String secondPart = activity.getString(R.string.iab_dialog_header_second_part);
        
        SpannableStringBuilder sb = new SpannableStringBuilder(firstPart + secondPart);

        // The first part, including its trailing space, gets the regular condensed face; the
        // second part, from firstPart.length() to the end, gets the bold condensed face.
        sb.setSpan(new CustomTypefaceSpan("", robotoRegularCondensed), 0,
                firstPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        
        sb.setSpan(new CustomTypefaceSpan("", robotoCondensedBold), firstPart.length(),
                (firstPart + secondPart).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        
        headerText.setText(sb);
    }

}
