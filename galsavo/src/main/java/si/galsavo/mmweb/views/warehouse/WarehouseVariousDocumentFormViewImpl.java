/*
 * Implements the document form as a Vaadin window. init binds the SRazniDok bean to a
 * BeanFieldGroup and builds its fields through FieldCreator in a bordered four-column, two-row
 * grid. Buttons post their events on the presenter event bus for the presenter to handle. The
 * field setters look fields up in the form by property id, so they work only after init. The
 * traffic table and its insert button are added later on request and placed directly below the
 * grid.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseVariousDocumentFormViewImpl extends BaseViewWindowImpl implements WarehouseVariousDocumentFormView {

	private BeanFieldGroup<SRazniDok> sRazniDokForm;
	private FieldCreator<SRazniDok> sRazniDokFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private SearchButton searchOwnerButton;
	private InsertButton createDocumentButton;
	private InsertButton insertTrafficButton;
	
	private GridLayout mainContentGrid;
	private WarehouseVariousTrafficTableViewImpl warehouseVariousTrafficTableViewImpl;
	
	public WarehouseVariousDocumentFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(SRazniDok sRazniDok, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sRazniDok, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SRazniDok sRazniDok, Map<String, ListDataSource<?>> dataSourceMap) {		
		// The form is built first because FieldCreator takes it and binds every created field to
		// it.
		sRazniDokForm = getProxy().getWebUtilityManager().createFormForBean(SRazniDok.class, sRazniDok);
		sRazniDokFieldCreator = new FieldCreator<>(SRazniDok.class, sRazniDokForm, dataSourceMap, getPresenterEventBus(), 
				sRazniDok, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}
	
	private GridLayout getMainForm() {	
		// Row 0 holds datum, stevilka, partner with its search button, and ngrupa. Row 1 holds
		// opomba alone.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 2, getProxy().getStyleGenerator());
		
		Component datumField = sRazniDokFieldCreator.createComponentByPropertyID("datum", false);
		Component stevilkaField = sRazniDokFieldCreator.createComponentByPropertyID("stevilka", false);
		Component partnerField = sRazniDokFieldCreator.createComponentByPropertyID("partner", false);
		Component ngrupaField = sRazniDokFieldCreator.createComponentByPropertyID("ngrupa", false);
		Component opombaField = sRazniDokFieldCreator.createComponentByPropertyID("opomba", false);
		// opomba fills its cell, which spans all four columns.
		opombaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout supplierLayout = getSupplierLayout(partnerField);
		
		int row = 0;
		mainContentGrid.addComponent(datumField, 0, row);
		mainContentGrid.addComponent(stevilkaField, 1, row);
		mainContentGrid.addComponent(supplierLayout, 2, row);
		mainContentGrid.addComponent(ngrupaField, 3, row);
		
		row++;
		// This overload spans columns 0 to 3 of row 1.
		mainContentGrid.addComponent(opombaField, 0, row, 3, row);
		
		return mainContentGrid;
	}
	
	/**
	 * The partner field is 106 points wide and shares a 130-point row with a captionless 19-point
	 * search button that posts ShowOwnerViewEvent.
	 */
	private HorizontalLayout getSupplierLayout(Component dobaviteljField) {
		searchOwnerButton = new SearchButton(getPresenterEventBus(), (String) null, new OwnerEvents.ShowOwnerViewEvent(), false);
		searchOwnerButton.addStyleName("link");
		searchOwnerButton.setHeight(16, Sizeable.Unit.POINTS);
		searchOwnerButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout supplierLayout = new HorizontalLayout();
		supplierLayout.setWidth(130, Sizeable.Unit.POINTS);
		supplierLayout.setSpacing(true);
		dobaviteljField.setWidth(106, Sizeable.Unit.POINTS);
		
		supplierLayout.addComponents(dobaviteljField, searchOwnerButton);
		supplierLayout.setComponentAlignment(searchOwnerButton, Alignment.BOTTOM_RIGHT);
		
		return supplierLayout;
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		// Success messages use a Vaadin tray notification. Warnings and errors go through the
		// window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public WarehouseVariousTrafficTablePresenter addWarehouseVariousTrafficTable(ProxyData proxy, VSRdPromet prometFilterData, int numberOfRows) {
		// The table view gets its own local bus. Its presenter receives both that bus and this
		// form's presenter bus.
		EventBus localEventBus = new EventBus();
		warehouseVariousTrafficTableViewImpl = new WarehouseVariousTrafficTableViewImpl(localEventBus, getProxy());
		WarehouseVariousTrafficTablePresenter warehouseVariousTrafficTablePresenter = new WarehouseVariousTrafficTablePresenter(getPresenterEventBus(), 
				localEventBus, proxy, warehouseVariousTrafficTableViewImpl, prometFilterData, numberOfRows);
		// The insert-traffic button exists only once the table exists, which is why the presenter
		// checks for the table before touching it.
		insertTrafficButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), new WarehouseEvents.InsertWarehouseVariousTrafficEvent());
		warehouseVariousTrafficTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(insertTrafficButton);
		// Inserting at the grid's index plus one keeps the table between the form and the buttons,
		// even when the table is added after addButtons.
		getLayout().addComponent(warehouseVariousTrafficTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		return warehouseVariousTrafficTablePresenter;
	}
	
	@Override
	public void addButtons() {
		// The create button posts CreateWarehouseVariousDocumentEvent and is placed right after
		// the common cancel button.
		createDocumentButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getTranslation("CREATE_V"), new WarehouseEvents.CreateWarehouseVariousDocumentEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createDocumentButton);
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void setDatumFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRazniDokForm.getField("datum"));
	}
	
	@Override
	public void setPartnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRazniDokForm.getField("partner"));
	}
	
	@Override
	public void setPartnerFieldValue(Long idKupca) {
		((TextField) sRazniDokForm.getField("partner")).setConvertedValue(idKupca);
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
		// This returns false until addWarehouseVariousTrafficTable has run.
		if(warehouseVariousTrafficTableViewImpl != null && warehouseVariousTrafficTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		// The cancel and confirm buttons come from CommonButtonsLayout, so addButtons must run
		// before these setters.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setCreateDocumentButtonVisible(boolean visible) {
		createDocumentButton.setVisible(visible);
	}
	
	@Override
	public void setInsertTrafficButtonVisible(boolean visible) {
		insertTrafficButton.setVisible(visible);
	}

	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		// The owner view is opened on this form's presenter bus, so its events reach this form's
		// presenter.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}
	
	@Override
	public void showWarehouseVariousTrafficFormView(SRdPromet sRdPromet) {
		// The traffic form shares the presenter bus, so its save and delete events reach this
		// form's presenter and refresh the table.
		getProxy().getViewShower().showWarehouseVariousTrafficFormView(getPresenterEventBus(), sRdPromet);
	}
}
