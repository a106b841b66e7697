// Stand-in for TouchKit's com.vaadin.addon.touchkit.settings.TouchKitSettings (no registry serves it).
package com.vaadin.addon.touchkit.settings;

import com.vaadin.server.BootstrapFragmentResponse;
import com.vaadin.server.BootstrapListener;
import com.vaadin.server.BootstrapPageResponse;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;
import com.vaadin.server.VaadinService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

public class TouchKitSettings implements BootstrapListener, SessionInitListener {

	private final ViewPortSettings viewPortSettings = new ViewPortSettings();
	private final WebAppSettings webAppSettings = new WebAppSettings();
	private final ApplicationCacheSettings applicationCacheSettings = new ApplicationCacheSettings();
	private final ApplicationIcons applicationIcons = new ApplicationIcons();

	public TouchKitSettings(VaadinService service) {
		service.addSessionInitListener(this);
	}

	@Override
	public void sessionInit(SessionInitEvent event) throws ServiceException {
		event.getSession().addBootstrapListener(this);
	}

	public ViewPortSettings getViewPortSettings() {
		return viewPortSettings;
	}

	public WebAppSettings getWebAppSettings() {
		return webAppSettings;
	}

	public ApplicationCacheSettings getApplicationCacheSettings() {
		return applicationCacheSettings;
	}

	public ApplicationIcons getApplicationIcons() {
		return applicationIcons;
	}

	@Override
	public void modifyBootstrapFragment(BootstrapFragmentResponse response) {
	}

	/**
	 * Writes only the viewport, web-app-capable, startup image and icon tags. The application
	 * cache settings are stored but never reach the page here, unlike TouchKit, where they control
	 * the cache manifest.
	 */
	@Override
	public void modifyBootstrapPage(BootstrapPageResponse response) {
		Element head = response.getDocument().head();
		head.appendElement("meta").attr("name", "viewport").attr("content", viewPortSettings.getContent());
		if (webAppSettings.webAppCapable) {
			head.appendElement("meta").attr("name", "apple-mobile-web-app-capable").attr("content", "yes");
		}
		if (webAppSettings.startupImage != null) {
			head.appendElement("link").attr("rel", "apple-touch-startup-image").attr("href", webAppSettings.startupImage);
		}
		for (String icon : applicationIcons.icons) {
			head.appendElement("link").attr("rel", "apple-touch-icon").attr("href", icon);
		}
	}

	public static class ViewPortSettings implements Serializable {
		private boolean userScalable = true;
		private float initialScale = 1f;
		private float minimumScale = 0.1f;
		private float maximumScale = 10f;

		public void setViewPortUserScalable(boolean userScalable) {
			this.userScalable = userScalable;
		}

		public void setViewPortInitialScale(float initialScale) {
			this.initialScale = initialScale;
		}

		public void setViewPortMinimumScale(float minimumScale) {
			this.minimumScale = minimumScale;
		}

		public void setViewPortMaximumScale(float maximumScale) {
			this.maximumScale = maximumScale;
		}

		String getContent() {
			return "width=device-width, initial-scale=" + initialScale + ", minimum-scale=" + minimumScale
					+ ", maximum-scale=" + maximumScale + ", user-scalable=" + (userScalable ? "yes" : "no");
		}
	}

	public static class WebAppSettings implements Serializable {
		private boolean webAppCapable = true;
		private String startupImage;

		public void setWebAppCapable(boolean webAppCapable) {
			this.webAppCapable = webAppCapable;
		}

		public void setStartupImage(String startupImage) {
			this.startupImage = startupImage;
		}
	}

	public static class ApplicationCacheSettings implements Serializable {
		private boolean cacheManifestEnabled;
		private boolean offlineModeEnabled;

		public void setCacheManifestEnabled(boolean cacheManifestEnabled) {
			this.cacheManifestEnabled = cacheManifestEnabled;
		}

		public boolean isCacheManifestEnabled() {
			return cacheManifestEnabled;
		}

		public void setOfflineModeEnabled(boolean offlineModeEnabled) {
			this.offlineModeEnabled = offlineModeEnabled;
		}

		public boolean isOfflineModeEnabled() {
			return offlineModeEnabled;
		}
	}

	public static class ApplicationIcons implements Serializable {
		private final List<String> icons = new ArrayList<>();

		public void addApplicationIcon(String href) {
			icons.add(href);
		}
	}
}
