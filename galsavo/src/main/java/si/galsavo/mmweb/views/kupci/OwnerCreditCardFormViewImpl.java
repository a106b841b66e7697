/*
 * Builds a Vaadin window that edits one KupciCreditCard together with its CreditCardToken. Two
 * BeanFieldGroups bind the two beans, and each has its own FieldCreator that shares the same data
 * source map and presenter event bus. init must run first, because it creates the forms, lays the
 * fields out in a two-column grid and creates the boat search and delete buttons. The presenter
 * then drives the window through the setters, which look fields up in the forms by property ID and
 * change their enabled state, visibility, required mark or value. Messages go to the proxy's
 * window manager, and the vessel overview is opened through the proxy's view shower.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CreditCardToken;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerCreditCardFormViewImpl extends BaseViewWindowImpl implements OwnerCreditCardFormView {

	/**
	 * Holds the bound fields of the KupciCreditCard bean; the setters below look fields up here by
	 * the same property IDs used in initLayout.
	 */
	private BeanFieldGroup<KupciCreditCard> kupciCreditCardForm;
	private FieldCreator<KupciCreditCard> kupciCreditCardFieldCreator;
	/**
	 * Separate form for the token bean, so the "token" field is looked up here and not in
	 * kupciCreditCardForm.
	 */
	private BeanFieldGroup<CreditCardToken> creditCardTokenForm;
	private FieldCreator<CreditCardToken> creditCardTokenFieldCreator;
	
	/**
	 * Stays null until createBoatLayout runs from init, so the boat button setters must not be
	 * called before init.
	 */
	private SearchButton boatSearchButton;
	private DeleteButton boatDeleteButton;
	
	public OwnerCreditCardFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(KupciCreditCard kupciCreditCard, CreditCardToken creditCardToken, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciCreditCard, creditCardToken, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(KupciCreditCard kupciCreditCard, CreditCardToken creditCardToken,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Each bean gets its own form and its own creator, both built from the same dataSourceMap
		// and presenter event bus, so combo box data and field events are shared across the two
		// beans.
		kupciCreditCardForm = getProxy().getWebUtilityManager().createFormForBean(KupciCreditCard.class, kupciCreditCard);
		kupciCreditCardFieldCreator = new FieldCreator<>(KupciCreditCard.class, kupciCreditCardForm, dataSourceMap,
				getPresenterEventBus(), kupciCreditCard, getProxy().getFieldCreatorProxyData());
		
		creditCardTokenForm = getProxy().getWebUtilityManager().createFormForBean(CreditCardToken.class, creditCardToken);
		creditCardTokenFieldCreator = new FieldCreator<>(CreditCardToken.class, creditCardTokenForm, dataSourceMap,
				getPresenterEventBus(), creditCardToken, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and nine rows, matching rows 0 through 8 filled below; a field added as a
		// new row needs this row count raised as well.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		Component nnlocationIdField = kupciCreditCardFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idCardsField = kupciCreditCardFieldCreator.createComponentByPropertyID("idCards");
		
		Component cardIssuerField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardIssuer");
		Component cardOwnerField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardOwner");
		
		Component cardNumberField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardNumber");
		// The card number and token span both columns, so they get a fixed width instead of the
		// default column width.
		cardNumberField.setWidth(265, Sizeable.Unit.POINTS);
		Component cardExpireField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardExpire");
		Component secCodeField = kupciCreditCardFieldCreator.createComponentByPropertyID("secCode");
		
		Component tokenField = creditCardTokenFieldCreator.createComponentByPropertyID("token");
		tokenField.setWidth(265, Sizeable.Unit.POINTS);
		
		Component commentField = kupciCreditCardFieldCreator.createComponentByPropertyID("comment");
		// The comment field spans both columns and fills their full width, with a fixed height so
		// it shows several lines.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(60, Sizeable.Unit.POINTS);
		
		Component temporaryField = kupciCreditCardFieldCreator.createComponentByPropertyID("temporary");
		
		Component preferredField = kupciCreditCardFieldCreator.createComponentByPropertyID("preferred");
		
		Component activeField = kupciCreditCardFieldCreator.createComponentByPropertyID("active");
		
		// row is raised before each new row, which places the nine groups on rows 0 to 8: location
		// and boat, card ids and issuer, owner, number, expiry and security code, token, comment,
		// temporary and preferred, and active.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(createBoatLayout(), 1, row);
		
		row++;
		contentGrid.addComponent(idCardsField, 0, row);
		contentGrid.addComponent(cardIssuerField, 1, row);
		
		row++;
		contentGrid.addComponent(cardOwnerField, 0, row);
		
		row++;
		// The four-argument form spans columns 0 to 1 in a single row; rows 5 and 6 use it the
		// same way.
		contentGrid.addComponent(cardNumberField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(cardExpireField, 0, row);
		contentGrid.addComponent(secCodeField, 1, row);
		
		row++;
		contentGrid.addComponent(tokenField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(temporaryField, 0, row);
		contentGrid.addComponent(preferredField, 1, row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The common buttons sit below the grid and are given the presenter event bus, so their
		// events reach the presenter rather than this window.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid and the buttons are added to the base window layout in this order, which puts
		// the buttons under the form.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	private HorizontalLayout createBoatLayout() {
		// Builds the boat name field together with its two link buttons, so all three share the
		// second cell of row 0.
		Component boatNameField = kupciCreditCardFieldCreator.createComponentByPropertyID("boatName");
		boatNameField.setWidth(90, Sizeable.Unit.POINTS);
		
		// The search link carries a ShowVesselOverviewViewEvent and the delete link carries a
		// VesselClearEvent, both on the presenter event bus, and the buttons are stored so the
		// presenter can enable or hide them later.
		boatSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VesselEvents.ShowVesselOverviewViewEvent());
		boatDeleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), new VesselEvents.VesselClearEvent());
		
		HorizontalLayout boatLayout = new HorizontalLayout();
		boatLayout.setSpacing(true);
		boatLayout.addComponents(boatNameField, boatSearchButton, boatDeleteButton);
		// Bottom alignment keeps both link buttons level with the bottom of the boat name field.
		boatLayout.setComponentAlignment(boatSearchButton, Alignment.BOTTOM_LEFT);
		boatLayout.setComponentAlignment(boatDeleteButton, Alignment.BOTTOM_LEFT);
		
		return boatLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setIdCardsFieldInputRequired() {
		// Looks the field up in the form instead of keeping a reference to the component, so it
		// relies on "idCards" having been created in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCreditCardForm.getField("idCards"));
	}

	@Override
	public void setCardNumberFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCreditCardForm.getField("cardNumber"));
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		kupciCreditCardForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setBoatNameFieldEnabled(boolean enabled) {
		kupciCreditCardForm.getField("boatName").setEnabled(enabled);		
	}
	
	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		// Throws NullPointerException if called before init, because the button is only created in
		// createBoatLayout.
		boatSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setBoatDeleteButtonEnabled(boolean enabled) {
		boatDeleteButton.setEnabled(enabled);
	}
	
	@Override
	public void setCreditCardTokenFieldEnabled(boolean enabled) {
		// The token field belongs to creditCardTokenForm, not to the KupciCreditCard form.
		creditCardTokenForm.getField("token").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		kupciCreditCardForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setBoatNameFieldVisible(boolean visible) {
		kupciCreditCardForm.getField("boatName").setVisible(visible);		
	}
	
	@Override
	public void setBoatSearchButtonVisible(boolean visible) {
		boatSearchButton.setVisible(visible);
	}
	
	@Override
	public void setBoatDeleteButtonVisible(boolean visible) {
		boatDeleteButton.setVisible(visible);
	}
	
	@Override
	public void setCardOwnerFieldVisible(boolean visible) {
		kupciCreditCardForm.getField("cardOwner").setVisible(visible);
	}
	
	@Override
	public void setCardExpireFieldVisible(boolean visible) {
		kupciCreditCardForm.getField("cardExpire").setVisible(visible);
	}
	
	@Override
	public void setSecCodeFieldVisible(boolean visible) {
		kupciCreditCardForm.getField("secCode").setVisible(visible);
	}
	
	@Override
	public void setBoatNameFieldValue(String value) {
		((AbstractTextField) kupciCreditCardForm.getField("boatName")).setValue(value);		
	}
	
	/**
	 * id is a property ID of the KupciCreditCard form whose field must be a BasicComboBox, and
	 * value is the item id to select in it, not its caption.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicComboBox<?>) kupciCreditCardForm.getField(id)).selectValueById(value);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the vessel overview presenter so the caller can react to the vessel picked
		// there; plovilaFilterData sets the initial filter.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

}
