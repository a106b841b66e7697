/*
 * Window holding the note-type filter form, its search buttons and a lazy result table. init binds
 * the filter bean to a form and lays out a single opis field above the buttons.
 * addOwnerNoteTypeTable then appends the table, which ends up below them. The table gets a private
 * event bus. This view's presenter bus is passed to the table presenter as its outer bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerNoteTypeSearchViewImpl extends BaseViewWindowImpl implements OwnerNoteTypeSearchView {
	
	private BeanFieldGroup<NkupcibelezkeType> kupcibelezkeTypeFilterForm;
	private FieldCreator<NkupcibelezkeType> kupcibelezkeTypeFilterFieldCreator;
	
	private OwnerNoteTypeTableViewImpl ownerNoteTypeTableViewImpl;

	public OwnerNoteTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(NkupcibelezkeType kupciBelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciBelezkeTypeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NkupcibelezkeType kupciBelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the filter bean the presenter passed in, so field values and filter
		// data refer to the same object.
		this.kupcibelezkeTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NkupcibelezkeType.class, kupciBelezkeTypeFilterData);
		this.kupcibelezkeTypeFilterFieldCreator = 
				new FieldCreator<>(NkupcibelezkeType.class, kupcibelezkeTypeFilterForm, dataSourceMap, getPresenterEventBus(), kupciBelezkeTypeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A one-cell grid, since opis is the only filter field. A second field would need more
		// columns or rows.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		int row = 0;
		// The property id must match a property of NkupcibelezkeType. It must also match the id
		// that clearAllFormFields looks up.
		Component opisField = kupcibelezkeTypeFilterFieldCreator.createComponentByPropertyID("opis");
		contentGrid.addComponent(opisField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public OwnerNoteTypeTablePresenter addOwnerNoteTypeTable(ProxyData proxyData, NkupcibelezkeType kupciBelezkeTypeFilterData) {
		// A fresh bus per table keeps the table's internal events apart from this window's bus.
		EventBus localEventBus = new EventBus();
		ownerNoteTypeTableViewImpl = new OwnerNoteTypeTableViewImpl(localEventBus, getProxy());
		OwnerNoteTypeTablePresenter tablePresenter = new OwnerNoteTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				ownerNoteTypeTableViewImpl, kupciBelezkeTypeFilterData);
		
		// Appended after filters and buttons, so the table appears at the bottom of the window
		// layout.
		getLayout().addComponent(ownerNoteTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only opis is cleared. The act default set by the presenter stays as it is.
		kupcibelezkeTypeFilterForm.getField("opis").setValue(null);		
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Returns null until addOwnerNoteTypeTable has run.
	 */
	public OwnerNoteTypeTableViewImpl getOwnerNoteTypeTableView() {
		return ownerNoteTypeTableViewImpl;
	}

	
}
