/*
 * Vaadin window for filtering cameras. init binds a bean field group to the filter bean and lays
 * out the name and act fields side by side above the search and clear buttons. addCameraTable then
 * creates the result table with its own local event bus and presenter and adds it under the
 * filters. The table view is kept so that subclasses can extend its toolbar. Clearing resets only
 * the name field.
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
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

@SuppressWarnings("unchecked")
public class CameraSearchViewImpl extends BaseViewWindowImpl implements CameraSearchView {

	private BeanFieldGroup<Nncamera> cameraFilterForm;
	private FieldCreator<Nncamera> cameraFilterFieldCreator;

	private CameraTableViewImpl cameraTableViewImpl;

	public CameraSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nncamera cameraFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before initLayout, which creates fields through the filter field
		// creator.
		initFormsAndFieldCreators(cameraFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nncamera cameraFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		cameraFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nncamera.class, cameraFilterData);
		cameraFilterFieldCreator = new FieldCreator<>(Nncamera.class, cameraFilterForm, dataSourceMap, getPresenterEventBus(),
				cameraFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row: name goes in column 0 and act in column 1, with act aligned to
		// the bottom of its cell.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);

		Component nameField = cameraFilterFieldCreator.createComponentByPropertyID("name");
		Component actField = cameraFilterFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// Given the presenter bus, so search and clear clicks reach the search presenter's
		// handlers.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(new Component[]{filtersLayout, searchButtonsLayout});

		getLayout().addComponent(searchLayout);
	}

	@Override
	public CameraTablePresenter addCameraTable(ProxyData proxyData, Nncamera cameraFilterData) {
		// Each table gets a fresh local bus as its presenter bus, while its global bus is this
		// window's presenter bus, so the search presenter can hear what the table posts there.
		EventBus localEventBus = new EventBus();
		cameraTableViewImpl = new CameraTableViewImpl(localEventBus, getProxy());
		CameraTablePresenter cameraTablePresenter = new CameraTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				cameraTableViewImpl, cameraFilterData);
		// Added after the search layout from init, so the table sits below the filters; init must
		// run first.
		getLayout().addComponent(cameraTableViewImpl.getLazyCustomTable());
		return cameraTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the name filter is cleared; act keeps its value, such as the YES default.
		cameraFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//not used in this view!
	}

	/**
	 * Null until addCameraTable runs; CameraManagerViewImpl.initView relies on it being set.
	 */
	public CameraTableViewImpl getCameraTableView() {
		return cameraTableViewImpl;
	}
}
