/*
 * Vaadin window that lays out one camera-name filter field above search buttons, with a lazy
 * results table below them. The filter form is a bean field group over the caller's filter bean,
 * and the field creator builds the field from that group. The table view and its presenter share a
 * new private event bus, and the table presenter also gets this window's presenter bus.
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
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class NcardCameraSearchViewImpl extends BaseViewWindowImpl implements NcardCameraSearchView {
	
	private BeanFieldGroup<VNcardCamera> filterForm;
	private FieldCreator<VNcardCamera> filterFieldCreator;
	private NcardCameraTableViewImpl ncardCameraTableViewImpl;
	
	public NcardCameraSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNcardCamera filterData, Map<String, ListDataSource<?>> dsMap) {
		initFormsAndFieldCreators(filterData, dsMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNcardCamera filterData, Map<String, ListDataSource<?>> dsMap) {
		// The form must exist before the field creator, because the creator is built around it.
		filterForm = getProxy().getWebUtilityManager().createFormForBean(VNcardCamera.class, filterData);
		filterFieldCreator = new FieldCreator<VNcardCamera>(VNcardCamera.class, filterForm, dsMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column by one row, sized for the single camera name field placed at column 0, row 0.
		GridLayout contentGrid = new GridLayout(1,1);
		contentGrid.setSpacing(true);
		
		Component cameraName = filterFieldCreator.createComponentByPropertyID("cameraName");
		
		int row = 0;
		
		contentGrid.addComponent(cameraName, 0, row);
		
		// Wraps the grid so the filters sit middle-left inside a full-size container.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(new Component[]{filtersLayout, searchButtonsLayout});
		getLayout().addComponent(searchLayout);
	}
	
	@Override
	public NcardCameraTablePresenter addNcardCameraTable(ProxyData proxyData, VNcardCamera filterData) {
		// A new bus for each call gives the table view and its presenter their own channel. A
		// second call would replace the stored table view while the first table stays in the
		// layout.
		EventBus localEventBus = new EventBus();
		ncardCameraTableViewImpl = new NcardCameraTableViewImpl(localEventBus, getProxy());
		NcardCameraTablePresenter ncardCameraTablePresenter = new NcardCameraTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ncardCameraTableViewImpl, filterData);
		// Added after the search layout, so the table appears below the filters.
		getLayout().addComponent(ncardCameraTableViewImpl.getLazyCustomTable());
		return ncardCameraTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets only the camera name field. The property id must match the one used in
		// initLayout, and the field exists only after init.
		filterForm.getField("cameraName").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public NcardCameraTableViewImpl getNcardCameraTableView() {
		// Has no value until addNcardCameraTable has run.
		return ncardCameraTableViewImpl;
	}
}
