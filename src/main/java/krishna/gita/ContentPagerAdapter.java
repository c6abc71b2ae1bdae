/*
 * Turns a chapter's string-array resource into pager pages, one ContentFragment per entry, each
 * given the entry text and the chapter name. When gotoContent is non-empty, the constructor keeps
 * only the entries from the first one containing it onward, and isContentFound reports whether any
 * were kept.
 */
package krishna.gita;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {

	String[] content;
	boolean contentFound = true;
	String chapter;
	String gotoContent;
	
	public ContentPagerAdapter(FragmentManager fm, Context context, String chapter, String gotoContent) {
		super(fm);
		this.chapter = chapter;
		this.gotoContent = gotoContent;
		Resources res = context.getResources();
		// The array is looked up by the chapter string as its resource name, so chapter must match
		// an array resource's name in this package.
		int id = res.getIdentifier(chapter,"array", "krishna.gita");
		
		if(gotoContent != null && !gotoContent.equals("")){
			//Linear search: keep every entry from the first one containing gotoContent onwards
			List<String> contentList = new ArrayList<String>();
			boolean copyContent = false;
			String[] tmpContent = res.getStringArray(id);
			if(tmpContent != null && tmpContent.length > 0){
				for(int i = 0; i < tmpContent.length; i++) {
					String curContent = tmpContent[i];
					if(curContent.indexOf(gotoContent) != -1) {
						// The flag is never reset, so every later entry is kept too: for ["a","b
						// x","c"] and "x", the pages are ["b x","c"].
						copyContent = true;
					}
					// Empty entries after the match are dropped, so page indexes can differ from
					// array indexes.
					if(copyContent && curContent != null && curContent.length() > 0){
						contentList.add(curContent);
					}
				}
				if(contentList!=null && !contentList.isEmpty()){
					content = contentList.toArray(new String[contentList.size()]);				
				} else {
					System.out.println(">>> Cannot find any content to goto...");
					contentFound = false;
				}
			} else {
				System.out.println(">>> Cannot find any content to goto...");
				contentFound = false;
			}
		} else {
			// Without a search target the whole array is used, including any empty entries.
			content = res.getStringArray(id);
		}
	}
	
	public boolean isContentFound(){
		return this.contentFound;
	}
	
	public Fragment getItem(int index) {
		Bundle bundle = new Bundle();
		bundle.putString(ContentFragment.contentKey, content[index]);
		bundle.putString("CURRENT_CHAPTER", chapter);
		ContentFragment fg = new ContentFragment();
		fg.setArguments(bundle);
		return fg;
	}

	public int getCount() {
		return content.length;
	}

}
