/*
 * Extends the TouchKit navigation manager so the browser URI fragment always holds a step counter,
 * letting the browser back button move one view back. Each forward navigation raises
 * sequenceNumber and each backward one lowers it, and the navigation listener then rewrites the
 * fragment to that number. A fragment change coming from the browser is treated as one step back,
 * unless a window is open, in which case the fragment is restored. Views pushed through the
 * event-bus overloads of navigateTo are recorded with two optional events, which are posted on the
 * shared local event bus. The "before" event replaces the back step, and the "on" event is posted
 * when the view is left, after which its record is dropped.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.NavigationManager;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.UI;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import si.galsavo.webmobilecommon.components.base.BaseSwipeView;
import si.galsavo.webmobilecommon.components.base.NavigationComponent;
import si.galsavo.webmobilecommon.events.base.NavigationBackwardEvent;
import si.galsavo.webmobilecommon.events.base.NavigationForwardEvent;

public class NavigationViewManager extends NavigationManager {
	
	private Integer sequenceNumber;
	private EventBus localEventBus;
	private List<NavigationComponent> navigationComponentList;
	
	public NavigationViewManager() {
		setSizeFull();
		// Starts at -1 so the first forward navigation makes it 0. For example, after three
		// forward steps the fragment is "2", and one back step makes it "1".
		sequenceNumber = -1;
		addNavigationListener(navigationListener);
		Page.getCurrent().addUriFragmentChangedListener(uriFragmentChangedListener);
	    navigationComponentList = new ArrayList<>();
	}
	
	/**
	 * Kept as a field so the very same instance can be removed and re-added around each
	 * programmatic fragment change.
	 */
	private Page.UriFragmentChangedListener uriFragmentChangedListener = new Page.UriFragmentChangedListener() {
		
		@Override
		public void uriFragmentChanged(Page.UriFragmentChangedEvent event) {
			// Restoring the fragment puts back the current sequence number, so the view stack
			// stays unchanged while a popover or window is shown.
			if(UI.getCurrent().getWindows().isEmpty()) {
				//no window is open: treat the fragment change as one step back
				navigateOneBack();
			} else {
				//a window is open: restore the fragment
				setUriFragmentValueToCurrentSequenceNumber();
			}
		}
	};
	
	/**
	 * If the current view was registered with a "before" event, only that event is posted and no
	 * navigation happens, so its subscriber decides whether to go back. Otherwise the parent's
	 * navigateBack runs, which in turn fires navigationListener with direction BACK.
	 */
	private void navigateOneBack() {
		NavigationComponent navigationComponent = getNavigationComponentListByComponent(getCurrentComponent());
		if(navigationComponent != null && navigationComponent.getEventToThrowBeforeNavigatingFromCurrentComponent() != null) {
			localEventBus.post(navigationComponent.getEventToThrowBeforeNavigatingFromCurrentComponent());
		} else {
			super.navigateBack();
		}
	}
	
	/**
	 * Searches from the end, so when the same component was pushed more than once the newest
	 * record wins. It returns null when nothing matches, for example for views pushed through the
	 * parent's navigateTo directly.
	 */
	private NavigationComponent getNavigationComponentListByComponent(Component component) {
		for(int i = navigationComponentList.size() - 1; i >=0; i--) {
			if(navigationComponentList.get(i).getComponent().equals(component)) {
				return navigationComponentList.get(i);
			}
		}
		return null;
	}

	private NavigationListener navigationListener = new NavigationListener() {
		
		@Override
		public void navigate(NavigationEvent event) {
			if(event.getDirection() == NavigationEvent.Direction.FORWARD) {
				if(localEventBus != null) {
					localEventBus.post(new NavigationForwardEvent());
				}
				sequenceNumber++;
			} else if(event.getDirection() == NavigationEvent.Direction.BACK) {
				if(localEventBus != null) {
					localEventBus.post(new NavigationBackwardEvent());
				}
				// After a back step the view that was just left is the manager's next component,
				// so its record is found through getNextComponent. The record is then removed so
				// the list shrinks along with the stack.
				NavigationComponent navigationComponent = getNavigationComponentListByComponent(getNextComponent());
				if(navigationComponent != null) {
					if(navigationComponent.getEventToThrowOnNavigatingFromCurrentComponent() != null) {
						localEventBus.post(navigationComponent.getEventToThrowOnNavigatingFromCurrentComponent());
					}
					navigationComponentList.remove(navigationComponent);
				}
				sequenceNumber--;
			}
			// Runs for every direction, so each navigation step leaves a fragment entry in the
			// browser history that a later back press can trigger.
			setUriFragmentValueToCurrentSequenceNumber();
		}
	};
	
	/**
	 * Only acts when the current view is a BaseSwipeView. The previous button is only ever shown,
	 * never hidden, and only if the left bar component already contains one. If no next button
	 * exists, one is created and added into a HorizontalLayout right component, or else it
	 * replaces the right component.
	 */
	public void updateNextAndPreviousViewInCurrentComponent() {
		Component currentComponent = getCurrentComponent();
		if(currentComponent instanceof BaseSwipeView) {
			BaseSwipeView baseSwipeView = (BaseSwipeView)currentComponent;
			
			NavigationButton previousNavigationButton = getNavigationButtonForComponent(baseSwipeView.getNavigationView().getNavigationBar().getLeftComponent());
			if(previousNavigationButton != null && getPreviousComponent() != null) {
				previousNavigationButton.setVisible(true);
				previousNavigationButton.setTargetView(getPreviousComponent());
			}
			if(getNextComponent() != null) {
				Component rightComponent = baseSwipeView.getNavigationView().getNavigationBar().getRightComponent();
				NavigationButton nextNavigationButton = getNavigationButtonForComponent(rightComponent);
				if(nextNavigationButton == null) {
					nextNavigationButton = new NavigationButton(getNextComponent().getCaption(), getNextComponent());
					if(rightComponent instanceof HorizontalLayout) {
						((HorizontalLayout) rightComponent).addComponent(nextNavigationButton);
					} else {
						baseSwipeView.getNavigationView().getNavigationBar().setRightComponent(nextNavigationButton);
					}
				}
				nextNavigationButton.setTargetView(getNextComponent());
				nextNavigationButton.setCaption(getNextComponent().getCaption());
				nextNavigationButton.setVisible(true);
			}
		}
	}
	
	/**
	 * Returns the first NavigationButton inside a HorizontalLayout, the component itself if it is
	 * a button, and null for anything else, including null.
	 */
	private NavigationButton getNavigationButtonForComponent(Component component) {
		if(component instanceof HorizontalLayout) {
			HorizontalLayout layout = (HorizontalLayout)component;
			for(Component compToIterate : layout) {
				if(compToIterate instanceof NavigationButton) {
					return (NavigationButton)compToIterate;
				}
			}
		} else if(component instanceof NavigationButton) {
			return (NavigationButton)component;
		}
		return null;
	}

	private void setUriFragmentValueToCurrentSequenceNumber() {
		Page.getCurrent().removeUriFragmentChangedListener(uriFragmentChangedListener); //removed listener to prevent never ending loop navigateTo followed by uriFragmentChangedListener
        Page.getCurrent().setUriFragment(sequenceNumber.toString());
        Page.getCurrent().addUriFragmentChangedListener(uriFragmentChangedListener);
	}
	
	/**
	 * Same as the four-argument form with no "before" event, so going back from this view always
	 * navigates.
	 */
	public void navigateTo(Component view, EventBus localEventBus, Object eventToThrowOnNavigatingFromCurrentComponent) {
		navigateTo(view, localEventBus, null, eventToThrowOnNavigatingFromCurrentComponent);
	}
	
	/**
	 * The bus passed here replaces the stored one on every call, so all later navigation events go
	 * to the bus given by the latest call.
	 */
	public void navigateTo(Component view, EventBus localEventBus, Object eventToThrowBeforeNavigatingFromCurrentComponent, Object eventToThrowOnNavigatingFromCurrentComponent) {
		this.localEventBus = localEventBus;
		NavigationComponent navigationComponent = new NavigationComponent(view, eventToThrowBeforeNavigatingFromCurrentComponent, eventToThrowOnNavigatingFromCurrentComponent);
		navigationComponentList.add(navigationComponent);
		super.navigateTo(view);
	}
	
	/**
	 * Checks the components returned by getComponentIterator first and then the view stack. It
	 * matches when a component's class is viewClass or a supertype of it: a view of class A
	 * matches a query for a subclass of A.
	 */
	public boolean isViewClassAlreadyOnViewStack(Class<?> viewClass) {
		Component component;
		for (Iterator<Component> it = getComponentIterator(); it.hasNext();) { //NOSONAR
		    component = it.next();
		    if(component != null && component.getClass().isAssignableFrom(viewClass)) {
		    	return true;
		    }
		}
		Enumeration<Component> enumeration = getViewStack().elements();
		Component component2;
		if(enumeration != null) {
			while (enumeration.hasMoreElements()) {
				component2 = enumeration.nextElement();
				if(component2 != null && component2.getClass().isAssignableFrom(viewClass)) {
					return true;
				}
			}
		}

		return false;
	}
}
