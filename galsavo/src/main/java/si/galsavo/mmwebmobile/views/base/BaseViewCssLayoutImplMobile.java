/*
 * A minimal full-size CSS layout view for mobile screens that fulfils the BaseView contract. It
 * keeps the presenter event bus and the proxy with the shared mobile services for subclasses,
 * which reach them through the getters. Its BaseView methods do nothing or return null, so callers
 * must accept null captions, translatable-string sets and dates.
 */
package si.galsavo.mmwebmobile.views.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.CssLayout;

import java.util.Date;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.base.BaseView;

public class BaseViewCssLayoutImplMobile extends CssLayout implements BaseView {

	private EventBus presenterEventBus;
	private ProxyMobileViewData proxyMobileViewData;
	
	public BaseViewCssLayoutImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		this.presenterEventBus = presenterEventBus;
		this.proxyMobileViewData = proxyMobileViewData;
		
		// Fills the parent so that subclass content placed in this CSS layout can use the whole
		// screen.
		setSizeFull();
	}

	@Override
	public void setViewCaption(String viewCaption) {
	}
	@Override
	public String getViewCaption() {
		return null;
	}
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		return null;
	}
	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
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

}
