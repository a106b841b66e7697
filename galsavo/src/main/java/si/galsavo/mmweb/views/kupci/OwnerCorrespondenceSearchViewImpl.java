/*
 * Builds a window with a two-column filter form over a VKupciCorrespondence bean and a row of
 * search buttons, and on request adds a lazily loaded result table below them. init must run
 * before anything else: it creates the bean form and the field creator, and initLayout then uses
 * them to build the vrstaCorr and akt fields. addOwnerCorrespondenceTable gives the new table view
 * its own fresh EventBus. The table presenter receives that bus as its presenter bus and this
 * view's bus as its global one.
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
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerCorrespondenceCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerCorrespondenceSearchViewImpl extends BaseViewWindowImpl implements OwnerCorrespondenceSearchView {
	
	private BeanFieldGroup<VKupciCorrespondence> kupciCorrespondenceFilterForm;
	private FieldCreator<VKupciCorrespondence> kupciCorrespondenceFilterFieldCreator;
	/**
	 * Null until addOwnerCorrespondenceTable runs, so getOwnerCorrespondenceTableView returns null
	 * before then.
	 */
	private OwnerCorrespondenceTableViewImpl ownerCorrespondenceTableViewImpl; 

	public OwnerCorrespondenceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VKupciCorrespondence kupciCorrespondenceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout reads the field creator that the first call sets up.
		initFormsAndFieldCreators(kupciCorrespondenceFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciCorrespondence kupciCorrespondenceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the given filter bean, so values typed into the fields land in that
		// object.
		kupciCorrespondenceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciCorrespondence.class, kupciCorrespondenceFilterData);
		
		// The field creator gets the same form and bean, and dataSourceMap supplies the option
		// lists for list-backed fields.
		kupciCorrespondenceFilterFieldCreator = new FieldCreator<VKupciCorrespondence>(VKupciCorrespondence.class, kupciCorrespondenceFilterForm, dataSourceMap, getPresenterEventBus(), 
				kupciCorrespondenceFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		Component vrstaCorrField = kupciCorrespondenceFilterFieldCreator.createComponentByPropertyID("vrstaCorr", true);
		Component aktField = kupciCorrespondenceFilterFieldCreator.createComponentByPropertyID("akt", true);
		int row = 0;
		// Both fields sit in row 0, filling the 2x1 grid: vrstaCorr in column 0 and akt in column
		// 1.
		contentGrid.addComponent(vrstaCorrField, 0, row);
		contentGrid.addComponent(aktField, 1, row);
		// akt is aligned to the bottom of its cell so it lines up with the vrstaCorr field next to
		// it.
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// Filters go first and buttons second, so the table added later by
		// addOwnerCorrespondenceTable appears under both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public OwnerCorrespondenceTablePresenter addOwnerCorrespondenceTable(ProxyData proxyData, VKupciCorrespondence kupciCorrespondenceFilterData) {
		// The local bus keeps the table view's events on a bus that only this table view and its
		// presenter share.
		EventBus localEventBus = new EventBus();
		ownerCorrespondenceTableViewImpl = new OwnerCorrespondenceTableViewImpl(localEventBus, getProxy());
		OwnerCorrespondenceTablePresenter ownerCorrespondenceTablePresenter = 
				new OwnerCorrespondenceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerCorrespondenceTableViewImpl, kupciCorrespondenceFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// The row style generator is set after the presenter is built, and the presenter's
		// constructor has already initialised the view.
		ownerCorrespondenceTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerCorrespondenceCellStyleGenerator());
		getLayout().addComponent(ownerCorrespondenceTableViewImpl.getLazyCustomTable());
		return ownerCorrespondenceTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the vrstaCorr field is reset here, and akt keeps its current value.
		kupciCorrespondenceFilterForm.getField("vrstaCorr").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public OwnerCorrespondenceTableViewImpl getOwnerCorrespondenceTableView() {
		return ownerCorrespondenceTableViewImpl;
	}
}
