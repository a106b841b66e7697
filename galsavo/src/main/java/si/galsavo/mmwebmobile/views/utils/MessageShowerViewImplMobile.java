/*
 * Shows a message on mobile as one large HTML label, with the caption set on the component.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.MessageShowerView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;

public class MessageShowerViewImplMobile extends BaseViewNavigationImplMobile implements MessageShowerView {

	public MessageShowerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(String message) {
		Label label = new Label(message, ContentMode.HTML);
		// Enlarged through the proxy's style generator with the XX-large font style; each init
		// call appends one more label instead of replacing the previous one.
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_SIZE_XX_LARGE);
		getLayout().addComponent(label);
	}
}
