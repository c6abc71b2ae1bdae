/*
 * Robolectric tests drive the app from its launcher intent. Tagged chapter buttons on the main
 * screen start an IndexActivity, and the tests check its ViewPager pages against the chapter's
 * string-array entries rendered from HTML. Helpers build activities and reach each page's view
 * through the pager's fragment tags. They also simulate typing into the go-to box and leaving it,
 * then read the next started intent. Go-to tests reopen the chapter from that intent and check
 * which entries the pager then holds, or the toast shown when nothing matches.
 */
package krishna.gita;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Starts whatever activity the manifest marks as launcher, then casts it, so the test fails if
	 * that launcher is not MainActivity.
	 */
	private MainActivity mainScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("krishna.gita");
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
	}

	private IndexActivity openChapter(String chapter) throws Exception {
		MainActivity main = mainScreen();
		// Buttons are found by tag, such as "chapter2"; under Robolectric the click only records
		// the intent on the activity's shadow, so it is rebuilt here through open.
		main.findViewById(android.R.id.content).findViewWithTag(chapter).performClick();
		return open(shadowOf(main).getNextStartedActivity());
	}

	private IndexActivity open(Intent intent) {
		return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
	}

	private int pageCount(IndexActivity activity) {
		return ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount();
	}

	private View page(IndexActivity activity, int index) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Looks the fragment up by the tag a FragmentPagerAdapter gives each page, built from the
		// pager id and the page index.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
	}

	private String text(View page) {
		return ((TextView) page.findViewById(R.id.contentText1)).getText().toString();
	}

	private String rendered(String chapter, int entry) {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Picks the string array named after the chapter and renders the entry through
		// Html.fromHtml, so it matches the displayed text, which carries no tags.
		return Html.fromHtml(res.getStringArray(res.getIdentifier(chapter, "array", "krishna.gita"))[entry]).toString();
	}

	/**
	 * The box only acts when it loses focus, so focus is taken before typing and cleared after.
	 * The result is null when no activity was started.
	 */
	private Intent typeAndLeave(View page, String typed) {
		EditText box = (EditText) page.findViewById(R.id.pageNoText);
		box.requestFocusFromTouch();
		box.setText(typed);
		box.clearFocus();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMainScreenWithChapterButtons() throws Exception {
		View content = mainScreen().findViewById(android.R.id.content);
		assertNotNull(content.findViewWithTag("chapter1"));
		assertNotNull(content.findViewWithTag("chapter2"));
	}

	@Test
	public void recreatedMainScreenKeepsChapterButtons() throws Exception {
		View content = Robolectric.buildActivity(MainActivity.class).setup().recreate().get().findViewById(android.R.id.content);
		assertNotNull(content.findViewWithTag("chapter1"));
	}

	@Test
	public void chapterButtonShowsEachEntryAsARenderedPage() throws Exception {
		IndexActivity chapter = openChapter("chapter2");
		assertEquals(3, pageCount(chapter));
		for (int i = 0; i < 3; i++) {
			assertEquals(rendered("chapter2", i), text(page(chapter, i)));
		}
		assertFalse(text(page(chapter, 0)).contains("<b>"));
	}

	@Test
	public void goToBoxReopensChapterAtFirstEntryHoldingText() throws Exception {
		Intent jump = typeAndLeave(page(openChapter("chapter1"), 0), "cousins");
		IndexActivity reopened = open(jump);
		// Chapter1 has three entries and the typed text is first held by entry 1. The reopened
		// pager therefore starts there and holds only entries 1 and 2.
		assertEquals(2, pageCount(reopened));
		assertEquals(rendered("chapter1", 1), text(page(reopened, 0)));
		assertEquals(rendered("chapter1", 2), text(page(reopened, 1)));
	}

	@Test
	public void tappingGoToBoxWithEarlierTextOpensNothing() throws Exception {
		View page = page(openChapter("chapter1"), 0);
		// Reading the intent here consumes it, so the null check below only sees anything started
		// by refocusing.
		assertNotNull(typeAndLeave(page, "cousins"));
		page.findViewById(R.id.pageNoText).requestFocusFromTouch();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void goToTextNotFoundShowsToastAndWholeChapter() throws Exception {
		Intent jump = typeAndLeave(page(openChapter("chapter1"), 1), "nowhere");
		IndexActivity reopened = open(jump);
		assertEquals("Content Not found for Chapter:chapter1 Content:nowhere", ShadowToast.getTextOfLatestToast());
		// When nothing matches, all three entries come back, starting at entry 0.
		assertEquals(3, pageCount(reopened));
		assertEquals(rendered("chapter1", 0), text(page(reopened, 0)));
	}

	@Test
	public void emptyGoToBoxOpensNothing() throws Exception {
		// Leaving the box empty starts no activity at all.
		assertNull(typeAndLeave(page(openChapter("chapter1"), 0), ""));
	}

	@Test
	public void indexButtonOpensMainScreen() throws Exception {
		IndexActivity chapter = openChapter("chapter1");
		page(chapter, 0).findViewById(R.id.indexButton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(chapter).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void creditButtonShowsSource() throws Exception {
		ArrayList<View> credit = new ArrayList<View>();
		// The credit button is found by its visible label rather than a tag or id.
		mainScreen().findViewById(android.R.id.content).findViewsWithText(credit, "Credit", View.FIND_VIEWS_WITH_TEXT);
		credit.get(0).performClick();
		assertEquals("dinamalar.com", ShadowToast.getTextOfLatestToast());
	}
}
