/*
 * Opens a Google Play web page that is chosen by a string key passed in the intent. The key is
 * sent to a series of category blocks, and each block is entered when the key contains the
 * category word. Inside a block, an exact equals match sets url_address. Each key literal appears
 * in only one block, so at most one assignment takes effect. The chosen address loads in a WebView
 * with JavaScript turned on and with a banner ad above it. GoogleWebViewClient keeps link taps
 * inside the WebView and controls the progress bar, and onKeyDown moves back through the WebView
 * history before leaving the activity.
 */
package com.welvivo.ntnu.appstore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

//WebView is used to display HTML webpages inside the app
public class WebViewClass extends Activity{
	/**
	 * Set in onCreate and used later by onKeyDown, so the back key can only be handled after
	 * onCreate has run.
	 */
	private WebView webview;
	/**
	 * Shown when a link is followed and hidden when a page finishes loading, both from
	 * GoogleWebViewClient.
	 */
	ProgressBar progressBar;
	/**
	 * The extra has to be read and matched before the WebView is set up, because loadUrl uses the
	 * final value of url_address.
	 */
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        progressBar = findViewById(R.id.progressBar1);
        // At most one branch below sets this value. If the key matches no branch, the initial
        // value stays.
        String url_address = "";
        //Loading ad in WebView
        AdView mAdView = findViewById(R.id.adView);
        // Uses the same test device id as the banner on the main screen.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").build();
        mAdView.loadAd(adRequest);
        // The extras come from the intent that a click on the main page sends.
        Bundle in = getIntent().getExtras();
        //String value from intent received from click listener on main page
        String selected_link = in.getString("new_variable_name");
        //GAMES
        if (selected_link.contains("game")){
        	  // A key can lead to a category collection, a search query or the details page of a
        	  // single app, depending on which literal it matches.
        	  if (selected_link.equals("topnewgames")){
              	url_address = "https://play.google.com/store/apps/new";
              }
        	  else if (selected_link.equals("topselling_freegames")){
               	url_address = "https://play.google.com/store/apps/category/GAME/collection/topselling_free";
        	  }
              else if (selected_link.equals("top_actiongames")){
              	url_address = "https://play.google.com/store/apps/category/GAME_ACTION";
              	
              }
              else if (selected_link.equals("top_strategygames")){
              	url_address = "https://play.google.com/store/apps/category/GAME_STRATEGY";
              	
              }
              else if (selected_link.equals("top_puzzlegame")){
               	// This key leads to a single app's details page, not to a category listing.
               	url_address = "https://play.google.com/store/apps/details?id=uk.game.numberpuzzle";
               	
              }
        }
        //SOCIAL
        if(selected_link.contains("social")){
        	// The contains checks are separate if statements, not else-if, so a key enters every
        	// block whose word it contains.
        	if (selected_link.equals("social_topfree")){
               	url_address = "https://play.google.com/store/apps/category/SOCIAL/collection/topselling_free";
        	}
            else if (selected_link.equals("random_social")){
            	url_address = "https://play.google.com/store/search?q=social";
            }
            else if (selected_link.equals("social_toppaid")){
              	url_address = "https://play.google.com/store/apps/category/SOCIAL/collection/topselling_paid";
            }
        }
        //NEWS
        if(selected_link.contains("news")){
        	// "breaking_newstop" reaches this block because it contains "news". It is then matched
        	// by the last equals check in this block.
        	if (selected_link.equals("news_topfree")){
               	url_address = "https://play.google.com/store/apps/category/NEWS_AND_MAGAZINES/collection/topselling_free";
        	}
            else if (selected_link.equals("free_4plusrate_news")){
            	url_address = "https://play.google.com/store/search?q=news&c=apps&price=1&rating=1";
            }
            else if (selected_link.equals("news_toppaid")){
              	url_address = "https://play.google.com/store/apps/category/NEWS_AND_MAGAZINES/collection/topselling_paid";
            }
            else if (selected_link.equals("breaking_newstop")){
              	url_address = "https://play.google.com/store/search?q=breaking%20news&c=apps";
            }
        }
        //EDUCATION
        if(selected_link.contains("education")){
		  	// As in the other blocks, a key that contains "education" but matches none of the four
		  	// literals leaves url_address as it was.
		  	if (selected_link.equals("topfree_education")){
		           url_address = "https://play.google.com/store/apps/category/EDUCATION/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_education")){
		          url_address = "https://play.google.com/store/apps/category/EDUCATION/collection/topselling_paid";
		      }
		      else if (selected_link.equals("appsforteacher_education")){
		        	url_address = "https://play.google.com/store/apps/collection/promotion_30004dd_classroom_tools";
		      }
		      else if (selected_link.equals("iqapps_education")){
		      	url_address = "https://play.google.com/store/search?q=iq%20app&c=apps";
		      }
		}
        //BUSINESS
        if(selected_link.contains("business")){
		  	// Each literal in this block contains "business", which is why the block's equals
		  	// checks can ever be true.
		  	if (selected_link.equals("business_freedbc")){
		           url_address = "https://play.google.com/store/apps/details?id=com.myapp.mapcards";
		  	}
		      else if (selected_link.equals("business_topfree")){
		          url_address = "https://play.google.com/store/apps/category/BUSINESS/collection/topselling_free";
		      }
		      else if (selected_link.equals("business_toppaid")){
		          url_address = "https://play.google.com/store/apps/category/BUSINESS/collection/topselling_paid";
		      }
		      else if (selected_link.equals("topoffice_business")){
		      	url_address = "https://play.google.com/store/search?q=office&c=apps";
		      }
		}
        //HEALTH
        if(selected_link.contains("health")){
		  	if (selected_link.equals("topfree_health")){
		           url_address = "https://play.google.com/store/apps/category/HEALTH_AND_FITNESS/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_health")){
		          url_address = "https://play.google.com/store/apps/category/HEALTH_AND_FITNESS/collection/topselling_paid";
		      }
		      else if (selected_link.equals("health_7minfulworkout")){
		          url_address = "https://play.google.com/store/apps/details?id=com.manatlan.apps.sevenminfw";
		      }
		      else if (selected_link.equals("bestbmicalc_health")){
		          url_address = "https://play.google.com/store/apps/details?id=tools.bmirechner";
		      }
		}
        //TOOLS
        if(selected_link.contains("tools")){
		  	if (selected_link.equals("topfree_tools")){
		           url_address = "https://play.google.com/store/apps/category/TOOLS/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_tools")){
		          url_address = "https://play.google.com/store/apps/category/TOOLS/collection/topselling_paid";
		      }
		      else if (selected_link.equals("cleanmaster_tools")){
		          url_address = "https://play.google.com/store/apps/details?id=com.cleanmaster.mguard";
		      }
		      
		}
		//MEDICAL
        if(selected_link.contains("medical")){
		  	if (selected_link.equals("topfree_medical")){
		           url_address = "https://play.google.com/store/apps/category/MEDICAL/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_medical")){
		          url_address = "https://play.google.com/store/apps/category/MEDICAL/collection/topselling_paid";
		      }
		}
        //TRAVEL
        if(selected_link.contains("travel")){
		  	// Travel includes a photography collection. Its key "topfree_photography_travel" ends
		  	// in "travel", so this block is where it gets matched.
		  	if (selected_link.equals("topselling_travel")){
		           url_address = "https://play.google.com/store/apps/category/TRAVEL_AND_LOCAL/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_travel")){
		          url_address = "https://play.google.com/store/apps/category/TRAVEL_AND_LOCAL/collection/topselling_paid";
		      }
		      else if (selected_link.equals("waze_travel")){
		          url_address = "https://play.google.com/store/apps/details?id=com.waze";
		      }
		      else if (selected_link.equals("topfree_photography_travel")){
		          url_address = "https://play.google.com/store/apps/category/PHOTOGRAPHY/collection/topselling_free";
		      }
		      else if (selected_link.equals("instafollow_travel")){
		          url_address = "https://play.google.com/store/apps/details?id=com.innovatty.instafollow";
		      }
		}
        //SHOPPING
        if (selected_link.contains("shopping")){
        	if (selected_link.equals("bestin_shopping")){
              url_address = "https://play.google.com/store/apps/category/SHOPPING";
        	}
        }
        //WEATHER
        if (selected_link.contains("weather")){
        	if (selected_link.equals("topfree_weather")){
              url_address = "https://play.google.com/store/apps/category/WEATHER/collection/topselling_free";
        	}
            else if (selected_link.equals("toppaid_weather")){
            	url_address = "https://play.google.com/store/apps/category/WEATHER/collection/topselling_paid";
            }
            else if (selected_link.equals("worldwidethermo_weather")){
            	url_address = "https://play.google.com/store/apps/details?id=com.xiaad.android.thermometertrial";
            }
        }
        //FINANCE
        if(selected_link.contains("finance")){
		  	if (selected_link.equals("topfree_finance")){
		           url_address = "https://play.google.com/store/apps/category/FINANCE/collection/topselling_free";
		  	}
		      else if (selected_link.equals("toppaid_finance")){
		          url_address = "https://play.google.com/store/apps/category/FINANCE/collection/topselling_paid";
		      }
		      else if (selected_link.equals("easycurrencyconv_finance")){
		          url_address = "https://play.google.com/store/apps/details?id=com.easy.currency.extra.androary";
		      }
		}
        //OTHERS
        if(selected_link.contains("others")){
		  	if (selected_link.equals("fortune_others")){
		           url_address = "https://play.google.com/store/apps/details?id=uk.app.fortuneteller";
		  	}
		      else if (selected_link.equals("freeapplock_others")){
		          url_address = "https://play.google.com/store/apps/details?id=com.domobile.applock";
		      }
		      else if (selected_link.equals("vlcforandroid_others")){
		          url_address = "https://play.google.com/store/apps/details?id=org.videolan.vlc.betav7neon";
		      }
		      else if (selected_link.equals("mosttalkedgames_others")){
			          url_address = "https://play.google.com/store/apps/collection/promotion_3000a58_popular_game";
			      }  
		      else if (selected_link.equals("offlinegames_others")){
			          url_address = "https://play.google.com/store/apps/collection/promotion_3000a6c_offline_game";
			   }
		      else if (selected_link.equals("mostpopularapps_others")){
			          url_address = "https://play.google.com/store/apps/collection/promotion_3000a32_popular_app";
			   }
		}
        //Loading the link in WebView
        webview = findViewById(R.id.webview);
        // JavaScript is turned on before the first load, so the page runs its scripts from the
        // start.
        webview.getSettings().setJavaScriptEnabled(true);
        // Loads whatever url_address holds after all the blocks have run.
        webview.loadUrl(url_address);
        // From this point on, link navigations go through GoogleWebViewClient.
        webview.setWebViewClient(new GoogleWebViewClient());   
	}
	//Custom WebView Client
		private class GoogleWebViewClient extends WebViewClient{
			 /**
			  * Only calls the superclass. The progress bar is shown in shouldOverrideUrlLoading
			  * and not here.
			  */
			 public void onPageStarted(WebView view, String url, Bitmap favicon) { 
			        super.onPageStarted(view, url, favicon); 
			    } 
			  
			   
				/**
				 * Shows the progress bar and loads the link in this same WebView. Returning true
				 * tells the WebView that the navigation has been handled here, so no other app is
				 * opened.
				 */
				public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			        progressBar.setVisibility(View.VISIBLE);
			        view.loadUrl(url); 
			        return true; 
		    }
			   
				//Hide the progress bar once the page has loaded
			    public void onPageFinished(WebView view, String url) { 
			        super.onPageFinished(view, url); 
			        // Runs after each finished page, including the first one, so the bar is hidden
			        // again after every navigation that shouldOverrideUrlLoading started.
			        progressBar.setVisibility(View.GONE);
		  
			    } 		    
		}
//When back button is pressed in app
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through pages inside the WebView while it has history. Once it has none, the key
    // goes to the default handling for the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
    	webview.goBack();
        // Returning true consumes the key, so the activity stays open after it goes back one page.
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
}
