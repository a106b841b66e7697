/*
 * Builds a search window for camera coverage records. init first binds the filter bean to a form
 * and a field creator, then lays out two filter fields above the search buttons. The form and the
 * field creator are kept in fields, so the layout code and clearAllFormFields depend on init
 * having run. addCameraCoverageTable then creates the table view and its presenter, appends the
 * table to the same window layout and keeps the view for later retrieval.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Search window: a filter form over VCameraCoverage above a lazy table.
 */
public class CameraCoverageSearchViewImpl extends BaseViewWindowImpl implements CameraCoverageSearchView {

	/**
	 * Bound to the filter bean passed to init; clearAllFormFields resets its fields by property
	 * ID.
	 */
	private BeanFieldGroup<VCameraCoverage> cameraCoverageFilterForm;
	private FieldCreator<VCameraCoverage> cameraCoverageFilterFieldCreator;
	
	/**
	 * Null until addCameraCoverageTable runs; getCameraCoverageTableView returns it.
	 */
	private CameraCoverageTableViewImpl cameraCoverageTableViewImpl;
	
	public CameraCoverageSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VCameraCoverage cameraCoverageFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which builds its fields through
		// the creator.
		initFormsAndFieldCreators(cameraCoverageFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VCameraCoverage cameraCoverageFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		cameraCoverageFilterForm = getProxy().getWebUtilityManager().createFormForBean(VCameraCoverage.class, cameraCoverageFilterData);
		// The creator receives the form, the data sources and the filter bean, so the fields it
		// creates work from them.
		cameraCoverageFilterFieldCreator = new FieldCreator<>(VCameraCoverage.class, cameraCoverageFilterForm, dataSourceMap, getPresenterEventBus(),
				cameraCoverageFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns in one row, for the berth and preset filters.
		GridLayout contentGrid = new GridLayout(2,1);
		contentGrid.setSpacing(true);
		
		// These property IDs must name properties of VCameraCoverage; clearAllFormFields resets
		// the same two IDs.
		Component privezField = cameraCoverageFilterFieldCreator.createComponentByPropertyID("idPrivez");
		Component cameraPresetField = cameraCoverageFilterFieldCreator.createComponentByPropertyID("cameraPreset");
		
		int row = 0;
		contentGrid.addComponent(privezField, 0, row);
		contentGrid.addComponent(cameraPresetField, 1, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(filtersLayout, searchButtonsLayout);
		
		// Added when init runs, so a table added later by addCameraCoverageTable lands below it.
		getLayout().addComponent(searchLayout);
	}	

	@Override
	public CameraCoverageTablePresenter addCameraCoverageTable(ProxyData proxyData, VCameraCoverage cameraCoverageFilterData) {
		// The table gets its own local bus for its view events, while this window's bus goes to it
		// as its global bus, so table events such as selection reach the presenters here.
		EventBus localEventBus = new EventBus();
		cameraCoverageTableViewImpl = new CameraCoverageTableViewImpl(localEventBus, this.getProxy());
		CameraCoverageTablePresenter cameraTablePresenter = new CameraCoverageTablePresenter(getPresenterEventBus(), localEventBus, proxyData, cameraCoverageTableViewImpl, cameraCoverageFilterData);
		// Adds the table after the search form, so it shows below the filters.
		getLayout().addComponent(cameraCoverageTableViewImpl.getLazyCustomTable());
		
		return cameraTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two fields placed by initLayout are cleared, each by setting its value to null.
		cameraCoverageFilterForm.getField("idPrivez").setValue(null);
		cameraCoverageFilterForm.getField("cameraPreset").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	public CameraCoverageTableViewImpl getCameraCoverageTableView() {
		return cameraCoverageTableViewImpl;
	}
}
