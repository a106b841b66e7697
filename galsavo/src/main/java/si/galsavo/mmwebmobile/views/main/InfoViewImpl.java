/*
 * Builds an information popover: callers invoke addLabel, addLogo and addButton in turn, and each
 * call appends one component to the base class layout, so the panel shows them in call order. A
 * logo comes either from uploaded bytes or from the theme's bundled image. Opening a file is
 * passed on to the proxy's mobile view shower together with the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.enums.Const;

public class InfoViewImpl extends BaseViewPopoverImplMobile implements InfoView {

	public InfoViewImpl(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH, Const.POPOVER_HEIGHT);
		// The caption comes from a translation key once, at construction; setViewCaption below has
		// an empty body, so a caption passed later leaves this one in place.
		getNavigationView().setCaption(proxy.getTranslation("INFORMATION_NP"));
	}
	
	@Override
	public void setViewCaption(String caption) {}
	
	@Override
	public void addLabel(String labelStr) {
		// HTML content mode renders markup inside labelStr as formatting rather than showing it as
		// plain text.
		Label label = new Label(labelStr, ContentMode.HTML);
		getLayout().addComponent(label);
	}
	
	@Override
	public void addLogo(FileByteData logo) {
		getLayout().addComponent(getLogoLayout(logo));
	}
	
	private HorizontalLayout getLogoLayout(FileByteData logo) {
		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// A null logo falls back to the bundled theme logo; otherwise the byte data is wrapped in
		// a stream resource.
		Resource logoResource = Objects.nonNull(logo) ? getLogoResource(logo) : new ThemeResource("img/marina_master_logo.png");
		Image logoImg = new Image(null, logoResource);
		logoLayout.addComponent(logoImg);
		return logoLayout;
	}
	
	private Resource getLogoResource(FileByteData logo) {
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(logo.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, logo.getFilename());
		// A cache time of 0 tells the browser not to keep a cached copy, so a changed logo under
		// the same filename is fetched again.
		streamResource.setCacheTime(0);
		return streamResource;
	}
	
	@Override
	public void addButton(String caption, Object event) {
		// Each button receives the presenter event bus and its own event object.
		NormalButton normalButton = new NormalButton(getPresenterEventBus(), caption, event);
		getLayout().addComponent(normalButton);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
}
