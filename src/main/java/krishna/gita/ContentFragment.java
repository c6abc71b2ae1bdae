/*
 * Shows one chapter entry as HTML text on a pager page and offers two ways to leave it. Typing
 * text into the box and moving focus away starts IndexActivity again, with pages beginning at the
 * first entry that contains that text. The index button returns to the chapter menu. The chapter
 * name arrives in the fragment arguments and is kept in a static field shared by every instance,
 * so whichever code wrote it last decides which chapter a jump searches.
 */
package krishna.gita;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ContentFragment extends Fragment {

	/**
	 * Bundle key under which ContentPagerAdapter.getItem stores the entry text that onCreateView
	 * reads back.
	 */
	public static final String contentKey = "contentKey";


	/**
	 * Static, so all fragments share one value: each fragment's onCreateView and the focus
	 * listener overwrite it in turn.
	 */
	public static String chapter;

	ViewPager viewpager;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.content_fragment_layout, container, false);

		final TextView tw = (TextView)view.findViewById(R.id.contentText1);
		Bundle bundle = this.getArguments();
		if(bundle!=null){
			String content = bundle.getString(contentKey);
			chapter = bundle.getString("CURRENT_CHAPTER");
			tw.setText( Html.fromHtml(content));
		}
		
		final EditText gotoContentText = (EditText) view.findViewById(R.id.pageNoText);
		// Only losing focus with a non-empty box triggers the jump; gaining focus lets earlier
		// text be edited.
		View.OnFocusChangeListener textFocusListerner = new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus && gotoContentText.getText()!= null && gotoContentText.getText().length()!=0){
					viewpager = (ViewPager)getActivity().findViewById(R.id.pager);
					// The host activity's own extras override the value taken from arguments, so
					// the jump searches the chapter IndexActivity was started with.
					Bundle extras = getActivity().getIntent().getExtras();
					if(extras !=null){
						ContentFragment.chapter = extras.getString("CURRENT_CHAPTER");
					}
					// A new IndexActivity receives the typed text as GOTO_CONTENT; its adapter
					// then keeps only the entries from the first match onwards.
					Intent intent = new Intent(v.getContext(), IndexActivity.class);
					intent.putExtra("GOTO_CONTENT", gotoContentText.getText().toString());
					intent.putExtra("CURRENT_CHAPTER", chapter);
					startActivity(intent);
				}
			}
		};
		gotoContentText.setOnFocusChangeListener(textFocusListerner);

		
		Button indexButton = (Button) view.findViewById(R.id.indexButton);
		indexButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens the chapter menu as a new activity rather than finishing this one.
				Intent intent = new Intent( v.getContext(), MainActivity.class);
				startActivity(intent);
			}
		});
		

		return view;
	}
}
