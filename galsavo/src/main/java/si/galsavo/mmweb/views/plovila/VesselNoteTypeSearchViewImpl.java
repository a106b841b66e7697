/*
 * Builds the note-type search window. It holds a filter form bound to the filter object with a
 * single opis field, the search buttons, and below them a lazily paged table.
 * addVesselNoteTypeTable wires the table's own view and presenter and keeps the view, which
 * subclasses reach through getVesselNoteTypeTableView. The filter bean is the same object that the
 * presenter and the table presenter hold.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VesselNoteTypeSearchViewImpl extends BaseViewWindowImpl implements VesselNoteTypeSearchView {

	private BeanFieldGroup<NplovilabelezkeType> plovilabelezkeTypeFilterForm;
	private FieldCreator<NplovilabelezkeType> plovilabelezkeTypeFilterFieldCreator;
	
	private VesselNoteTypeTableViewImpl vesselNoteTypeTableViewImpl;
	
	public VesselNoteTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NplovilabelezkeType plovilabelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilabelezkeTypeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NplovilabelezkeType plovilabelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NplovilabelezkeType.class, plovilabelezkeTypeFilterData);
		plovilabelezkeTypeFilterFieldCreator = new FieldCreator<>(NplovilabelezkeType.class, plovilabelezkeTypeFilterForm, dataSourceMap, getPresenterEventBus(), plovilabelezkeTypeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {		
		// A single-cell grid holds only the opis field. It is then wrapped to full width and
		// aligned middle-left.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = plovilabelezkeTypeFilterFieldCreator.createComponentByPropertyID("opis");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The filters are added first and the search buttons second. addVesselNoteTypeTable
		// appends the table later, so the table ends up last.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public VesselNoteTypeTablePresenter addVesselNoteTypeTable(ProxyData proxyData, NplovilabelezkeType plovilabelezkeTypeFilterData) {
		// A fresh bus links only the table's view and presenter. The window's presenter bus is
		// passed as the table presenter's outer bus.
		EventBus localEventBus = new EventBus();
		vesselNoteTypeTableViewImpl = new VesselNoteTypeTableViewImpl(localEventBus, getProxy());
		VesselNoteTypeTablePresenter tablePresenter = new VesselNoteTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, vesselNoteTypeTableViewImpl, plovilabelezkeTypeFilterData);
		getLayout().addComponent(vesselNoteTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// The filter form holds only opis, so this clears every field the window shows. act has no
		// field here and is left untouched.
		plovilabelezkeTypeFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}

	/**
	 * Null until addVesselNoteTypeTable has run.
	 */
	public VesselNoteTypeTableViewImpl getVesselNoteTypeTableView() {
		return vesselNoteTypeTableViewImpl;
	}
	
}
