/*
 * Wraps a full-size CssLayout in a NavigationView that becomes this swipe view's content; callers
 * fill getLayout() and set both captions through setViewCaption.
 */
package si.galsavo.webmobilecommon.components.base;

import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.addon.touchkit.ui.SwipeView;
import com.vaadin.ui.CssLayout;

public class BaseSwipeView extends SwipeView{

	private CssLayout layout;
	private NavigationView navigationView;
	
	public BaseSwipeView(){
		layout = new CssLayout();
		layout.setSizeFull();
		navigationView = new NavigationView();
		navigationView.setContent(layout);
		setContent(navigationView);
	}
	
	public NavigationView getNavigationView(){
		return navigationView;
	}

	public CssLayout getLayout() {
		return layout;
	}

	/**
	 * Puts the same text on the swipe view itself and on its navigation bar.
	 */
	public void setViewCaption(String caption) {
		setCaption(caption);
		navigationView.setCaption(caption);
	}
}
