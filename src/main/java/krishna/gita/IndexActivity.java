/*
 * Shows a chapter's entries in a ViewPager, using the chapter name and optional search text from
 * the launching intent. Without extras, the chapter name is "NOTHING". If the search matches no
 * entry, a toast names the chapter and text, and a second adapter over the whole chapter is used
 * instead.
 */
package krishna.gita;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

public class IndexActivity extends FragmentActivity {

	ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.index_activity_layout);

		viewpager = (ViewPager) findViewById(R.id.pager);

		String chapter = "NOTHING";
		String gotoContent = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			chapter = extras.getString("CURRENT_CHAPTER");
			gotoContent = extras.getString("GOTO_CONTENT");
		}

		ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(
				getSupportFragmentManager(), getApplicationContext(), chapter,
				gotoContent);

		if (pagerAdapter.isContentFound()) {
			viewpager.setAdapter(pagerAdapter);
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Content Not found for Chapter:" + chapter + " Content:"
							+ gotoContent, Toast.LENGTH_LONG);
			toast.show();
			// Passing null search text makes the adapter load the full array without searching.
			pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),
					getApplicationContext(), chapter, null);
			viewpager.setAdapter(pagerAdapter);
		}
	}
}
