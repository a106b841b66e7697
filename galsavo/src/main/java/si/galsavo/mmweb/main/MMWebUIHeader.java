/*
 * Builds a full-width, fixed-height page header. An absolute layout holds a horizontal strip of
 * three styled panels, with a logo image layered over that strip. The logo is loaded through the
 * EJB file-data service for the current marina proxy. When no logo is returned, a theme image is
 * placed at a fixed spot. Otherwise the uploaded bytes are served as an uncached stream and
 * positioned from the top and left offset settings. refreshLogo can be called again later to swap
 * the image in place.
 */
package si.galsavo.mmweb.main;

import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Panel;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;

public class MMWebUIHeader extends HorizontalLayout {

	/**
	 * Supplies the EJB services and marina proxy that every logo lookup and offset setting goes
	 * through, so it is assigned before initHeader runs.
	 */
	private ProxyData proxy;
	/**
	 * Parent of both the panel strip and the logo, which lets the logo be placed by CSS top/left
	 * coordinates on top of the strip.
	 */
	private AbsoluteLayout absoluteHeaderLayout;
	private Image logoImage;
	
	public MMWebUIHeader(ProxyData proxy) {
		this.proxy = proxy;
		
		setMargin(false);
		setHeight(70, Unit.POINTS);
		setWidth(100, Unit.PERCENTAGE);
		initHeader();
	}

	private void initHeader() {
		absoluteHeaderLayout = new AbsoluteLayout();
		absoluteHeaderLayout.setHeight(71, Unit.POINTS);
		absoluteHeaderLayout.setWidth(100, Unit.PERCENTAGE);
		addComponent(absoluteHeaderLayout);
		HorizontalLayout actualHeader = new HorizontalLayout();
		actualHeader.setMargin(false);
		actualHeader.setHeight(71, Unit.POINTS);
		actualHeader.setWidth(100, Unit.PERCENTAGE);
		absoluteHeaderLayout.addComponent(actualHeader);
		
		actualHeader.addComponent(getHeaderStart());
		Panel headerCenter = getHeaderCenter();
		actualHeader.addComponent(headerCenter);
		// Giving only the center panel an expand ratio hands it all remaining width, while the two
		// 14-pixel side panels keep their size.
		actualHeader.setExpandRatio(headerCenter, 1f);
		actualHeader.addComponent(getHeaderEnd());
		
		refreshLogo();
	}

	private Panel getHeaderStart() {
		Panel headerLogoPanel = new Panel();
		headerLogoPanel.setHeight(100, Unit.PERCENTAGE);
		headerLogoPanel.setWidth(14, Unit.PIXELS);
		headerLogoPanel.setStyleName("header-start");
		return headerLogoPanel;
	}

	private Panel getHeaderCenter() {
		Panel headerCenterPanel = new Panel();
		headerCenterPanel.setHeight(100, Unit.PERCENTAGE);
		headerCenterPanel.setStyleName("header-center");
		return headerCenterPanel;
	}

	private Panel getHeaderEnd() {
		Panel headerEndPanel = new Panel();
		headerEndPanel.setHeight(100, Unit.PERCENTAGE);
		headerEndPanel.setWidth(14, Unit.PIXELS);
		headerEndPanel.setStyleName("header-end");
		return headerEndPanel;
	}

	public void refreshLogo() {
		// On the first call from initHeader there is no image yet; on later calls the old image is
		// removed so refreshes do not stack logos.
		if(Objects.nonNull(logoImage)) {
			absoluteHeaderLayout.removeComponent(logoImage);
		}
		FileByteData webLogo = proxy.getEjbProxy().getFileData().getLogoDataByProxy(proxy.getMarinaProxy());
		Resource logoResource = Objects.nonNull(webLogo) ? getLogoResource(webLogo) : new ThemeResource("img/mmaster_logo.png");
		logoImage = new Image(null, logoResource);
		if(Objects.isNull(webLogo)) {
			addLogoToLayoutWithDefaultPosition(logoImage);
		} else {
			addLogoToLayoutWithSpecifiedPosition(logoImage);
		}
	}

	private void addLogoToLayoutWithDefaultPosition(Image logoImage) {
		absoluteHeaderLayout.addComponent(logoImage, "top: 7px; left: 25px;");
	}
	
	private void addLogoToLayoutWithSpecifiedPosition(Image logoImage) {
		Integer offsetTop = proxy.getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.MM_WEB_LOGO_OFFSET_TOP, false);
		Integer offsetLeft = proxy.getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.MM_WEB_LOGO_OFFSET_LEFT, false);
		// With offset settings of 10 and 40 this yields "top: 10px; left: 40px;".
		absoluteHeaderLayout.addComponent(logoImage, new StringBuilder("top: ").append(offsetTop).append("px;")
				.append(" left: ").append(offsetLeft).append("px;").toString());
	}

	private Resource getLogoResource(FileByteData logo) {
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(logo.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, logo.getFilename());
		// A cache time of zero keeps browsers from reusing an older logo after refreshLogo
		// replaces it.
		streamResource.setCacheTime(0L);
		return streamResource;
	}
}
