/*
 * Builds a mobile Vaadin screen that shows charter booking results, one row at a time, as a
 * presenter calls its add methods; rows appear in call order. init must run first because it
 * creates mainLayout, and the other add methods append to it. addPriceLayout must run before
 * addMainPriceLabel or addDepositPriceLabel, which append to priceLayout. The buttons post events
 * carrying the boat to the presenter event bus. Messages, navigation, cookies and sub-view
 * requests are passed to managers obtained from the proxy.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmportal.views.charter.CharterBookingResultsView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class CharterBookingResultsViewImplMobile extends BaseViewNavigationImplMobile implements CharterBookingResultsView {

	/**
	 * Created by initLayout; it stays null until init runs, so an earlier add call throws
	 * NullPointerException.
	 */
	private VerticalLayout mainLayout;
	/**
	 * Replaced by every addPriceLayout call, so later price labels go only into the newest price
	 * row.
	 */
	private HorizontalLayout priceLayout;

	public CharterBookingResultsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		// The results column is nested inside the base class layout, so all rows appear within
		// that layout.
		getLayout().addComponent(mainLayout);
	}

	@Override
	public void showNotification(String message) {
		// The warning, error and question dialogs below also get the presenter bus, so replies go
		// back to the same presenter; plain notifications do not.
		getProxy().getWindowManagerMobile().showNotification(message);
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public int getViewWidth() {
		// Width and height come from the browser window of the current page, not from this
		// component, so they need a current Vaadin page on the calling thread.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public int getViewHeight() {
		return Page.getCurrent().getBrowserWindowHeight();
	}

	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	@Override
	public void addImage(byte[] imageData) {
		// The image goes into its own new full-width row below the content added so far.
		ImageContainer imageContainer = new ImageContainer(-1, -1);
		imageContainer.refreshImage(imageData);
		HorizontalLayout imageLayout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		imageLayout.addComponent(imageContainer);
	}

	private HorizontalLayout createNewFullWidthRowLayoutAndAddItToMainLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		// Full width lets the content inside span the whole screen.
		layout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		mainLayout.addComponent(layout);
		return layout;
	}

	private Label createLabelWithText(String text, CommonStyleType style) {
		// The text is rendered as HTML, so any markup in it takes effect rather than being shown
		// literally.
		Label label = new Label(text, ContentMode.HTML);
		// Bold is always applied together with the size style the caller picks.
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, style);
		return label;
	}

	@Override
	public void addBoatDescription(String boatDescription) {
		HorizontalLayout boatDescriptionLayout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		Label boatDescriptionLabel = createLabelWithText(boatDescription, CommonStyleType.FONT_SIZE_X_LARGE);
		boatDescriptionLayout.addComponent(boatDescriptionLabel);
	}

	@Override
	public void addPriceLayout() {
		// No width is set, so the row is only as wide as its labels, unlike the full-width rows.
		priceLayout = new HorizontalLayout();
		mainLayout.addComponent(priceLayout);
	}

	@Override
	public void addMainPriceLabel(String price) {
		Label priceLabel = createLabelWithText(price, CommonStyleType.FONT_SIZE_XX_LARGE);
		priceLayout.addComponent(priceLabel);
	}

	@Override
	public void addDepositPriceLabel(String price) {
		// Unlike the main price, this label is not bold and is centred in the price row.
		Label label = new Label(price, ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_SIZE_X_LARGE);
		priceLayout.addComponent(label);
		priceLayout.setComponentAlignment(label, Alignment.MIDDLE_CENTER);
	}

	@Override
	public void addShowBoatDetailsButton(VPlovila boat) {
		HorizontalLayout layout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		// The event is built now with the given boat, so each click posts that same boat to the
		// presenter; the caption comes from a translation key.
		NormalButton showBoatDetailsButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_BOAT_DETAILS"), new ReservationCharterEvents.ShowCharterBoatDetailsEvent(boat));
		showBoatDetailsButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		layout.addComponent(showBoatDetailsButton);
	}

	@Override
	public void addShowPriceDetailsButton(VPlovila boat) {
		HorizontalLayout layout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		// This works like the boat details button but posts ShowCharterPriceDetailsEvent.
		NormalButton showPriceDetailsButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_PRICE_DETAILS"), new ReservationCharterEvents.ShowCharterPriceDetailsEvent(boat));
		showPriceDetailsButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		layout.addComponent(showPriceDetailsButton);
	}

	@Override
	public void addVerticalSpacer(int heightPoints) {
		// The spacer's height is set by the web utility manager from the given points.
		VerticalLayout spacer = getProxy().getWebUtilityManager().createVerticalSpacer(heightPoints);
		mainLayout.addComponent(spacer);
	}

	@Override
	public void addBookNowButton(VPlovila boat) {
		HorizontalLayout layout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		NormalButton bookNowButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("BOOK_NOW"), new ReservationCharterEvents.BookCharterBoatEvent(boat));
		bookNowButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		layout.addComponent(bookNowButton);
	}

	@Override
	public void addLineBreak() {
		// An HTML horizontal rule separates the result entries.
		Label lineBreakLabel = new Label("<hr></hr>", ContentMode.HTML);
		mainLayout.addComponent(lineBreakLabel);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// The sub-view is given the presenter bus, so its events reach the presenter that opened
		// it.
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showCharterBookingPriceDetailsView(MDeNa offer) {
		getProxy().getViewShowerMobile().showCharterBookingPriceDetailsView(getPresenterEventBus(), offer);
	}

	@Override
	public void showCharterBookingFormView(Rezervacije charterReservation) {
		getProxy().getViewShowerMobile().showCharterBookingFormView(getPresenterEventBus(), charterReservation);
	}
}
