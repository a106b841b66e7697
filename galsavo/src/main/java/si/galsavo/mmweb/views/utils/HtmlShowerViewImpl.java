/*
 * Window view that sets its caption and renders the given markup in a Label added to its layout.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class HtmlShowerViewImpl extends BaseViewWindowImpl implements HtmlShowerView {
	public HtmlShowerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, false, -1, true, true, false);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(String html) {
		// ContentMode.HTML makes Vaadin render the string as markup rather than plain text. Each
		// call to init adds another label to the layout.
		Label label = new Label(html, ContentMode.HTML);
		getLayout().addComponent(label);
	}
}
