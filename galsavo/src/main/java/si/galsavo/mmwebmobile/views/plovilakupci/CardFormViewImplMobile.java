/*
 * Edits a single Ncard on mobile. init binds the card to a BeanFieldGroup, builds one component
 * per property through FieldCreatorMobile, and stacks them with a vessel-search button in a
 * full-width vertical group. It also places the common buttons on the right of the navigation bar.
 * The presenter then drives the view by property id: it enables, hides and fills fields, shows
 * messages through the mobile window manager, and opens or closes the vessel owner manager. init
 * has to run before any other call, because cardForm, the field creator and boatSearchButton are
 * only assigned there.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.plovilakupci.CardFormView;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class CardFormViewImplMobile extends BaseViewNavigationImplMobile implements CardFormView {
	
	/**
	 * Bound to the Ncard passed to init; every by-id setter below looks its field up here.
	 */
	private BeanFieldGroup<Ncard> cardForm;
	private FieldCreatorMobile<Ncard> cardFieldCreator;
	
	private NormalButton boatSearchButton;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	/**
	 * Kept from showVesselOwnerManagerView so that closeVesselOwnerManagerView can tell whether
	 * that view is still the one on top.
	 */
	private VesselOwnerManagerViewImplMobile vesselOwnerManagerView;

	public CardFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Ncard ncard, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which builds every component
		// through cardFieldCreator.
		initFormsAndFieldCreators(ncard, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Ncard ncard, Map<String, ListDataSource<?>> dataSourceMap) {
		cardForm = getProxy().getWebUtilityManager().createFormForBean(Ncard.class, ncard);
		// The creator gets the same cardForm and card that the by-id setters later read from.
		cardFieldCreator = new FieldCreatorMobile<>(Ncard.class, cardForm, dataSourceMap, getPresenterEventBus(), ncard, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The order in which components are created does not set their place on screen; the
		// addComponents call below does, so a new field must also be added there.
		Component ncardType = cardFieldCreator.createComponentByPropertyID("ncardType");
		Component veljaOd = cardFieldCreator.createComponentByPropertyID("veljaOd");
		Component veljaDo = cardFieldCreator.createComponentByPropertyID("veljaDo");
		Component serialnumber = cardFieldCreator.createComponentByPropertyID("serialnumber");
		Component boat = cardFieldCreator.createComponentByPropertyID("boat");
		// Placed right after the boat field in the group. It is built with the presenter bus and a
		// ShowVesselOwnerManagerViewEvent, and setBoatSearchButtonEnabled toggles it.
		boatSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		boatSearchButton.setWidth(100, Unit.PERCENTAGE);
		// These four fields are created disabled, so they can be read but not edited;
		// setFieldEnabledById can still change that later.
		Component invoiceNumber = cardFieldCreator.createDisabledComponentByPropertyID("invoiceNumber");
		Component invoiceValue = cardFieldCreator.createDisabledComponentByPropertyID("invoiceValue");
		Component depositValue = cardFieldCreator.createDisabledComponentByPropertyID("depositValue");
		Component refundValue = cardFieldCreator.createDisabledComponentByPropertyID("refundValue");
		Component comment = cardFieldCreator.createComponentByPropertyID("comment");
		comment.setWidth(100, Unit.PERCENTAGE);
		comment.setHeight(50, Unit.POINTS);
		Component returned = cardFieldCreator.createComponentByPropertyID("returned");
		Component status = cardFieldCreator.createComponentByPropertyID("status");
		Component creditValue = cardFieldCreator.createComponentByPropertyID("creditValue");
		
		contentGroup.addComponents(ncardType, veljaOd, veljaDo, serialnumber, boat, boatSearchButton, 
				invoiceNumber, invoiceValue, depositValue, refundValue, comment, returned, status, creditValue);
		getLayout().addComponent(contentGroup);
		
		// Goes to the right of the navigation bar, apart from the content group, and is built with
		// the locale from the proxy.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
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
		getProxy().getWindowManagerMobile().showNotification(notification);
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
	public void setNcardTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(cardForm.getField("ncardType"));
	}

	/**
	 * BeanFieldGroup.getField returns null when no field is bound to the id. The id must therefore
	 * be a property built in initLayout, such as "comment" or "status", or this throws
	 * NullPointerException. The same rule holds for setFieldVisibleById.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		cardForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		cardForm.getField(id).setVisible(visible);
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		boatSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setAccessesButtonVisible(boolean visible) {
	}
	
	@Override
	public void setCardReaderButtonVisible(boolean visible) {
	}
	
	@Override
	public void setInvoiceButtonVisible(boolean visible) {
	}
	
	/**
	 * The field for id must be a TextField or the cast throws ClassCastException. setValue takes
	 * the text as shown, while setTextFieldConvertedValueById takes a model value that the field's
	 * converter turns into text.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)cardForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField)cardForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * The field for id must be a BasicNativeSelect or the cast throws ClassCastException; value is
	 * given in model form, as with setTextFieldConvertedValueById.
	 */
	@Override
	public void setCheckboxConvertedValueById(String id, Object value) {
		((BasicNativeSelect)cardForm.getField(id)).setConvertedValue(value);
	}
	
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection) {
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData,
				callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Navigates back only when that manager is the component currently shown. If it was never
		// opened, the field is null. If the user has already left it, navigating back would
		// instead close whatever view is on top now.
		if(Objects.nonNull(vesselOwnerManagerView) && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
	@Override
	public void showAccessDataManagerView(VAccessData vAccessDataFilter) {
	}
	
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve vStoritveFilter) {
		return null;
	}

	@Override
	public void showSaldkontManagerView(VSaldkont vSaldkontFilter) {
	}
	
	@Override
	public void showFobSelectView(Nuser selectedUser) {
	}

}
