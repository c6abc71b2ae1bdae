package krishna.gita;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private MainActivity mainScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("krishna.gita");
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void launcherOpensMainScreenWithChapterButtons() throws Exception {
		View content = mainScreen().findViewById(android.R.id.content);
		assertNotNull(content.findViewWithTag("chapter1"));
		assertNotNull(content.findViewWithTag("chapter2"));
	}
}
