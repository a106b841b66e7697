/*
 * Builds the mobile entry screen of the reservation process and hands the presenter's choices on
 * to other screens. The screen shows a logo, a full-marina message, a prompt, two buttons tied to
 * new-owner and existing-owner events on the presenter bus, an optional slogan and a footer image.
 * The presenter drives it through the view interface. init must run before refreshLabels or any
 * visibility setter, since those touch fields that initLayout creates. The other methods delegate
 * through the proxy: the mobile window manager shows messages, the cookie manager handles cookies,
 * the session and proxy locales are set separately, and the mobile view shower opens the next
 * screens. Logo and footer fall back to fixed theme images when no byte data is given.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.FlagButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.components.base.LanguageSelectComponent;

public class ReservationProcessFirstViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessFirstView {

	/**
	 * Kept as a field so showLanguageSelectView can anchor its popover to this button.
	 */
	private FlagButton languageSelectButton;
	private Label fullMarinaLabel;
	private Label proceedAsLabel;
	private VerticalComponentGroup mainContentGroup;
	private NormalButton newCustomerButton;
	private NormalButton existingCustomerButton;
	
	/**
	 * Builds nothing yet; every component is created later by init.
	 */
	public ReservationProcessFirstViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(String[] shownBaseLocaleIDs, FileByteData logoData, FileByteData sloganData, FileByteData footerData) {
		initLayout(shownBaseLocaleIDs, logoData, sloganData, footerData);
	}
		
	private void initLayout(String[] shownBaseLocaleIDs, FileByteData logoData, FileByteData sloganData, FileByteData footerData) {
		// Full height gives the content layout spare vertical room, so the footer's BOTTOM_CENTER
		// alignment below can place it toward the lower edge.
		VerticalLayout content = new VerticalLayout();
		content.setHeight(100f, Unit.PERCENTAGE);
		// Empty caption, so only the flag shows in the navigation bar's right slot.
		languageSelectButton = new FlagButton(getPresenterEventBus(), "");
		setRightComponent(languageSelectButton);
		
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.setWidth(100f, Unit.PERCENTAGE);
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		// The main layout holds everything except the footer, which goes straight into content,
		// outside these margins.
		content.addComponent(mainLayout);
		mainLayout.addComponent(getLogoLayout(logoData));
		mainLayout.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(20));		
		fullMarinaLabel = new Label(getProxy().getTranslation("SORRY_WE_ARE_FULL"));
		getProxy().getStyleGenerator().addStyle(fullMarinaLabel, CommonStyleType.FONT_SIZE_XX_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);		
		mainLayout.addComponent(fullMarinaLabel);
		proceedAsLabel = new Label(getProxy().getTranslation("I_WOULD_LIKE_TO_PROCEED_AS"));
		getProxy().getStyleGenerator().addStyle(proceedAsLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);		
		mainLayout.addComponent(proceedAsLabel);
		mainContentGroup = new VerticalComponentGroup();
		mainContentGroup.setWidth(100f, Unit.PERCENTAGE);
		mainLayout.addComponent(mainContentGroup);
		// Each button is given the presenter bus and its own event type, so the presenter tells
		// the two choices apart by event class, not by caption.
		newCustomerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("NEW_CUSTOMER"),
				new OwnerEvents.AddNewOwnerEvent());
		newCustomerButton.setWidth(100f, Unit.PERCENTAGE);
		mainContentGroup.addComponent(newCustomerButton);
		existingCustomerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EXISTING_CUSTOMER"),
				new OwnerEvents.ExistingOwnerEvent());
		existingCustomerButton.setWidth(100f, Unit.PERCENTAGE);
		mainContentGroup.addComponent(existingCustomerButton);										
		// The slogan is optional with no default image, unlike the logo and footer, so a null
		// slogan simply adds nothing.
		if(Objects.nonNull(sloganData)) {
			mainLayout.addComponent(getSloganLayout(sloganData));
		}
		
		Image footerImage = getFooterimage(footerData);
		content.addComponent(footerImage);							
		content.setComponentAlignment(footerImage, Alignment.BOTTOM_CENTER);		
		// Set last, after all children are added.
		setContent(content);
	}
	
	private HorizontalLayout getLogoLayout(FileByteData logoData) {
		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100f, Unit.PERCENTAGE);
		Image logoImg = new Image(null, getLogoResource(logoData));		
		logoLayout.addComponent(logoImg);
		logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
		return logoLayout;
	}
	
	/**
	 * Null logo data selects the bundled theme image; anything else is streamed from the given
	 * bytes.
	 */
	private Resource getLogoResource(FileByteData logoData) {
		if(logoData == null) {
			return new ThemeResource("img/marina_master_logo.png");
		} else {
			return getResourceFromFileByteData(logoData);
		}		
	}
	
	/**
	 * Needs non-null data, since both the bytes and the filename are read. Cache time 0 makes the
	 * browser fetch the image again rather than reuse an earlier copy.
	 */
	private Resource getResourceFromFileByteData(FileByteData fileData) {
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(fileData.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, fileData.getFilename());
		streamResource.setCacheTime(0);
		return streamResource;
	}
	
	private HorizontalLayout getSloganLayout(FileByteData sloganData) {
		HorizontalLayout sloganLayout = new HorizontalLayout();
		sloganLayout.setWidth(100f, Unit.PERCENTAGE);
		Image sloganImg = new Image(null, getResourceFromFileByteData(sloganData));
		sloganLayout.addComponent(sloganImg);
		sloganLayout.setComponentAlignment(sloganImg, Alignment.MIDDLE_CENTER);
		return sloganLayout;
	}
	
	/**
	 * Stretched to full width at a fixed 150-point height, whatever the image's own proportions.
	 */
	private Image getFooterimage(FileByteData footerData) {
		Image footerImage = new Image(null, getFooterResource(footerData));
		footerImage.setWidth(100f, Unit.PERCENTAGE);
		footerImage.setHeight(150f, Unit.POINTS);
		return footerImage;
	}
	
	private Resource getFooterResource(FileByteData footerData) {
		if(footerData == null) {
			return new ThemeResource("img/marina_master_dock.png");
		} else {
			return getResourceFromFileByteData(footerData);
		}		
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);		
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);		
	}
	
	/**
	 * Unlike the three message methods above, this one passes no event bus to the window manager.
	 */
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	/**
	 * Rereads every translated text from the proxy, for example after a language change. The
	 * caption always uses the WELCOME key, even if setViewCaption set something else.
	 */
	@Override
	public void refreshLabels() {
		setCaption(getProxy().getTranslation("WELCOME"));
		fullMarinaLabel.setValue(getProxy().getTranslation("SORRY_WE_ARE_FULL"));
		proceedAsLabel.setValue(getProxy().getTranslation("I_WOULD_LIKE_TO_PROCEED_AS"));
		newCustomerButton.setCaption(getProxy().getTranslation("NEW_CUSTOMER"));
		existingCustomerButton.setCaption(getProxy().getTranslation("EXISTING_CUSTOMER"));
	}

	/**
	 * Only the Vaadin session locale changes here; the proxy's own locale is set separately by
	 * setViewProxyLocale.
	 */
	@Override
	public void setSessionLocale(Locale locale) {
		UI.getCurrent().getSession().setLocale(locale);
	}
	
	@Override
	public void setViewProxyLocale(Locale locale) {
		getProxy().setLocale(locale);
	}
	
	@Override
	public String getValueFromCookie(String cookieName) {
		return getProxy().getCookieManager().getValueFromCookie(cookieName);
	}
	
	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}
	
	@Override
	public void deleteCookie(String cookieName) {
		getProxy().getCookieManager().deleteCookie(cookieName);
	}
	
	/**
	 * These setters let the presenter hide parts of the screen, for example the full-marina
	 * message, without rebuilding the layout.
	 */
	@Override
	public void setFullMarinaLabelVisible(boolean visible) {
		fullMarinaLabel.setVisible(visible);
	}
	
	@Override
	public void setProceedAsLabelVisible(boolean visible) {
		proceedAsLabel.setVisible(visible);
	}
	
	@Override
	public void setMainContentVisible(boolean visible) {
		mainContentGroup.setVisible(visible);
	}
	
	/**
	 * Builds a new popover on each call with the proxy's current locale and the given language
	 * list.
	 */
	@Override
	public void showLanguageSelectView(String[] shownLanguages) {
		LanguageSelectComponent languageSelectPopover = new LanguageSelectComponent(getPresenterEventBus(), getProxy().getLocale(), shownLanguages);
		languageSelectPopover.showRelativeTo(languageSelectButton);
	}
	
	/**
	 * Each next screen gets this view's presenter bus.
	 */
	@Override
	public void showReservationProcessNewOwnerFormView() {
		getProxy().getViewShowerMobile().showReservationProcessNewOwnerFormView(getPresenterEventBus());
	}

	@Override
	public void showReservationProcessExistingOwnerFormView(Kupci ownerData) {
		getProxy().getViewShowerMobile().showReservationProcessExistingOwnerFormView(getPresenterEventBus(), ownerData);
	}

	@Override
	public void showReservationProcessBoatFormView(Plovila boat) {
		getProxy().getViewShowerMobile().showReservationProcessBoatFormView(getPresenterEventBus(), boat);
	}

	@Override
	public void showReservationProcessBoatSelectionView(List<Plovila> plovilaList) {
		getProxy().getViewShowerMobile().showReservationProcessBoatSelectionView(getPresenterEventBus(), plovilaList);
	}
	
	@Override
	public void showReservationProcessMainFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationProcessMainFormView(getPresenterEventBus(), rezervac);
	}
}
