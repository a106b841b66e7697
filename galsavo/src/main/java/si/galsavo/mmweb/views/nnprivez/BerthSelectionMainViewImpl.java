/*
 * Vaadin layout for the berth-picking panel. It holds a bordered filter box with one row of fields
 * and a search button, a paged results table inserted later, and a table of selected berths with a
 * delete column. The filter fields are bound to the presenter's filter bean through a
 * BeanFieldGroup. Field, button and table events are posted on the panel's event bus. init must
 * run before any other method, because the form, field creator, filter row and selected table are
 * null until then. addBerthWithVesselsTable also relies on init having added the filter box and
 * selected table first.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class BerthSelectionMainViewImpl extends BaseViewVerticalLayoutImpl implements BerthSelectionMainView {
	
	private BeanFieldGroup<Nnprivez> berthFilterDataForm;
	private FieldCreator<Nnprivez> berthFilterDataFieldCreator;
	
	private CustomTable<Nnprivez> selectedBerthsTable;
	
	private VerticalLayout berthFilterContent;
	private HorizontalLayout firstBerthFilterRowContent;
	private BerthWithVesselsTableViewImpl berthWithVesselsTableViewImpl;
	
	public BerthSelectionMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Margin is turned off on the layout so the panel adds no spacing of its own.
		getLayout().setMargin(false);
	}
	
	/**
	 * Intentionally empty; this panel shows no caption of its own.
	 */
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap, Nnprivez berthFilterData, String selectedBerthsTablePropertySetId) {
		initFormsAndFieldCreators(dataSourceMap, berthFilterData);
		initLayout(selectedBerthsTablePropertySetId);
	}
	
	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap, Nnprivez berthFilterData) {
		// The form binds directly to the presenter's filter bean, so edits are written into the
		// object the presenter reads.
		berthFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, berthFilterData);
		// The field creator picks each field's dropdown data from the map by property id and posts
		// field-change events on the panel's bus.
		berthFilterDataFieldCreator = new FieldCreator<>(Nnprivez.class, berthFilterDataForm, dataSourceMap, getPresenterEventBus(), berthFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String selectedBerthsTablePropertySetId) {
		addComponent(createBerthFilterContent());
		addComponent(createSelectedBerthTable(selectedBerthsTablePropertySetId));
	}
	
	///////////////////////////////////////////////////
	//////////////////// Filters //////////////////////
	///////////////////////////////////////////////////
	
	private VerticalLayout createBerthFilterContent() {
		berthFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		//first row fields
		Component objektField = berthFilterDataFieldCreator.createComponentByPropertyID("objekt");
		// Widths are in points and keep the row compact.
		objektField.setWidth(100, Sizeable.Unit.POINTS);
		Component nPrivezaField = berthFilterDataFieldCreator.createComponentByPropertyID("NPriveza");
		nPrivezaField.setWidth(100, Sizeable.Unit.POINTS);
		Component freeField = berthFilterDataFieldCreator.createComponentByPropertyID("free");
		freeField.setWidth(80, Sizeable.Unit.POINTS);
		Component availableField = berthFilterDataFieldCreator.createComponentByPropertyID("available");
		availableField.setWidth(120, Sizeable.Unit.POINTS);
		Component checkDimensionsField = berthFilterDataFieldCreator.createComponentByPropertyID("checkDimensions");
		checkDimensionsField.setWidth(120, Sizeable.Unit.POINTS);
		//search
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		//row content
		firstBerthFilterRowContent = new HorizontalLayout();
		firstBerthFilterRowContent.setSpacing(true);
		firstBerthFilterRowContent.addComponents(objektField, nPrivezaField, freeField, availableField, checkDimensionsField, searchButton);
		// These fields and the button are aligned to the row's bottom edge.
		firstBerthFilterRowContent.setComponentAlignment(freeField, Alignment.BOTTOM_LEFT);
		firstBerthFilterRowContent.setComponentAlignment(availableField, Alignment.BOTTOM_LEFT);
		firstBerthFilterRowContent.setComponentAlignment(checkDimensionsField, Alignment.BOTTOM_LEFT);
		firstBerthFilterRowContent.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		berthFilterContent.addComponent(firstBerthFilterRowContent);
		return berthFilterContent;
	}
	
	///////////////////////////////////////////////////
	//////////////// Selected berth table /////////////
	///////////////////////////////////////////////////
	
	private CustomTable<Nnprivez> createSelectedBerthTable(String propertySetId) {
		// Passing null as the property set id gives the table's default columns.
		selectedBerthsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnprivez.class, "idPrivez", propertySetId);
		selectedBerthsTable.setCaption(getProxy().getTranslation("BERTHS_SELECTED"));
		// Shows five rows at a time.
		selectedBerthsTable.setPageLength(5);
		// Adds a delete button column whose clicks are posted on the panel's bus as column delete
		// events.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_BERTH_ID", true));
		selectedBerthsTable.addExtraColumns(deleteExtraColumn);
		return selectedBerthsTable;
	}
	
	///////////////////////////////////////////////////
	/////////////////// Berth with vessels ////////////
	///////////////////////////////////////////////////

	@Override
	public BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxyData, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// A separate bus keeps the results table's internal events apart from this panel's bus.
		EventBus localEventBus = new EventBus();
		berthWithVesselsTableViewImpl = new BerthWithVesselsTableViewImpl(localEventBus, getProxy());
		// This panel's bus is passed first and the new bus second, in the same order this panel's
		// own presenter receives its two buses.
		BerthWithVesselsTablePresenter berthWithVesselsTablePresenter = new BerthWithVesselsTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, berthWithVesselsTableViewImpl, nnprivezFilterData, rezervacFilterData, 5);
		// Index 1 places the table between the filter box at index 0 and the selected-berths
		// table, both added by initLayout.
		addComponent(berthWithVesselsTableViewImpl.getLazyCustomTable(), 1);
		return berthWithVesselsTablePresenter;
	}

	///////////////////////////////////////////////////
	///////////////// Update content //////////////////
	///////////////////////////////////////////////////
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void updateSelectedBerthsTableData(List<Nnprivez> nnprivezList) {
		selectedBerthsTable.getTcHelper().updateData(nnprivezList);
	}
	
	@Override
	public void appendSelectedBerthsTableData(List<Nnprivez> nnprivezList) {
		selectedBerthsTable.getTcHelper().appendData(nnprivezList);
	}

	@Override
	public void setBerthFiltersVisible(boolean visible) {
		berthFilterContent.setVisible(visible);
	}
	
	@Override
	public void setBerthWithVesselsTableViewVisible(boolean visible) {
		berthWithVesselsTableViewImpl.getLazyCustomTable().setVisible(visible);
	}
	
	@Override
	public void addLocationField() {
		Component locationField = berthFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		// Inserted at position 0, so the location field comes first in the filter row.
		firstBerthFilterRowContent.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// The form has an "idLocation" field only after addLocationField has created it.
		if (berthFilterDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Assumes the field exists; the presenter checks isLocationFieldInitialized first.
		berthFilterDataForm.getField("idLocation").setEnabled(enabled);
	}
}
