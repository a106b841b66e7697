/*
 * Builds a camera search window: init binds a field group to the filter HikCamera, makes name,
 * accessControl and act filter fields from it, and adds them above the search buttons, which post
 * to the presenter bus. addCameraTable then creates a lazy camera table with its own presenter and
 * appends it to the same layout. Components are appended in call order, so init must run before
 * addCameraTable for the filter to sit above the table.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with the filter form and the lazy camera table under it.
 */
public class HikCameraSearchViewImpl extends BaseViewWindowImpl implements HikCameraSearchView{

	private BeanFieldGroup<HikCamera> filterForm;
	private FieldCreator<HikCamera> filterFieldCreator;
	
	private HikCameraTableViewImpl cameraTableViewImpl;

	public HikCameraSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(HikCamera filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: the FieldCreator needs the form, and initLayout needs the FieldCreator.
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(HikCamera filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(HikCamera.class, filterData);
		// The FieldCreator gets the same form and filter bean, so the fields it creates by
		// property ID are bound through filterForm.
		filterFieldCreator = new FieldCreator<>(HikCamera.class, filterForm, dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One row of three columns for name, access control and act.
		GridLayout contentGrid = new GridLayout(3,1);
		contentGrid.setSpacing(true);

		Component nameField = filterFieldCreator.createComponentByPropertyID("name");
		Component accessControl = filterFieldCreator.createComponentByPropertyID("accessControl");
		Component actField = filterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(accessControl, 1, row);
		contentGrid.addComponent(actField, 2, row);
		// Bottom alignment keeps these fields level with the name field.
		contentGrid.setComponentAlignment(accessControl, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
				
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), this.getProxy().getLocale());

		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(filtersLayout, searchButtonsLayout);
		// The search layout goes into the window layout here, so anything addCameraTable appends
		// later lands below it.
		this.getLayout().addComponent(searchLayout);
	}

	@Override
	public HikCameraTablePresenter addCameraTable(ProxyData proxy, HikCamera filterData) {
		// The table gets its own local bus; the outer presenter bus is passed as its global bus.
		EventBus localEventBus = new EventBus();
		cameraTableViewImpl = new HikCameraTableViewImpl(localEventBus, getProxy());
		HikCameraTablePresenter cameraTablePresenter = new HikCameraTablePresenter(getPresenterEventBus(), localEventBus, proxy, cameraTableViewImpl, filterData);
		// Each call builds a new table view and presenter and appends another table component;
		// this view keeps only the table view, not the presenter, so the caller must hold on to
		// the returned presenter.
		getLayout().addComponent(cameraTableViewImpl.getLazyCustomTable());
		return cameraTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only name is reset, matching the fields the presenter expects to clear.
		filterForm.getField("name").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {}

	/**
	 * Null until addCameraTable has run.
	 */
	public HikCameraTableViewImpl getHikCameraTableView() {
		return cameraTableViewImpl;
	}
}
