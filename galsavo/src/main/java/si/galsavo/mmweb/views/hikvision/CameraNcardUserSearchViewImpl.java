/*
 * Builds the camera-user search window from Vaadin layouts: a filter form bound to the given
 * NcardCameraUser, the search buttons, and below them a lazily paged table. The form is bound to
 * the same filter object that the table presenter queries with. The table gets its own local event
 * bus but also shares the presenter bus.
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
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CameraNcardUserSearchViewImpl extends BaseViewWindowImpl implements CameraNcardUserSearchView {
	
	private BeanFieldGroup<NcardCameraUser> filterForm;
	private FieldCreator<NcardCameraUser> filterFieldCreator;
	
	private CameraNcardUserTableViewImpl cameraCardTableViewImpl;
	
	public CameraNcardUserSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NcardCameraUser filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before the layout, because the layout asks it for the name
		// component.
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The bean form and the field creator both wrap the same filterData, and dataSourceMap may be
	 * null because the presenter passes null.
	 */
	private void initFormsAndFieldCreators(NcardCameraUser filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(NcardCameraUser.class, filterData);
		filterFieldCreator = new FieldCreator<>(NcardCameraUser.class, filterForm, dataSourceMap, 
				getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		int row= 0;
		// The grid has one column and one row; row tracks the next free row and ends at 1 after
		// the name field.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		Component nameComponent = filterFieldCreator.createComponentByPropertyID("name");
		contentGrid.addComponent(nameComponent, 0, row++);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());//wrapper components in actual layout
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(filtersLayout, searchButtonsLayout);
		
		// The search block goes into the window layout first, so the table that
		// addCameraCardUserTable adds later appears under it.
		getLayout().addComponent(searchLayout);
	}
	
	@Override
	public CameraNcardUserTablePresenter addCameraCardUserTable(ProxyData proxy, NcardCameraUser filterData) {
		EventBus localEventBus = new EventBus();
		cameraCardTableViewImpl = new CameraNcardUserTableViewImpl(localEventBus, getProxy());
		CameraNcardUserTablePresenter cameraCardTablePresenter = new CameraNcardUserTablePresenter(getPresenterEventBus(), localEventBus, 
				proxy, cameraCardTableViewImpl, filterData);//presenterEventbus je isti, localEventBus pa je za tablo un njen presenter
		
		// Only the lazy table component is placed in this window, while the view object is kept
		// for getCameraCardTableView.
		getLayout().addComponent(cameraCardTableViewImpl.getLazyCustomTable());
		
		return cameraCardTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// name is the only field that initLayout creates, so clearing it empties the form.
		// getField gives null for a property without a field, so this line has to change together
		// with initLayout.
		filterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public CameraNcardUserTableViewImpl getCameraCardTableView() {
		return cameraCardTableViewImpl;
	}
	
}
