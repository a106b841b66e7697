/*
 * A Vaadin window that hosts a price-list table with an extra checkbox column and a confirm button
 * placed in the table's page navigation bar. addPriceListTable must be called first, because the
 * column, button and header methods all reach the table through the field it sets.
 * setConfirmButtonEnabled likewise needs addButtons to have run.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class MPriceListSelectionTableViewImpl extends BaseViewWindowImpl implements MPriceListSelectionTableView {
	
	private MPriceListTableViewImpl mPriceListTableViewImpl;
	private ConfirmButton confirmButton;
	
	public MPriceListSelectionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public MPriceListTablePresenter addPriceListTable(ProxyData proxyData, MPriceList mPriceListFilterData) {
		// The table gets its own new bus. Its presenter receives this window's bus as its global
		// bus and the new bus as its presenter bus.
		EventBus targetTableEventBus = new EventBus();
		mPriceListTableViewImpl = new MPriceListTableViewImpl(targetTableEventBus, getProxy());
		MPriceListTablePresenter mPriceListTablePresenter = new MPriceListTablePresenter(getPresenterEventBus(),
				targetTableEventBus, proxyData, mPriceListTableViewImpl, mPriceListFilterData);
		getLayout().addComponent(mPriceListTableViewImpl.getLazyCustomTable());
		return mPriceListTablePresenter;
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<MPriceList> selectedPriceLists) {
		// The generator receives the presenter bus and the caller's selection list instance.
		CheckBoxColumnGenerator<MPriceList> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedPriceLists);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator); 
		mPriceListTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addButtons() {
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"));
		// The confirm button is built with the presenter bus and sits before the page navigation
		// controls.
		mPriceListTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(confirmButton);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		mPriceListTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		this.confirmButton.setEnabled(enabled);
	}

}
