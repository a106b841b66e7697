/*
 * Vertical-layout implementation of BaseView that keeps the presenter bus and proxy for
 * subclasses. By default margin and spacing are on and the light blue background is off. The
 * caption, string and date methods here return null or do nothing. As a result, F8 stops at the
 * presenter's empty check, and the date shortcuts cannot change a field unless a subclass
 * overrides these methods. Only showPrevodDataManagerView delegates, to the proxy's view shower.
 */
package si.galsavo.mmweb.views.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.enums.CommonStyleType;

public class BaseViewVerticalLayoutImpl  extends VerticalLayout implements BaseView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;

	public BaseViewVerticalLayoutImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		this(presenterEventBus, proxy, true, true, false);
	}

	public BaseViewVerticalLayoutImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean addMargin) {
		this(presenterEventBus, proxy, addMargin, true, false);
	}

	/**
	 * The background style comes from the proxy's style generator and is applied only on request;
	 * both shorter constructors pass false.
	 */
	public BaseViewVerticalLayoutImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean isAddMargin,
			boolean isAddSpacing, boolean colorBackground) {
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;

		setMargin(isAddMargin);
		setSpacing(isAddSpacing);

		if(colorBackground) {
			proxy.getStyleGenerator().addStyle(this, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		}
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public String getViewCaption() {
		return null;
	}

	/**
	 * A null result makes BasePresenter's F8 handler return at its isNullOrEmpty check.
	 */
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		return null;
	}

	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
		proxy.getViewShower().showPrevodDataManagerView(getPresenterEventBus(), prevodDataFilterData);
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

	public ProxyViewData getProxy() {
		return proxy;
	}

	public VerticalLayout getLayout() {
		return this;
	}

}
