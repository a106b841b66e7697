/*
 * Builds the mobile owner publication screen, with a search field in a header and a list below it
 * that the presenter fills. init must run before the other calls, because it creates mainLayout.
 * Each text change in the search field is posted to the presenter bus as a TextValueChangeEvent.
 * clearView empties the list, and the presenter then rebuilds it with section, label, call-button
 * and divider calls. sendMobileRequestData passes a JSON request string to the proxy's mobile JS
 * component.
 */
package si.galsavo.mmportalmobile.views.owner;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmportal.views.owner.OwnerPublicationView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;

/**
 * Owner publication list built section by section: createNewSection must be called before
 * addLabel, addCallPhoneNumberButton or addLineBreak, since those add to currentSection, which is
 * null until then.
 */
public class OwnerPublicationViewImplMobile extends BaseViewNavigationImplMobile implements OwnerPublicationView {

	private VerticalLayout mainLayout;
	/**
	 * Holds the last section created. After clearView it still refers to a removed section until
	 * createNewSection is called again.
	 */
	private VerticalLayout currentSection;
	
	public OwnerPublicationViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		VerticalLayout headerLayout = new VerticalLayout();
		headerLayout.setMargin(true);
		getLayout().addComponent(headerLayout);
		
		TextField searchTextField = new TextField();
		searchTextField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		searchTextField.setInputPrompt(getProxy().getTranslation("SEARCH_V"));
		// Text changes are sent after an 80 ms timeout, so fast typing is grouped into fewer
		// search events.
		searchTextField.setTextChangeTimeout(80);
		searchTextField.addTextChangeListener(searchTextChangeListener);
		headerLayout.addComponent(searchTextField);
		
		mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		getLayout().addComponent(mainLayout);
	}

	private FieldEvents.TextChangeListener searchTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(final FieldEvents.TextChangeEvent event) {
			// "searchId" tells the presenter which field changed. getText carries the field's
			// whole current text, not just the typed change.
			getPresenterEventBus().post(new TextValueChangeEvent("searchId", event.getText()));
		}
	};
	
	@Override
	public void clearView() {
		// Removes every section but keeps the search field, because that field lives in
		// headerLayout outside mainLayout.
		mainLayout.removeAllComponents();
	}

	@Override
	public void createNewSection() {
		currentSection = createNewFullWidthRowLayoutAndAddItToMainLayout();
	}
	
	private VerticalLayout createNewFullWidthRowLayoutAndAddItToMainLayout() {
		VerticalLayout layout = new VerticalLayout();
		layout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		mainLayout.addComponent(layout);
		return layout;
	}
	
	@Override
	public void addLabel(String label) {
		Label customerDataLabel = createLabelWithText(label);
		currentSection.addComponent(customerDataLabel);
	}
	
	@Override
	public void addCallPhoneNumberButton(String number) {
		// The event is built here with this number, so each section's call button carries its own
		// number.
		NormalButton callByGSMButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALL_V"),
				new OwnerEvents.CallOwnerByGSMEvent(number));
		currentSection.addComponent(callByGSMButton);
	}
	
	/**
	 * Text is rendered as HTML, so markup in the label text is interpreted rather than shown
	 * literally.
	 */
	private Label createLabelWithText(String text) {
		return new Label(text, ContentMode.HTML);
	}
	
	@Override
	public void addLineBreak() {
		// A horizontal rule in HTML marks a break inside the current section.
		Label lineBreakLabel = new Label("<hr></hr>", ContentMode.HTML);
		currentSection.addComponent(lineBreakLabel);
	}
	
	@Override
	public void sendMobileRequestData(String requestData) {
		// The JS component comes from the proxy, so this view's bus is set on each call before the
		// request data is stored in its state and sent.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}
	
}
