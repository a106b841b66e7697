/*
 * Builds the 86px-high, 980px-wide portal header: a theme background image stretched over an
 * absolute layout, with the logo laid on top at pixel offsets taken from the settings. The logo is
 * the stored file for the current marina proxy when one exists, and otherwise a default theme
 * image.
 */
package si.galsavo.mmportal.main;

import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;

public class MMPortalUIHeader extends HorizontalLayout {
	private ProxyData proxy;
	
	public MMPortalUIHeader(ProxyData proxy) {
		this.proxy = proxy;
		setMargin(false);
		setHeight("86px");
		setWidth("980px");
        initHeader();
	}
	
	private void initHeader() {
		AbsoluteLayout headerLayout = new AbsoluteLayout();
		headerLayout.setHeight(100, Unit.PERCENTAGE);
		headerLayout.setWidth(100, Unit.PERCENTAGE);
		ThemeResource headerResource = new ThemeResource("img/header_whole_part.png");
		// The image has no caption and fills the whole layout, so the logo can be placed over it.
		Image headerImg = new Image(null, headerResource);
		headerImg.setHeight(100, Unit.PERCENTAGE);
		headerImg.setWidth(100, Unit.PERCENTAGE);
		headerLayout.addComponent(headerImg);
		addLogo(headerLayout);
		addComponent(headerLayout);
	}
	
	private void addLogo(AbsoluteLayout headerLayout) {
		Integer offsetLeft = proxy.getEjbProxy().getSettings().getMarinaMasterPortalLogoOffsetLeft(false);
		Integer offsetTop = proxy.getEjbProxy().getSettings().getMarinaMasterPortalLogoOffsetTop(false);
		FileByteData portalLogo = proxy.getEjbProxy().getFileData().getLogoDataByProxy(proxy.getMarinaProxy());
		Resource logoResource = 
				Objects.nonNull(portalLogo) ? getLogoResource(portalLogo) : new ThemeResource("img/mmaster_logo.png");
		Image logoImg = new Image(null, logoResource);
		// Example: an offsetTop of 10 and an offsetLeft of 24 give the position "top: 10px; left:
		// 24px;".
		headerLayout.addComponent(logoImg, "top: " + offsetTop + "px; left: " + offsetLeft + "px;");
	}
	
	private Resource getLogoResource(FileByteData logo) {
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(logo.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, logo.getFilename());
		// A cache time of 0 makes browsers fetch the logo bytes afresh rather than reuse a cached
		// copy.
		streamResource.setCacheTime(0);
		return streamResource;
	}
}
