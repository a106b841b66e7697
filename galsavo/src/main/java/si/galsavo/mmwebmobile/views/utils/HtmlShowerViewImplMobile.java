/*
 * Shows an HTML string on mobile, setting the caption on the component itself and rendering the
 * markup in init.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.HtmlShowerView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class HtmlShowerViewImplMobile extends BaseViewNavigationImplMobile implements HtmlShowerView {

	public HtmlShowerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(String html) {
		// ContentMode.HTML renders the string as markup rather than escaped text; each init call
		// appends another label to the layout.
		Label label = new Label(html, ContentMode.HTML);
		getLayout().addComponent(label);
	}
}
