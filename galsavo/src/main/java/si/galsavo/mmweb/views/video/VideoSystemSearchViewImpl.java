/*
 * Builds a search window with a two-field filter form (name and act) above the search buttons,
 * then adds a lazy result table below. init creates the field group and its components from the
 * filter bean. addVideoSystemTable creates the table view, its presenter and a fresh event bus
 * linking them, and keeps the table view so subclasses can add controls to it. Components land in
 * the window layout in call order, so init must run before addVideoSystemTable for the table to
 * sit under the filter.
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
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VideoSystemSearchViewImpl extends BaseViewWindowImpl implements VideoSystemSearchView {
	
	private BeanFieldGroup<NnvideoSystem> videoSystemFilterForm;
	private FieldCreator<NnvideoSystem> videoSystemFilterFieldCreator;
	
	private VideoSystemTableViewImpl videoSystemTableViewImpl;
	
	public VideoSystemSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
    public void init(NnvideoSystem videoSystemFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
    	initFormsAndFieldCreators(videoSystemFilterData, dataSourceMap);
    	initLayout();
    }
	
	private void initFormsAndFieldCreators(NnvideoSystem videoSystemFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		videoSystemFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnvideoSystem.class, videoSystemFilterData);
		videoSystemFilterFieldCreator = new FieldCreator<>(NnvideoSystem.class, videoSystemFilterForm, dataSourceMap, getPresenterEventBus(), videoSystemFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has two columns and one row, with name on the left and act on the right.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component nameField = videoSystemFilterFieldCreator.createComponentByPropertyID("name");
		Component actField = videoSystemFilterFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		// Act sits at the bottom left of its cell, whatever the height of the name field.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		// The grid is wrapped in a full-size horizontal layout and aligned middle-left within it.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());

		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(filtersLayout, searchButtonsLayout);
		
		getLayout().addComponent(searchLayout);
	}
	
	@Override
	public VideoSystemTablePresenter addVideoSystemTable(ProxyData proxyData, NnvideoSystem videoSystemFilterData) {
		// Each table gets a new bus that its view and presenter share, while this window's
		// presenter bus is passed as the table presenter's first bus argument.
		EventBus localEventBus = new EventBus();
		videoSystemTableViewImpl = new VideoSystemTableViewImpl(localEventBus, getProxy());
		VideoSystemTablePresenter videoSystemTablePresenter = new VideoSystemTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				videoSystemTableViewImpl, videoSystemFilterData);
		getLayout().addComponent(videoSystemTableViewImpl.getLazyCustomTable());
		return videoSystemTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the name filter is reset, so act keeps its value, such as the YES default.
		videoSystemFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//not necessary in this view.
	}
	
	/**
	 * Returns null until addVideoSystemTable has run.
	 */
	public VideoSystemTableViewImpl getVideoSystemTableView() {
		return videoSystemTableViewImpl;
	}
}
