/*
 * Builds a mobile form for an SRazniDok document with date, number, partner, group and note
 * fields, plus a button that searches for the owner. A presenter drives it in steps. init builds
 * the form and layout, addButtons places the common buttons and a create button in the header, and
 * addWarehouseVariousTrafficTable appends the line table and an add-material button below the
 * form. Field setters look fields up by property name in the bean form, so they need init to have
 * run. Button setters need the method that created their button. User actions travel as events on
 * the presenter bus.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormView;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;

public class WarehouseVariousDocumentFormViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseVariousDocumentFormView {

	/**
	 * Form bound to the document bean given to init; fields are fetched from it by property name
	 * to enable them, mark them required or set the partner.
	 */
	private BeanFieldGroup<SRazniDok> sRazniDokForm;
	private FieldCreator<SRazniDok> sRazniDokFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	private SearchButton searchOwnerButton;
	private InsertButton createDocumentButton;
	private InsertButton insertTrafficButton;
	/**
	 * Stays null until addWarehouseVariousTrafficTable runs, which
	 * isWarehouseVariousTrafficTableVisible checks for.
	 */
	private WarehouseVariousTrafficTableViewImplMobile warehouseVariousTrafficTableViewImpl;
	
	public WarehouseVariousDocumentFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaptionI18Key) {
		setCaption(viewCaptionI18Key);
	}

	@Override
	public void init(SRazniDok sRazniDok, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sRazniDok, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SRazniDok sRazniDok, Map<String, ListDataSource<?>> dataSourceMap) {
		sRazniDokForm = getProxy().getWebUtilityManager().createFormForBean(SRazniDok.class, sRazniDok);
		sRazniDokFieldCreator = new FieldCreator<>(SRazniDok.class, sRazniDokForm, dataSourceMap,
				getPresenterEventBus(), sRazniDok, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Fields are created from SRazniDok property names, and the setters below look up the same
		// names, so the two lists must agree.
		Component datumField = sRazniDokFieldCreator.createComponentByPropertyID("datum", false);
		Component stevilkaField = sRazniDokFieldCreator.createComponentByPropertyID("stevilka", false);
		Component partnerField = sRazniDokFieldCreator.createComponentByPropertyID("partner", false);
		Component ngrupaField = sRazniDokFieldCreator.createComponentByPropertyID("ngrupa", false);
		Component opombaField = sRazniDokFieldCreator.createComponentByPropertyID("opomba", false);
		opombaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Posts a ShowOwnerViewEvent on the presenter bus when pressed; it is placed right after
		// the partner field in the group.
		searchOwnerButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_NS"), false, 
				new OwnerEvents.ShowOwnerViewEvent(), false);
		searchOwnerButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(datumField, stevilkaField, partnerField, searchOwnerButton, ngrupaField, opombaField);
		
		getLayout().addComponents(contentGroup);
	}
	
	@Override
	public void showWarning(String text) {
		// Warnings and errors go through the mobile window manager together with the presenter
		// bus, while showNotification passes only the text.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), text);		
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManagerMobile().showNotification(text);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public WarehouseVariousTrafficTablePresenter addWarehouseVariousTrafficTable(ProxyData proxyData, VSRdPromet prometFilterData, int numRows) {
		// Private bus so table events reach only the table presenter; the presenter also gets the
		// screen bus and numRows.
		EventBus localEventBus = new EventBus();
		warehouseVariousTrafficTableViewImpl = new WarehouseVariousTrafficTableViewImplMobile(localEventBus, getProxy());
		WarehouseVariousTrafficTablePresenter warehouseVariousTrafficTablePresenter = new WarehouseVariousTrafficTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, warehouseVariousTrafficTableViewImpl, prometFilterData, numRows);

		// Table and button group are appended below the form; each call appends another pair and
		// replaces the stored table view and insert button.
		getLayout().addComponent(warehouseVariousTrafficTableViewImpl.getLazyCustomTable());
		
		VerticalComponentGroup trafficButtonGroup = new VerticalComponentGroup();
		trafficButtonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Posts InsertWarehouseVariousTrafficEvent on the presenter bus to start adding a material
		// line.
		insertTrafficButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), false, new WarehouseEvents.InsertWarehouseVariousTrafficEvent());
		insertTrafficButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		trafficButtonGroup.addComponent(insertTrafficButton);
		
		getLayout().addComponent(trafficButtonGroup);
		
		return warehouseVariousTrafficTablePresenter;
	}

	@Override
	public void addButtons() {
		// The create button posts CreateWarehouseVariousDocumentEvent and is placed right after
		// the cancel button in the header layout.
		createDocumentButton = new InsertButton(getPresenterEventBus(), "", new WarehouseEvents.CreateWarehouseVariousDocumentEvent());
		
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createDocumentButton);
		
		// The header's right side holds the common buttons together with the create button.
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setDatumFieldInputRequired() {
		// The required marking is applied by the web utility manager to the field bound to datum;
		// setPartnerFieldInputRequired does the same for partner.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRazniDokForm.getField("datum"));
	}
	
	@Override
	public void setPartnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRazniDokForm.getField("partner"));
	}

	@Override
	public void setPartnerFieldValue(Long idPartner) {
		((TextField) sRazniDokForm.getField("partner")).setConvertedValue(idPartner);
	}
	
	@Override
	public void setSearchOwnerButtonEnabled(boolean enabled) {
		searchOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		sRazniDokForm.getField("datum").setEnabled(enabled);
	}
	
	@Override
	public void setStevilkaFieldEnabled(boolean enabled) {
		sRazniDokForm.getField("stevilka").setEnabled(enabled);
	}

	@Override
	public void setPartnerFieldEnabled(boolean enabled) {
		sRazniDokForm.getField("partner").setEnabled(enabled);
	}
	
	@Override
	public void setNgrupaFieldEnabled(boolean enabled) {
		sRazniDokForm.getField("ngrupa").setEnabled(enabled);
	}

	@Override
	public void setOpombaFieldEnabled(boolean enabled) {
		sRazniDokForm.getField("opomba").setEnabled(enabled);
	}

	@Override
	public boolean isWarehouseVariousTrafficTableVisible() {
		// Returns false both before the table exists and while the table component is hidden.
		if(warehouseVariousTrafficTableViewImpl != null && warehouseVariousTrafficTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		// Needs addButtons to have run; the cancel and confirm buttons are found by type in the
		// common layout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateDocumentButtonVisible(boolean visible) {
		// Needs addButtons to have run, since that method creates the create button.
		createDocumentButton.setVisible(visible);
	}

	@Override
	public void setInsertTrafficButtonVisible(boolean visible) {
		// Needs addWarehouseVariousTrafficTable to have run, since that method creates the insert
		// button.
		insertTrafficButton.setVisible(visible);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		// Opens the owner manager with the two Kupci beans and fixed flags on the presenter bus,
		// and hands its presenter back to the caller.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}

	@Override
	public void showWarehouseVariousTrafficFormView(SRdPromet sRdPromet) {
		// Opens the traffic form for the given line through the mobile view shower, sharing this
		// screen's presenter bus.
		getProxy().getViewShowerMobile().showWarehouseVariousTrafficFormView(getPresenterEventBus(), sRdPromet);
	}
}
