/*
 * Opens the Find tab, waits for its categories and the first category's articles, switches to
 * another category and opens one of its articles, then checks the HTML that the article screen
 * loaded into its WebView.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.activity.ArticleDetailsActivity;
import com.melsalor.cloudphone.personal.ui.fragment.FondFragment;

import org.junit.Test;

/** The Find tab: its categories, a category's articles, an article. */
public class PersonalFindJobsTest extends PersonalTestCase {

    @Test
    public void readAnArticleOfACategory() {
        MainPersonalActivity main = personalMain();
        tab(main, "发现");
        View find = fragment(main, FondFragment.class);
        waitFor("the categories", () -> shows(find.findViewById(R.id.easy_indicator2), "游戏攻略"));
        // The first category's articles load without a tap, so they are awaited before switching.
        waitFor("the first category's articles", () -> shows(find.findViewById(R.id.lv_article), "如何使用云手机"));

        tap(find.findViewById(R.id.easy_indicator2), "游戏攻略");
        // The wait also requires the first category's article to be gone, so the list was
        // replaced, not appended to.
        waitFor("its articles", () -> shows(find.findViewById(R.id.lv_article), "云手机挂机攻略")
                && !shows(find.findViewById(R.id.lv_article), "如何使用云手机"));
        tapItem(find.findViewById(R.id.lv_article), "云手机挂机攻略");

        ArticleDetailsActivity article = next(ArticleDetailsActivity.class);
        WebView page = article.findViewById(R.id.web_view);
        // The body is loaded as data with a base URL, so the WebView shadow keeps the HTML that is
        // checked.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("开启自动刷新，随时查看挂机状态。"));
    }
}
