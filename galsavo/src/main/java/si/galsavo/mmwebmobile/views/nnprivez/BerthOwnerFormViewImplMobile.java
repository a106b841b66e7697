/*
 * Builds and drives the mobile form for one berth-owner record. init binds the given BerthOwner
 * bean to a field group and lays out fields for type, berth, owner, the two dates and a comment,
 * with a search button under the berth and owner fields. It also places Cancel, Delete and Confirm
 * buttons in the navigation bar. The presenter then works the form through the setters here: it
 * enables or requires fields, writes berth and owner text, and opens or closes the berth and owner
 * search views over the same presenter event bus. init must run before any setter, because
 * berthOwnerForm and commonButtonsLayout stay null until then.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthOwnerFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthOwnerFormView {

	/**
	 * Field group bound to the bean given to init; every setter below finds its field here by
	 * property ID, so those IDs must match the ones built in initLayout.
	 */
	private BeanFieldGroup<BerthOwner> berthOwnerForm;
	private FieldCreatorMobile<BerthOwner> berthOwnerFieldCreator;
	/**
	 * Remembers the berth search view last shown, so closeBerthSearchView can check whether that
	 * view is still on screen before going back.
	 */
	private BaseViewNavigationImplMobile berthSearchView;
	private BaseViewNavigationImplMobile ownerSearchView;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public BerthOwnerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(BerthOwner currentBerthOwner, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks berthOwnerFieldCreator for components, and that creator
		// exists only once initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(currentBerthOwner, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(BerthOwner currentBerthoOwner, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same form is handed to the field creator, so the fields built in initLayout belong
		// to the form that the setters query through getField.
		berthOwnerForm = getProxy().getWebUtilityManager().createFormForBean(BerthOwner.class, currentBerthoOwner);
		berthOwnerFieldCreator = new FieldCreatorMobile<>(BerthOwner.class, berthOwnerForm, dataSourceMap,
				getPresenterEventBus(), currentBerthoOwner, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each createComponentByPropertyID call uses a BerthOwner property ID; the setters look up
		// the same IDs ("type", "berth", "owner", "dateFrom", "dateTo").
		Component typeField = berthOwnerFieldCreator.createComponentByPropertyID("type");
		
		Component berthField = berthOwnerFieldCreator.createComponentByPropertyID("berth");		
		NormalButton berthSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_BERTH"), 
				new BerthEvents.ShowBerthSearchViewEvent());
		berthSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		Component ownerField = berthOwnerFieldCreator.createComponentByPropertyID("owner");		
		NormalButton ownerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_OWNER"), 
				new OwnerEvents.ShowOwnerSearchViewEvent());
		ownerSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		Component dateFromField = berthOwnerFieldCreator.createComponentByPropertyID("dateFrom");
		
		Component dateToField = berthOwnerFieldCreator.createComponentByPropertyID("dateTo");
		
		Component commentField = berthOwnerFieldCreator.createComponentByPropertyID("comment");
		// Only the comment field gets a fixed height of 50 points, so it is taller than the other
		// fields.
		commentField.setHeight(50, Unit.POINTS);
		
		// The order here is the order on screen, so each search button sits directly under the
		// field it belongs to.
		contentGroup.addComponents(typeField, berthField, berthSearchButton, ownerField, ownerSearchButton, dateFromField, dateToField, 
				commentField);
		getLayout().addComponent(contentGroup);
		
		// The buttons are passed in the order Cancel, Delete, Confirm and share the presenter bus,
		// like the search buttons.
		commonButtonsLayout = 
				new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here, while whether it shows is left to setDeleteButtonVisible, so the
		// presenter can hide it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}	
	
	@Override
	public void closeView() {
		// Goes back to the previous view through the navigation manager, leaving this form.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setBerthFieldEnabled(boolean enabled) {
		// getField returns null for an ID the form has not bound, so these IDs must match the
		// components built in initLayout.
		berthOwnerForm.getField("berth").setEnabled(enabled);
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		berthOwnerForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setConfirmAndCreateBoatContractButtonVisible(boolean visible) {
		//NOT USED IN MOBILE VERSION
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setTypeFieldInputRequired() {
		// The required mark is set through the web utility manager rather than on the field
		// directly; the next four methods do the same for their own fields.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("type"));
	}

	@Override
	public void setBerthFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("berth"));
	}

	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("owner"));
	}

	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("dateTo"));
	}

	/**
	 * Writes the given string straight into the berth field; the cast assumes the field creator
	 * built a TextField for "berth", and any other field type throws ClassCastException.
	 */
	@Override
	public void setBerthFieldValue(String idBerthSifra) {
		((TextField) berthOwnerForm.getField("berth")).setValue(idBerthSifra);
	}

	@Override
	public void setOwnerFieldValue(String idOwnerName) {
		((TextField) berthOwnerForm.getField("owner")).setValue(idOwnerName);
	}

	@Override
	public void showBerthSearchView(Nnprivez berthFilterData) {
		// Keeps the returned view for closeBerthSearchView. A fresh, empty Nnpomol is passed as
		// the second filter, so only berthFilterData narrows the search.
		berthSearchView = getProxy().getViewShowerMobile().showBerthSearchView(getPresenterEventBus(), berthFilterData, new Nnpomol());
	}

	@Override
	public void closeBerthSearchView() {
		// Goes back only when the search view was shown and is still the current component. If it
		// was never opened (null) or the user already left it, nothing happens, so this form is
		// not popped by mistake.
		if (berthSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(berthSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showOwnerSearchView(Kupci ownersFilterData) {
		ownerSearchView = getProxy().getViewShowerMobile().showOwnerSearchView(getPresenterEventBus(), ownersFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		// Same guard as closeBerthSearchView, applied to the owner search view.
		if (ownerSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(ownerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		//NOT USED IN MOBILE VERSION
		return null;
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		//NOT USED IN MOBILE VERSION
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		//NOT USED IN MOBILE VERSION
	}

	@Override
	public void showContractFormView(MPogodbe currentMPogodbe) {
		//NOT USED IN MOBILE VERSION
	}

	@Override
	public void showContractManagerView(VPogodbe contractsFilterData) {
		//NOT USED IN MOBILE VERSION
	}
}
