/*
 * Shows the chapter menu and opens IndexActivity for the chapter picked, passing it as
 * CURRENT_CHAPTER.
 */
package krishna.gita;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With saved state, the chapter menu is shown again; the saved values are only printed.
		if(savedInstanceState !=null){
			String gotoContent = savedInstanceState.getString("GOTO_CONTENT");
			savedInstanceState.getString("CURRENT_CHAPTER");
			System.out.println(">>> It is not null::>"+gotoContent);
			setContentView(R.layout.activity_main);
		}else{
			setContentView(R.layout.activity_main);
		}

	}

	public void launchViewActivity(View v){
		Button b = (Button)v;
		// The button's tag holds the chapter name and must be set, since toString is called on it
		// directly.
		String tag = b.getTag().toString();
		Intent intent = new Intent(v.getContext(), IndexActivity.class);
		intent.putExtra("CURRENT_CHAPTER", tag);
		startActivity(intent);
	}
	
	public void showCredit(View v){
		// Shows the content source's name as a short toast.
		Toast.makeText(getBaseContext(), "dinamalar.com", Toast.LENGTH_SHORT).show();
	}
}
