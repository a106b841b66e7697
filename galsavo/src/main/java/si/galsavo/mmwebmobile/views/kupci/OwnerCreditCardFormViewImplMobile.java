/*
 * Mobile form for editing a KupciCreditCard together with its CreditCardToken. Each bean has its
 * own field group and field creator, and their fields share one vertical group with vessel search
 * and clear buttons, while the common form buttons sit in the navigation bar's right slot. The
 * presenter drives the form afterwards through setters that look fields up by property id in the
 * matching field group, so init must run before any of them. Warnings and errors go through the
 * mobile window manager with the presenter bus, while notifications use Vaadin's tray notification
 * directly.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CreditCardToken;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardFormView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerCreditCardFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerCreditCardFormView {

	private BeanFieldGroup<KupciCreditCard> kupciCreditCardForm;
	private FieldCreatorMobile<KupciCreditCard> kupciCreditCardFieldCreator;

	private BeanFieldGroup<CreditCardToken> creditCardTokenForm;
	/**
	 * The token fields are made by the plain FieldCreator rather than the mobile one used for the
	 * card fields.
	 */
	private FieldCreator<CreditCardToken> creditCardTokenFieldCreator;

	private NormalButton boatSearchButton;
	private NormalButton boatDeleteButton;

	public OwnerCreditCardFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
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

	/**
	 * Both field creators share the data source map and the presenter bus, so a field from either
	 * form can be given its option list and can post to the same presenter.
	 */
	private void initFormsAndFieldCreators(KupciCreditCard kupciCreditCard, CreditCardToken creditCardToken, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciCreditCardForm = getProxy().getWebUtilityManager().createFormForBean(KupciCreditCard.class, kupciCreditCard);
		kupciCreditCardFieldCreator = new FieldCreatorMobile<>(KupciCreditCard.class, kupciCreditCardForm, dataSourceMap, getPresenterEventBus(),
				kupciCreditCard, getProxy().getFieldCreatorProxyData());

		creditCardTokenForm = getProxy().getWebUtilityManager().createFormForBean(CreditCardToken.class, creditCardToken);
		creditCardTokenFieldCreator = new FieldCreator<>(CreditCardToken.class, creditCardTokenForm, dataSourceMap, getPresenterEventBus(),
				creditCardToken, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// These property ids must match properties of the bound beans, and the setters below look
		// fields up by the same ids.
		Component nnlocationIdField = kupciCreditCardFieldCreator.createComponentByPropertyID("nnlocationId");
		Component boatNameField = kupciCreditCardFieldCreator.createComponentByPropertyID("boatName");
		Component idCardsField = kupciCreditCardFieldCreator.createComponentByPropertyID("idCards");
		Component cardIssuerField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardIssuer");
		Component cardOwnerField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardOwner");
		Component cardNumberField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardNumber");
		Component cardExpireField = kupciCreditCardFieldCreator.createComponentByPropertyID("cardExpire");
		Component secCodeField = kupciCreditCardFieldCreator.createComponentByPropertyID("secCode");
		// The token field comes from the token form, so its setter uses creditCardTokenForm rather
		// than kupciCreditCardForm.
		Component tokenField = creditCardTokenFieldCreator.createComponentByPropertyID("token");
		Component commentField = kupciCreditCardFieldCreator.createComponentByPropertyID("comment");
		// A fixed height of 60 points gives the comment field room for several lines.
		commentField.setHeight(60, Sizeable.Unit.POINTS);
		Component preferredField = kupciCreditCardFieldCreator.createComponentByPropertyID("preferred");
		Component activeField = kupciCreditCardFieldCreator.createComponentByPropertyID("active");

		// A click posts ShowVesselOverviewViewEvent; the presenter can answer by calling
		// showVesselOverviewView with a vessel filter.
		boatSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"), new VesselEvents.ShowVesselOverviewViewEvent());
		boatSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// A click posts VesselClearEvent so the presenter can drop the chosen vessel, for example
		// by calling setBoatNameFieldValue.
		boatDeleteButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CLEAR_V"), new VesselEvents.VesselClearEvent());
		boatDeleteButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The array order is the display order, which puts both vessel buttons straight under the
		// boat name field.
		contentGroup.addComponents(new Component[]{nnlocationIdField, boatNameField, boatSearchButton, boatDeleteButton, idCardsField, cardIssuerField, cardOwnerField,
				cardNumberField, cardExpireField, secCodeField, tokenField, commentField, preferredField, activeField});

		// getLayout is the content layout of the base navigation view.
		getLayout().addComponents(new Component[]{contentGroup});

		// The common buttons are created with the presenter bus and the proxy's locale.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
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
	public void showNotification(String notification) {
		// Uses the tray type of Vaadin's Notification.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setIdCardsFieldInputRequired() {
		// The web utility manager marks the bound idCards field as required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCreditCardForm.getField("idCards"));
	}

	@Override
	public void setCardNumberFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCreditCardForm.getField("cardNumber"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// getField returns null for an id the form has not bound, and the chained call would then
		// throw a NullPointerException.
		kupciCreditCardForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setBoatNameFieldEnabled(boolean enabled) {
		kupciCreditCardForm.getField("boatName").setEnabled(enabled);
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		boatSearchButton.setEnabled(enabled);
	}

	@Override
	public void setBoatDeleteButtonEnabled(boolean enabled) {
		boatDeleteButton.setEnabled(enabled);
	}

	@Override
	public void setCreditCardTokenFieldEnabled(boolean enabled) {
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

	/**
	 * Casts the bound boatName field to AbstractTextField, so a field of another type there throws
	 * a ClassCastException.
	 */
	@Override
	public void setBoatNameFieldValue(String value) {
		((AbstractTextField) kupciCreditCardForm.getField("boatName")).setValue(value);
	}

	/**
	 * id may name any property of the card form, but that field must be a BasicNativeSelect;
	 * selectValueById chooses the option by its id rather than by the item itself.
	 */
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicNativeSelect) kupciCreditCardForm.getField(id)).selectValueById(value);
	}


	/**
	 * Returns the presenter that the view shower creates for the vessel overview, so the calling
	 * presenter can work with the vessel search it opened.
	 */
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

}
