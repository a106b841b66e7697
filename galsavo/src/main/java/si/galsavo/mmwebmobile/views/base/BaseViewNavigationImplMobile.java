/*
 * A mobile navigation view that wraps its content in a full-size CSS layout, to which subclasses
 * add components through getLayout(). Pressing F8 posts a ShortcutKeyPressedEvent on the presenter
 * event bus. Translation lookups and the translation manager view are handed to the proxy's
 * navigation view manager, web utility manager and mobile view shower. The caption and date-field
 * methods do nothing or return null.
 */
package si.galsavo.mmwebmobile.views.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Date;
import java.util.Set;

import si.galsavo.common.utils.Logger;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;

public class BaseViewNavigationImplMobile extends NavigationView implements BaseView {

	protected EventBus presenterEventBus;
	private ProxyMobileViewData proxyMobileViewData;
	private CssLayout layout;
	
	public BaseViewNavigationImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		// getClass() returns the runtime subclass, so the log names the concrete view being built.
		Logger.log("NavigationViewManager is calling " + getClass().toString());
		this.presenterEventBus = presenterEventBus;
		this.proxyMobileViewData = proxyMobileViewData;
		
		layout = new CssLayout();
		layout.setSizeFull();
		setContent(layout);
		
		// The listener is not null here: Java runs field initializers before the constructor body,
		// even for fields declared below it.
		addShortcutListener(shortcutListener);
	}
	
	// Forwards the F8 key press to the presenter
	private ShortcutListener shortcutListener = new ShortcutListener("F8", KeyCode.F8, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.F8));
		}
    };

	@Override
	public void setViewCaption(String viewCaption) {
	}
	@Override
	public String getViewCaption() {
		return null;
	}
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		// Collects strings from the component that the navigation view manager reports as current,
		// not from this view, so the result follows whichever screen is shown.
		Component currentComponent = getProxy().getNavigationViewManager().getCurrentComponent();
		return getProxy().getWebUtilityManager().getAllTranslatableStringsFromComponent(currentComponent);
	}
	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
		getProxy().getViewShowerMobile().showPrevodDataManagerView(getPresenterEventBus(), prevodDataFilterData);
	}
	@Override
	public Date getDateValueOnCurrentFocusedDateField() {
		return null;
	}
	@Override
	public void setDateValueOnCurrentFocusedDateField(Date date) {
	}

	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}
	public ProxyMobileViewData getProxy() {
		return proxyMobileViewData;
	}
	public CssLayout getLayout() {
		return layout;
	}

}
