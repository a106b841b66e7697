/*
 * Builds the folder search window: a one-row filter form, a row of search buttons and a lazily
 * paged folder table beneath them. The filter form and the table presenter share the VMape given
 * by the presenter. Button clicks go to this window's presenter bus, while the table has its own
 * private bus with its own presenter.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FolderSearchViewImpl extends BaseViewWindowImpl implements FolderSearchView {

	private BeanFieldGroup<VMape> folderFilterForm;
	private FieldCreator<VMape> folderFilterFieldCreator;

	private FolderTableViewImpl folderTableViewImpl;

	public FolderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// No size value is passed here, unlike the move and remove form windows.
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMape mapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mapeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMape mapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		folderFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMape.class, mapeFilterData);
		folderFilterFieldCreator = new FieldCreator<>(VMape.class, folderFilterForm, dataSourceMap, getPresenterEventBus(),
				mapeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns by one row: the filters sit side by side in the single row.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);

		Component dateFromField = folderFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = folderFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component nmapeNMapeField = folderFilterFieldCreator.createComponentByPropertyID("nmapeNMape");
		Component nmaplokField = folderFilterFieldCreator.createComponentByPropertyID("nmaplok");
		
		// Fields fill the cells left to right in this order.
		contentGrid.addComponents(dateFromField, dateToField, nmapeNMapeField, nmaplokField);

		// The filter grid is wrapped and aligned to the middle left before being added, so it
		// comes first in the window layout.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		// The search buttons post onto the presenter bus, where FolderSearchPresenter handles the
		// search and clear events.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public FolderTablePresenter addFolderTable(ProxyData proxyData, VMape mapeFilterData) {
		// A fresh bus per table keeps the table view's events between it and its own presenter.
		EventBus localEventBus = new EventBus();
		folderTableViewImpl = new FolderTableViewImpl(localEventBus, getProxy());
		// The table presenter posts globally onto this window's presenter bus, and the last argument
		// is the page size.
		FolderTablePresenter folderTablePresenter = new FolderTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, folderTableViewImpl, mapeFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// The table is appended after the filters and buttons, so it shows at the bottom of the
		// window.
		getLayout().addComponent(folderTableViewImpl.getLazyCustomTable());

		return folderTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// The property ids here must match those created in initLayout; getField returns nothing
		// for an id that was never bound.
		folderFilterForm.getField("dateFrom").setValue(null);
		folderFilterForm.getField("dateTo").setValue(null);
		folderFilterForm.getField("nmapeNMape").setValue(null); 
		folderFilterForm.getField("nmaplok").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// can be overriden if you need stuff to trigger after search button is pressed
	}

	/**
	 * Returns null until addFolderTable has run.
	 */
	public FolderTableViewImpl getFolderTableView() {
		return folderTableViewImpl;
	}

}
