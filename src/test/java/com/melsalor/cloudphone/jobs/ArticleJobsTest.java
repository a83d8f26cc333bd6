/*
 * Drives the Discover tab, category article lists, article pages, the message box, and the home
 * and Discover banners through the real screens. Each test starts on the seed user's home screen
 * and waits for content that BackendServer serves. discover() opens the tab and waits until both
 * the categories and the hot articles have loaded, so callers can tap rows at once. Article checks
 * read the HTML that the detail page loaded into its WebView rather than the rendered screen.
 * Banner tests register their banner on BackendServer before home(), so the first banner load
 * already includes it.
 */
package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.common.ArticleDetailsNewActivity;
import com.melsalor.cloudphone.ui.activity.common.ArticleListActivity;
import com.melsalor.cloudphone.ui.activity.common.WebUrlActivity;
import com.melsalor.cloudphone.ui.activity.goods.GoodsClassifyActivity;
import com.melsalor.cloudphone.ui.activity.message.MessageActivity;
import com.melsalor.cloudphone.ui.activity.user.FriendShareActivity;
import com.melsalor.cloudphone.ui.dialog.ActivityDialog;
import com.melsalor.cloudphone.ui.fragment.StrategyFragment;

import org.junit.Test;

/** The Discover tab, an article list, an article, the message box, home banners and pop-ups. */
public class ArticleJobsTest extends JobSteps {

    /**
     * Reads the data passed to the detail page's last loadDataWithBaseURL call, so it only works
     * once the page has loaded its body that way.
     */
    private static String articleText(ArticleDetailsNewActivity article) {
        WebView web = article.findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private View discover(MainActivity main) {
        main.findViewById(R.id.ll_strategy).performClick();
        // The root view covers the whole window, so later shows() checks also find the hot-article
        // list and the title, not just the category list.
        View tab = main.findViewById(R.id.recyclerView_category).getRootView();
        // Waiting for one category label and one hot-article title means both lists have been
        // filled before any test taps a row in them.
        waitFor("the categories and hot articles", () -> shows(tab, "新手教程") && shows(tab, "云手机挂机攻略"));
        return tab;
    }

    @Test
    public void discoverShowsCategoriesAndOpensAHotArticle() {
        MainActivity main = home();
        View tab = discover(main);
        assertTrue(shows(tab, "如何使用云手机"));
        // The title is waited for on its own because it can arrive after the lists that discover()
        // already waited for.
        waitFor("the title", () -> shows(tab, "玩转云手机"));
        tap(main.findViewById(R.id.recyclerView), "云手机挂机攻略");
        ArticleDetailsNewActivity article = next(ArticleDetailsNewActivity.class);
        assertTrue(articleText(article).contains("开启自动刷新，随时查看挂机状态。"));
    }

    @Test
    public void browseACategoryAndReadOneOfItsArticles() {
        MainActivity main = home();
        discover(main);
        tap(main.findViewById(R.id.recyclerView_category), "新手教程");
        ArticleListActivity list = next(ArticleListActivity.class);
        waitFor("the category's articles", () -> shows(list, "文件上传说明") && shows(list, "如何使用云手机"));
        // The category list must contain only that category's articles, so a hot article from
        // another category must be absent.
        assertTrue(!shows(list, "云手机挂机攻略"));
        tap(list.findViewById(R.id.lv_article), "文件上传说明");
        ArticleDetailsNewActivity article = next(ArticleDetailsNewActivity.class);
        assertTrue(articleText(article).contains("APK会自动安装"));
    }

    @Test
    public void messageBoxOpensFromMe() {
        MainActivity main = home();
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity messages = next(MessageActivity.class);
        assertTrue(shows(messages, "消息"));
        // The seed user has no messages, so the list's adapter must report zero rows.
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void homeBannerAndPopUpLeadToTheirPages() {
        // The pop-up banner's target "2" is expected back later as the goods screen's id extra.
        BackendServer.addBanner("home-popUp", "2");
        // bannerTimeTag is a static field that outlives one test in the JVM, so it is reset before
        // home() loads the banners.
        CloudPhoneApplication.bannerTimeTag = 0;
        MainActivity main = home();
        waitFor("the pop-up", () -> showing(ActivityDialog.class) != null);
        showing(ActivityDialog.class).getActivityBg().performClick();
        GoodsClassifyActivity goods = next(GoodsClassifyActivity.class);
        // The default of 0 makes a missing id extra fail the check instead of passing by accident.
        assertEquals(2, goods.getIntent().getIntExtra("id", 0));

        ViewGroup banner = phones().findViewById(R.id.xbanner);
        waitFor("the banner", () -> firstPage(banner) != null);
        firstPage(banner).performClick();
        next(FriendShareActivity.class);
    }

    @Test
    public void aDiscoverBannerWithAPlainWebLinkOpensThePage() {
        BackendServer.addBanner("discover-top", "http://www.cloudphone.example/tips");
        MainActivity main = home();
        discover(main);
        // The banner view's first child holds its page views, and pages are counted there.
        ViewGroup pages = (ViewGroup) ((ViewGroup) fragment(main, StrategyFragment.class).findViewById(R.id.xbanner)).getChildAt(0);
        // Two pages means the added banner has joined the one already served. Index 1 is expected
        // to be the added one, which the URL check then confirms.
        waitFor("both banners", () -> pages.getChildCount() == 2);
        pages.getChildAt(1).performClick();
        assertEquals("http://www.cloudphone.example/tips", next(WebUrlActivity.class).getIntent().getStringExtra("url"));
    }

    /** The first banner page (an image with a click listener). */
    private static View firstPage(View v) {
        // Depth-first search for the first leaf view with a click listener. Groups are never
        // returned even if they have listeners, so a clickable container cannot hide the image
        // page inside it. A group with no matching leaf yields null, and the search moves on to
        // its next sibling.
        if (v.hasOnClickListeners() && !(v instanceof ViewGroup)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstPage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
