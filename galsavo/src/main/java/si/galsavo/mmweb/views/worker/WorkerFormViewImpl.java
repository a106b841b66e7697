/*
 * Vaadin window that implements the worker form. init wraps the entity in a BeanFieldGroup and a
 * FieldCreator that builds each field by property ID, using options from the data source map. It
 * then lays the fields out in a bordered two-column grid with an owner picker row, a work-type
 * table with a delete column and a selector, and the shared button layout, all wired to the
 * presenter event bus. The setter methods look fields up in the bean form by property ID, so they
 * work only after init has run.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WorkerFormViewImpl extends BaseViewWindowImpl implements WorkerFormView{
	
	/**
	 * Binds the form fields to the Nndelavc passed to init; the setters below find fields here by
	 * property ID.
	 */
	private BeanFieldGroup<Nndelavc> nndelavcForm;
	private FieldCreator<Nndelavc> nndelavcFieldCreator;
	private SearchButton ownerSearchButton;
	private CustomTable<Tipservis> workerWorkTypesTable;

	public WorkerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Nndelavc nndelavc, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nndelavc, dataSourceMap);
		initLayout();
	}

	/**
	 * The bean form must exist before the FieldCreator, because the creator is given that form
	 * along with the entity and the data sources.
	 */
	private void initFormsAndFieldCreators(Nndelavc nndelavc, Map<String, ListDataSource<?>> dataSourceMap) {
		nndelavcForm = getProxy().getWebUtilityManager().createFormForBean(Nndelavc.class, nndelavc);
		nndelavcFieldCreator = new FieldCreator<Nndelavc>(Nndelavc.class, nndelavcForm, dataSourceMap,
				getPresenterEventBus(), nndelavc, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is 2 columns by 8 rows. The rows hold location, code and type, description and
		// internal description, the two prices, hours and manager, user and owner, the work-type
		// block, and the active flag, which is rows 0 to 7.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 8, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = nndelavcFieldCreator.createComponentByPropertyID("nnlocationId");
		Component sifraField = nndelavcFieldCreator.createComponentByPropertyID("sifra");
		Component typeField = nndelavcFieldCreator.createComponentByPropertyID("type");
		Component opisField = nndelavcFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nndelavcFieldCreator.createComponentByPropertyID("interniOpis");
		Component priceField = nndelavcFieldCreator.createComponentByPropertyID("price");
		Component sellPriceField = nndelavcFieldCreator.createComponentByPropertyID("sellPrice");
		Component maxWorkHoursField = nndelavcFieldCreator.createComponentByPropertyID("maxWorkHours");
		Component nuserField = nndelavcFieldCreator.createComponentByPropertyID("nuser");
		Component managerField = nndelavcFieldCreator.createComponentByPropertyID("manager");
		Component actField = nndelavcFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		// The location field stands alone in column 0 of row 0.
		contentGrid.addComponent(nnlocationIdField, 0,row);row++;
		contentGrid.addComponent(sifraField, 0,row); contentGrid.addComponent(typeField, 1,row);row++;
		contentGrid.addComponent(opisField, 0,row); contentGrid.addComponent(interniOpisField, 1,row);row++;
		contentGrid.addComponent(priceField, 0,row); contentGrid.addComponent(sellPriceField, 1,row);row++;
		contentGrid.addComponent(maxWorkHoursField, 0,row); contentGrid.addComponent(managerField, 1,row);row++;
		contentGrid.addComponent(nuserField, 0,row); contentGrid.addComponent(getOwnerLayout(), 1,row);row++;
		// The work-type block spans columns 0 to 1 of row 6.
		contentGrid.addComponent(getWorkerWorkTypesLayout(), 0,row, 1,row);row++;
		contentGrid.addComponent(actField, 0,row);
		
		// The button layout is built on the same presenter bus that the presenter listens on.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout getOwnerLayout() {
		// The owner field is disabled, so its text changes only through setOwnerFieldValue after
		// an owner is picked in the search view.
		Component ownerField = nndelavcFieldCreator.createDisabledComponentByPropertyID("owner");
		ownerField.setWidth(111, Sizeable.Unit.POINTS);
		
		// The link carries a ShowOwnerViewEvent on the presenter bus, which the form presenter
		// handles by opening the owner picker.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		
		return ownerLayout;
	}
	
	private VerticalLayout getWorkerWorkTypesLayout() {
		// The table has a fixed height of 100 points and full width, and it is filled only through
		// updateWorkerWorkTypesTable.
		workerWorkTypesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Tipservis.class, "sifra");
		workerWorkTypesTable.setCaption(getProxy().getTranslation("WORK_TYPE_NP"));
		workerWorkTypesTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		workerWorkTypesTable.setHeight(100, Sizeable.Unit.POINTS);
		// Adds a delete-button column on the presenter bus; the form presenter removes a clicked
		// Tipservis in its ColumnDeleteButtonClickedEvent handler.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		workerWorkTypesTable.addExtraColumns(deleteExtraColumn);
		
		Label addWorkTypeLabel = new Label(getProxy().getTranslation("ADD_WORK_TYPE"));
		// The selector's caption is cleared because the ADD_WORK_TYPE label beside it takes that
		// role.
		Component workTypeField = nndelavcFieldCreator.createComponentByPropertyID("workType");
		workTypeField.setCaption(null);
		HorizontalLayout workTypesSelectionLayout = new HorizontalLayout();
		workTypesSelectionLayout.setSpacing(true);
		workTypesSelectionLayout.addComponents(addWorkTypeLabel, workTypeField);
		
		VerticalLayout workerWorkTypesLayout = new VerticalLayout();
		workerWorkTypesLayout.addComponents(workerWorkTypesTable, workTypesSelectionLayout);
		workerWorkTypesLayout.setSpacing(true);
			
		return workerWorkTypesLayout;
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

	/**
	 * Closes this window.
	 */
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndelavcForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndelavcForm.getField("opis"));
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		nndelavcForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nndelavcForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		nndelavcForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setPriceFieldVisible(boolean visible) {
		nndelavcForm.getField("price").setVisible(visible);
	}

	@Override
	public void setSellPriceFieldVisible(boolean visible) {
		nndelavcForm.getField("sellPrice").setVisible(visible);
	}

	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) nndelavcForm.getField("owner")).setValue(value);
	}
	
	@Override
	public void updateWorkerWorkTypesTable(List<Tipservis> workTypes) {
		// Replaces the table contents with the given list.
		workerWorkTypesTable.getTcHelper().updateData(workTypes);
	}

	/**
	 * The picker opens on the presenter bus, and its presenter is returned to the caller.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}
 	
}
