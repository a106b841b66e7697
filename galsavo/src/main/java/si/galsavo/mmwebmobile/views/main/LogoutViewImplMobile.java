/*
 * Shows the full-size screen after logout: a refresh button in the left navigation slot that
 * reloads the browser page, two translated messages, and a dock image at the bottom. The caption
 * is set through setViewCaption, and init builds the whole content in one pass. The isMarinaMaster
 * flag only decides whether the top holds the bundled logo or a vertical spacer of size 10.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.messages.Translations;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.LogoutView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class LogoutViewImplMobile extends BaseViewNavigationImplMobile implements LogoutView {

	public LogoutViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData);
		setSizeFull();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(boolean isMarinaMaster) {
		initLayout(isMarinaMaster);
	}
	
	private void initLayout(boolean isMarinaMaster) {
		// The button reloads the page in the browser so the user can log in again.
		setLeftComponent(new Button(Translations.get(getProxy().getLocale(), "REFRESH_V"), new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				Page.getCurrent().reload();
			}
		}));
		
		VerticalLayout content = new VerticalLayout();
		// Full height spreads the layout's slots over the screen, so the alignments set below
		// place each part within its own slot: the messages toward the top and the dock image at
		// the bottom.
		content.setHeight(100, Sizeable.Unit.PERCENTAGE);
		
		if(isMarinaMaster) {
			content.addComponent(getLogoLayout());
		}else {
			content.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10));
		}
		
		VerticalLayout logoutVL = new VerticalLayout();
		// Undefined size makes the inner layout shrink to fit its two labels, so it can be centred
		// as one block inside the full-height content.
		logoutVL.setSizeUndefined();
		logoutVL.setSpacing(true);
		
		Label logoutSuccessLabel = new Label(Translations.get(getProxy().getLocale(), "LOGOUT_SUCCESS"));
		Label refreshLabel = new Label(Translations.get(getProxy().getLocale(), "REFRESH_PAGE_TO_LOGIN_AGAIN"));
		
		logoutVL.addComponents(logoutSuccessLabel, refreshLabel);
		logoutVL.setComponentAlignment(logoutSuccessLabel, Alignment.MIDDLE_CENTER);
		logoutVL.setComponentAlignment(refreshLabel, Alignment.MIDDLE_CENTER);
		content.addComponent(logoutVL);
		content.setComponentAlignment(logoutVL, Alignment.TOP_CENTER);
		
		Resource dockResource = new ThemeResource("img/marina_master_dock.png");
		Image dockImage = new Image(null, dockResource);
		// The image stretches to the full width but keeps a fixed height of 150 points, so its
		// proportions change with the screen width.
		dockImage.setWidth(100, Sizeable.Unit.PERCENTAGE);
		dockImage.setHeight(150, Sizeable.Unit.POINTS);
		content.addComponent(dockImage);
		content.setComponentAlignment(dockImage, Alignment.BOTTOM_CENTER);
		
		setContent(content);
	}
	
	private HorizontalLayout getLogoLayout() {
		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Resource logoResource = new ThemeResource("img/marina_master_logo.png");
		Image logoImg = new Image(null, logoResource);
		logoLayout.addComponent(logoImg);
		// The logo is centred inside a full-width row; without this alignment it would sit at the
		// left edge.
		logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
		return logoLayout;
	}
}
