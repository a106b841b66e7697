/*
 * A swipe-view base for mobile screens that stores the presenter event bus and the proxy for
 * subclasses, which fetch them through the getters. Its BaseView methods here return null or do
 * nothing, so callers get null captions, string sets and dates. setViewCaption is not overridden
 * here, so the inherited implementation handles it.
 */
package si.galsavo.mmwebmobile.views.base;

import com.google.common.eventbus.EventBus;

import java.util.Date;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webmobilecommon.components.base.BaseSwipeView;

public class BaseViewSwipeImplMobile extends BaseSwipeView implements BaseView {

	private EventBus presenterEventBus;
	private ProxyMobileViewData proxyMobileViewData;
	
	public BaseViewSwipeImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		this.presenterEventBus = presenterEventBus;
		this.proxyMobileViewData = proxyMobileViewData;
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
